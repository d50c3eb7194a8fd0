package velvitro.reader_kotlin.ui.singup.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Host of the Kotlin sign up screen; the promotional code is handled by ValidateCodeViewModel.
 */
class SignUpViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState

    sealed class ViewState {
        object Idle : ViewState()
    }
}
