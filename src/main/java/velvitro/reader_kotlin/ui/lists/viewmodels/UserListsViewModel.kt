/*
 * Reports the user-lists screen's connectivity as single-use UI states through a StateFlow, and
 * owns a coroutine scope that lives from construction until the model is cleared.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.ui.binding.SingleUseValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class UserListsViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts at Idle until checkedInternetConnection runs.
     */
    private val _viewState = MutableStateFlow(SingleUseValue<UiState>(UiState.Idle))
    val viewState: StateFlow<SingleUseValue<UiState>> get() = _viewState

    /**
     * Sets Content(true) when isConnectionAvailable reports a connection, otherwise NoInternet.
     */
    fun checkedInternetConnection() {
        if (isConnectionAvailable()) {
            _viewState.value = SingleUseValue(UiState.Content(true))
        } else {
            _viewState.value = SingleUseValue(UiState.NoInternet)
        }
    }

    sealed class UiState {
        object NoInternet: UiState()
        object Idle : UiState()
        data class Content<T : Any>(val data: T) : UiState()
    }

    init {
        initScope()
    }

    /**
     * The scope is destroyed before the superclass cleanup runs.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
