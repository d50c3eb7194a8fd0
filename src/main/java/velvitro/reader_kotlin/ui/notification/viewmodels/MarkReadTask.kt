package velvitro.reader_kotlin.ui.notification.viewmodels

import app.mapper.toLoanDomain
import app.notification.domain.UiNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import velvitro.reader.domain.Notification

class MarkReadTask(
    private val item: UiNotification,
    private val model: NotificationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<Notification>()
        list.add(item.toLoanDomain())

        model.postNotificationRead.observeNotificationsSaved(list)
            .onStart { }
            .onCompletion { }
            .collect {
                item.unread = false
                model.adapter.notifyNotificationChanged(item.notificationId)
            }
    }
}
