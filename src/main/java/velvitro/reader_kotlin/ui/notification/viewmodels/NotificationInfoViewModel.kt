/*
 * Turns one removal request into a single Event on a StateFlow. The flow holds Empty until a
 * result arrives, then Deleted with whether the notification counts as removed.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import app.usecase.ObserveNotificationIdsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Detail of one notification (NotificationInfoFragment): deletes it on the server and tells the screen whether it worked.
 */
class NotificationInfoViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val deleteNotification: ObserveNotificationIdsUseCase
) : ScopedViewModel(uiDispatcher) {

    sealed class Event {
        data class Deleted(val success: Boolean) : Event()
        object Empty : Event()
    }

    private val _viewState = MutableStateFlow<Event>(Event.Empty)
    val viewState: StateFlow<Event>
        get() = _viewState

    /**
     * Call this between requests. StateFlow drops a value equal to the current one, so without
     * this reset a second Deleted(true) would not reach collectors.
     */
    fun initUiState() {
        _viewState.value = Event.Empty
    }

    /**
     * The id is passed as a one-element list. Each emitted collection gives Deleted(true) when it
     * holds the id or is empty: [] or [id] give true, [other] gives false. Any exception from the
     * flow gives Deleted(false).
     */
    fun notifyDeleteNotification(userId: String, notificationId: String) = launch {
        deleteNotification.observeNotificationIds(listOf(notificationId))
            .catch { _viewState.value = Event.Deleted(false) }
            .collect { deleted -> _viewState.value = Event.Deleted(deleted.contains(notificationId) || deleted.isEmpty()) }
    }
}
