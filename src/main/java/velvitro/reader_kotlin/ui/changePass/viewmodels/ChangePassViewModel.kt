/*
 * Changes the user's password through a use case and reports progress as states: Loading when the
 * request starts, then Success or Error. On success it stores the new password in the preferences
 * and starts a separate profile reload whose result and errors are ignored. The states go to a
 * shared flow with no replay, so only collectors already subscribed receive them.
 */
package velvitro.reader_kotlin.ui.changePass.viewmodels

import app.prefs2.AppPreferences
import app.usecase.ChangePasswordUseCase
import app.usecase.ObserveProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ChangePassViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val changePassword: ChangePasswordUseCase,
    private val appPreferences: AppPreferences,
    private val observeProfile: ObserveProfileUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * With no replay or buffer, emit waits for current subscribers to take each state, and a state
     * emitted with no subscriber is dropped.
     */
    private val _viewState = MutableSharedFlow<ChangePassState>()
    val viewState: SharedFlow<ChangePassState> = _viewState

    /**
     * POST patrons/{uid}/config {currentPassword, newPassword, session}. On success the stored login
     * password is replaced and the stored patron is reloaded (so passwordChanged is up to date).
     */
    fun savePassword(newPassword: String, oldPassword: String, userId: String): Job {
        return launch {
            changePassword.changePassword(newPassword, oldPassword, userId, appPreferences.sessionId)
                .onStart {
                    _viewState.emit(ChangePassState.Loading)
                }.catch { throwable ->
                    // Without a connection the message is left empty (the screen shows the no-connection dialog)
                    if (isConnectionAvailable()) {
                        // localizedMessage may be null, which Error accepts.
                        _viewState.emit(ChangePassState.Error(throwable.localizedMessage))
                    } else {
                        _viewState.emit(ChangePassState.Error(""))
                    }
                }.collect {
                    // The password is stored and the reload launched before Success is emitted, so
                    // the screen already has the new password saved when it reacts.
                    appPreferences.activateUserPassword = newPassword
                    refreshProfile()
                    _viewState.emit(ChangePassState.Success)
                }
        }
    }

    private fun refreshProfile(): Job {
        return launch {
            // Collected only to trigger the reload; failures are swallowed so they never reach
            // viewState.
            observeProfile.observeProfile(appPreferences.languageCode)
                .catch { }
                .collect { }
        }
    }

    sealed class ChangePassState {
        object Loading : ChangePassState()
        object Success : ChangePassState()
        data class Error(val message: String?) : ChangePassState()
    }
}
