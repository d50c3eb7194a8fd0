package velvitro.reader_kotlin.ui.notification.viewmodels

import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector

class MarkAllReadFailure(private val model: NotificationViewModel) :
    suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, throwable: Throwable) {
        model._viewState.value = SingleUseValue(NotificationViewModel.NotificationViewState.ErrorViewState)
        model._showError.value = throwable.message
    }
}
