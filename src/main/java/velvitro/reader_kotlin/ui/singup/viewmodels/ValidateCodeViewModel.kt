/*
 * Exposes the library configuration as LiveData and checks a promotional code. The check publishes
 * Loading, then a Validation state carrying the code checked, the result and any error message.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecase.GetLibraryInfoUseCase
import app.usecase.promo.PromoCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.Configuration
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Promotional code pane of the sign up: checks the code (GET /opac/api/v2/code/validate?code=)
 * and shows the library's registration message.
 */
class ValidateCodeViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLibraryInfo: GetLibraryInfoUseCase,
    private val promoCodeUseCase: PromoCodeUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _configuration = MutableLiveData<Configuration>()
    val configuration: LiveData<Configuration> = _configuration

    private val _viewState = MutableStateFlow<State>(State.Idle)
    val viewState: StateFlow<State> = _viewState

    fun loadConfiguration() {
        // A null configuration leaves the LiveData at its previous value, or unset.
        getLibraryInfo.getLibraryInfo()?.let { _configuration.value = it }
    }

    fun sendPromoCode(code: String): Job {
        return launch {
            // A thrown error becomes Validation(false, code, message), while a normal emission
            // carries no message. The Loading in between lets two equal results in a row reach
            // collectors.
            promoCodeUseCase.validatePromoCode(code)
                .onStart {
                    _viewState.value = State.Loading
                }.catch { throwable ->
                    _viewState.value = State.Validation(false, code, throwable.localizedMessage)
                }.collect { isValid ->
                    _viewState.value = State.Validation(isValid, code, null)
                }
        }
    }

    sealed class State {
        object Idle : State()
        object Loading : State()
        data class Validation(val isValid: Boolean, val code: String, val message: String?) : State()
    }
}
