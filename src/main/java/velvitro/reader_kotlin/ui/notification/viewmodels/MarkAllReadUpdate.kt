package velvitro.reader_kotlin.ui.notification.viewmodels

import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector

class MarkAllReadUpdate(private val model: NotificationViewModel) :
    suspend (FlowCollector<Boolean>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, cause: Throwable?) {
        val isEmpty = model.adapter.itemCount == 0
        model._viewState.value =
            SingleUseValue(NotificationViewModel.NotificationViewState.Content(true, isEmpty))
    }
}
