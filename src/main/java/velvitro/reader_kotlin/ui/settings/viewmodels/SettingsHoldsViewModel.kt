/*
 * Keeps a holds switch in step with the patron's auto-accept flag, using AppPreferences as the
 * local copy. requestAutoAcceptHolds shows the local copy while a sync is pending or when the
 * fetch fails; otherwise it stores and shows the fetched value. notifyAutoAcceptHolds sends a
 * change, storing it on success and reverting the switch on failure. Each request publishes
 * Loading when it starts.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs2.AppPreferences
import app.usecase.GetSessionTokenUseCase
import app.usecase.IsSyncPendingUseCase
import app.usecase.ObserveSessionUseCase
import app.usecase.ObserveUserFollowingUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Holds settings: the patron's autoAcceptHolds flag (GET /patrons/{uid}, POST /patrons/{uid}/config {autoAcceptHolds}).
 */
class SettingsHoldsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserId: GetSessionTokenUseCase,
    private val getAutoAcceptHolds: ObserveUserFollowingUseCase,
    private val setAutoAcceptHolds: ObserveSessionUseCase,
    private val isSyncPending: IsSyncPendingUseCase,
    private val appPreferences: AppPreferences
) : ScopedViewModel(uiDispatcher) {

    /**
     * Drives the switch position, and is written only through showChecked.
     */
    private val _holdChecked = MutableLiveData<Boolean>()
    val holdChecked: LiveData<Boolean> = _holdChecked

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    fun requestAutoAcceptHolds(): Job {
        return launch {
            if (isSyncPending.isSyncPending()) {
                // The last change is still waiting to be sent: show the stored value
                showChecked(appPreferences.isAutoAcceptHolds)
                return@launch
            }
            getAutoAcceptHolds.observeUserFollowing(getUserId.getSessionToken())
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch {
                    showChecked(appPreferences.isAutoAcceptHolds)
                }.collect { autoAcceptHolds ->
                    appPreferences.isAutoAcceptHolds = autoAcceptHolds
                    showChecked(autoAcceptHolds)
                }
        }
    }

    fun notifyAutoAcceptHolds(checked: Boolean): Job {
        return launch {
            // A failed change to true sets holdChecked to false and the state to
            // OnHoldChecked(false), and leaves preferences untouched.
            setAutoAcceptHolds.observeSession(checked)
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch {
                    // Not saved: the switch goes back to the previous value
                    showChecked(!checked)
                }.collect {
                    // On success only the preference and the state change; holdChecked keeps
                    // whatever it last held.
                    appPreferences.isAutoAcceptHolds = checked
                    _viewState.value = ViewState.OnHoldChecked(checked)
                }
        }
    }

    /**
     * Updates the LiveData and the state together. Because onStart publishes Loading first, a
     * repeated OnHoldChecked with the same value is still a new StateFlow value.
     */
    private fun showChecked(checked: Boolean) {
        _holdChecked.value = checked
        _viewState.value = ViewState.OnHoldChecked(checked)
    }

    sealed class ViewState {
        object Loading : ViewState()
        data class OnHoldChecked(val checked: Boolean) : ViewState()
    }
}
