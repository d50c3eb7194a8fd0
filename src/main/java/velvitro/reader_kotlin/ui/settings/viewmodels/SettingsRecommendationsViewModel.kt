/*
 * Loads and changes the patron's recommendations flag, tracking two LiveData values and a
 * StateFlow. recommendationsChecked is the switch position, set by a successful fetch or reverted
 * after a failed change. showRecommendations is set only after a change succeeds. Each request
 * moves the state from Loading to Loaded, or to Empty on failure.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecase.GetSessionTokenUseCase
import app.usecase.ObserveSyncFlagUseCase
import app.usecase.ObserveUserBlockedUseCase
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
 * Recommendations settings: the patron's showRecommendations flag
 * (GET /patrons/{uid}, POST /patrons/{uid}/config {showRecommendations}).
 */
class SettingsRecommendationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserId: GetSessionTokenUseCase,
    private val getShowRecommendations: ObserveUserBlockedUseCase,
    private val postShowRecommendations: ObserveSyncFlagUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _recommendationsChecked = MutableLiveData<Boolean>()
    val recommendationsChecked: LiveData<Boolean> = _recommendationsChecked

    private val _showRecommendations = MutableLiveData<Boolean>()
    val showRecommendations: LiveData<Boolean> = _showRecommendations

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    fun requestShowRecommendations(): Job {
        return launch {
            getShowRecommendations.observeUserBlocked(getUserId.getSessionToken())
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch {
                    // A failed fetch leaves recommendationsChecked unset, or at its previous
                    // value.
                    _viewState.value = ViewState.Empty
                }.collect { show ->
                    _recommendationsChecked.value = show
                    _viewState.value = ViewState.Loaded
                }
        }
    }

    fun notifyShowRecommendations(show: Boolean): Job {
        return launch {
            // A failed change to false puts the switch back to true. On success,
            // recommendationsChecked is left alone.
            postShowRecommendations.observeSyncFlag(show)
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch {
                    // Not saved: the switch goes back to the previous value
                    _recommendationsChecked.value = !show
                    _viewState.value = ViewState.Empty
                }.collect {
                    _showRecommendations.value = show
                    _viewState.value = ViewState.Loaded
                }
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Empty : ViewState()
        /**
         * Loaded and Empty are objects, so the StateFlow would drop a repeat of either. The
         * Loading set by each onStart comes between them, so each result still reaches collectors.
         */
        object Loaded : ViewState()
    }
}
