/*
 * Sends a chosen language and reports progress on a StateFlow: Loading when the request starts,
 * then Saved for each emission, or Error on failure. Success stores the code in AppPreferences and
 * clears the sync flag. Failure keeps the code as a session value and raises the sync flag
 * instead.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import app.prefs2.AppPreferences
import app.usecase.ObserveProfileUseCase
import app.usecase.SetSessionValueUseCase
import app.usecase.SetSyncEnabledUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class LanguageViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val appPreferences: AppPreferences,
    private val observeProfile: ObserveProfileUseCase,
    private val setSyncEnabled: SetSyncEnabledUseCase,
    private val setSessionValue: SetSessionValueUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts at InitialState, which no method sets again.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.InitialState)
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Sends the chosen locale to the patron config (POST patrons/{uid}/config {"locale"}) and
     * refreshes the stored profile. When it cannot be sent, the language is kept as pending
     * (setting_pending + pending_settings_lenguage) so PatronSettingsRepository.savePatronSettings sends it later.
     */
    fun postPatronsConfigLocale(codeLanguage: String): Job {
        return launch {
            observeProfile.observeProfile(codeLanguage)
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch { throwable ->
                    setSessionValue.setSessionValue(codeLanguage)
                    setSyncEnabled.setSyncEnabled(true)
                    _viewState.value = ViewState.Error(throwable.localizedMessage)
                }.collect {
                    // Preferences are written before Saved is published, so an observer reading
                    // languageCode when Saved arrives sees the new code.
                    appPreferences.languageCode = codeLanguage
                    setSyncEnabled.setSyncEnabled(false)
                    _viewState.value = ViewState.Saved(codeLanguage)
                }
        }
    }

    sealed class ViewState {
        object InitialState : ViewState()
        object Loading : ViewState()
        data class Saved(val languageCode: String) : ViewState()
        data class Error(val message: String?) : ViewState()
    }
}
