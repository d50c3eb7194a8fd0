package velvitro.reader_kotlin.ui.notification.viewmodels

import kotlinx.coroutines.flow.FlowCollector

class MarkAllReadCollector(private val model: NotificationViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.loadData()
    }
}
