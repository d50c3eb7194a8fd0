package velvitro.reader_kotlin.ui.notification.viewmodels

import app.ui.binding.SingleUseValue
import app.notification.domain.UiNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class DeleteTask(
    private val notifications: List<UiNotification>,
    private val model: NotificationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val unreadList = ArrayList<UiNotification>()
        for (item in notifications) {
            if (item.unread) {
                unreadList.add(item)
            }
        }
        val codes = ArrayList<String>(unreadList.map { it.notificationId })

        model.deleteNotification.observeNotificationIds(codes)
            .onStart {
                model._viewState.value = SingleUseValue(NotificationViewModel.NotificationViewState.DeletedViewState)
            }
            .onCompletion {
                val isEmpty = model.adapter.itemCount == 0
                model._viewState.value =
                    SingleUseValue(NotificationViewModel.NotificationViewState.Content(true, isEmpty))
            }
            .catch { throwable ->
                model._viewState.value = SingleUseValue(NotificationViewModel.NotificationViewState.ErrorViewState)
                model._showError.value = throwable.message
            }
            .collect { value ->
                for (notificationCode in value) {
                    model.adapter.scrollToNotification(notificationCode)
                }
            }
    }
}
