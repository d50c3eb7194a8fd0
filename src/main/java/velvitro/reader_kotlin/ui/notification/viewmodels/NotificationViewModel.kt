/*
 * Drives a paged notification list: the view model owns the list adapter, loads pages through a
 * use case into it, and publishes each outcome as a NotificationViewState wrapped in
 * SingleUseValue on a StateFlow, with a LiveData for error text. Adapter callbacks wired at
 * construction turn clicks, item actions, selection changes and bulk changes into state updates or
 * coroutine work. Loading, marking read and deleting each run as coroutines in the scope opened in
 * init and torn down in onCleared.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapper.toLoanDomain
import app.mapper.toLoanUi
import app.notification.domain.UiNotification
import app.notification.ui.NotificationAdapter
import app.ui.binding.SingleUseValue
import app.usecase.ObserveItemsPageUseCase
import app.usecase.ObserveNotificationIdsUseCase
import app.usecase.ObserveNotificationsSavedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.Notification
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader.utils.CustomItemAnimator
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class NotificationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getNotificationList: ObserveItemsPageUseCase,
    internal val deleteNotification: ObserveNotificationIdsUseCase,
    internal val postNotificationRead: ObserveNotificationsSavedUseCase
) : ScopedViewModel(uiDispatcher) {

    // Resolved lazily from the dependency container
    val adapter: NotificationAdapter by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode(), DependencyProvider(this, null, null))
    val customAnimator = CustomItemAnimator()

    /**
     * Starts holding DeletedViewState, the same value each load and mark-all-read emits when its
     * flow begins; every update assigns a new SingleUseValue rather than changing the held one.
     */
    internal val _viewState = MutableStateFlow(
        value = SingleUseValue<NotificationViewState>(
            value = NotificationViewState.DeletedViewState
        )
    )
    /**
     * Internal rather than private, so the helper objects built with this view model can write it,
     * while the view only sees the read-only showError.
     */
    internal val _showError = MutableLiveData<String>()

    val showError: LiveData<String>
        get() = _showError

    /**
     * initScope must come before initListeners, because the listeners launch coroutines in that
     * scope; the first adapter access inside initListeners is what resolves the lazy adapter.
     */
    init {
        initScope()
        initListeners()
    }

    val viewState: StateFlow<SingleUseValue<NotificationViewState>>
        get() = _viewState

    /**
     * Sets ErrorViewState, the same state notifyCancelNotification emits after starting a
     * deletion.
     */
    fun initUiState() {
        _viewState.value = SingleUseValue(NotificationViewState.ErrorViewState)
    }

    /**
     * The empty flag is read from adapter.itemCount after the page is merged, not from the page
     * itself: if offset 20 returns no items while the adapter already holds 20, emptyData is
     * false.
     */
    fun loadData( offset: Int = 0, limit: Int = PaginationRecyclerView.PAGE_SIZE) =
        launch {
            getNotificationList.observeItemsPage(offset, limit)
                .onStart {
                    _viewState.value =
                        SingleUseValue<NotificationViewState>(NotificationViewState.DeletedViewState)
                }
                .catch {
                    _viewState.value =
                        SingleUseValue<NotificationViewState>(
                            NotificationViewState.Content(
                                success = false,
                                errorMessage = it.localizedMessage
                            )
                        )
                }
                .collect {
                    val listOfLoans = it.map { item -> item.toLoanUi() }
                    adapter.updateNotifications(offset, listOfLoans)
                    val isEmptyList = adapter.itemCount == 0
                    _viewState.value =
                        SingleUseValue<NotificationViewState>(
                            NotificationViewState.Content(
                                success = true,
                                emptyData = isEmptyList
                            )
                        )
                }
        }

    fun markedAllRead() =
        launch {
            // Only unread items are gathered and mapped back to domain objects; with none unread,
            // an empty list is still sent to the use case.
            val notifications = ArrayList<Notification>()
            for (notification in adapter.getItems() as List<UiNotification>) {
                if (notification.unread)
                    notifications.add(notification.toLoanDomain())
            }

            postNotificationRead.observeNotificationsSaved(notifications)
                .onStart {
                    _viewState.value =
                        SingleUseValue<NotificationViewState>(NotificationViewState.DeletedViewState)
                }
                .onCompletion(MarkAllReadUpdate(this@NotificationViewModel))
                .catch(MarkAllReadFailure(this@NotificationViewModel))
                .collect(MarkAllReadCollector(this@NotificationViewModel))
        }

    /**
     * Runs MarkReadTask for one notification in this scope and returns its Job.
     */
    fun markedRead(notification: UiNotification) =
        launch(block = MarkReadTask(notification, this))

    private fun initListeners() {
        adapter.onItemMovedListener = { startPos, endPos -> loadData(startPos, endPos) }

        // The click starts marking the item read and emits Navigation at once, without waiting;
        // it!! throws if the adapter passes null.
        adapter.onItemClick = {
            markedRead(it!!)
            _viewState.value = SingleUseValue(NotificationViewState.Navigation(it))
        }

        // Each bulk change logs one analytics event, then deletes exactly the items the adapter
        // hands over.
        adapter.onItemsChanged = {
            AnalyticsTracker.getInstance().logEvent("EVENT_DELETE_SEVERAL_NOTIFICATIONS")
            notifyDeleteNotifications(it)
        }

        adapter.onItemAction = {
            _viewState.value = SingleUseValue(NotificationViewState.DeleteDialog(it))
        }

        adapter.onSelectionCleared = {
            _viewState.value = SingleUseValue(NotificationViewState.Hidden)
        }

        adapter.onSelectionModeChanged = {
            _viewState.value = SingleUseValue(
                NotificationViewState.ShowSelectable(it)
            )
        }
    }

    fun notifyCancelNotification(item: UiNotification) {
        // Reuses the bulk delete path with a one-item list; the state below is set right away,
        // before the launched deletion finishes.
        notifyDeleteNotifications(mutableListOf(item))
        _viewState.value = SingleUseValue<NotificationViewState>(NotificationViewState.ErrorViewState)
    }

    fun notifyDeleteNotifications(uiNotifications: List<UiNotification>) =
        launch(block = DeleteTask(uiNotifications, this))

    fun notifyOnHiddenChanged(visibility: Boolean) {
        // The flag is forwarded unchanged to the adapter's selection mode.
        adapter.enterSelectionMode(visibility)
    }

    /**
     * Every emission is one of these: the object cases carry no data, Content reports load and
     * failure results, and the rest carry the notification or flag the view acts on.
     */
    sealed class NotificationViewState {
        object ErrorViewState : NotificationViewState()
        object DeletedViewState : NotificationViewState()
        object Hidden : NotificationViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : NotificationViewState()

        data class Navigation(val uiNotification: UiNotification) : NotificationViewState()
        data class DeleteDialog(val uiNotification: UiNotification) : NotificationViewState()
        data class ShowSelectable(val show: Boolean) : NotificationViewState()
    }

    override fun onCleared() {
        // The scope opened in init is torn down here, before the base class cleanup.
        destroyScope()
        super.onCleared()
    }
}
