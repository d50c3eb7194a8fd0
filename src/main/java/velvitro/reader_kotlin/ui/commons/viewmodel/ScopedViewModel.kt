/*
 * Base for ViewModels that need a coroutine scope on the given UI dispatcher. The scope is opened
 * in init and destroyed in onCleared. It also offers a connectivity check through the injected
 * CookieHelper.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import app.web.CookieHelper
import app.ui.binding.UiCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class ScopedViewModel(uiDispatcher: CoroutineDispatcher) : BaseViewModel(),
    UiCoroutineScope by UiCoroutineScope.Default(uiDispatcher), KoinComponent {

    private val networkHandler: CookieHelper by inject()

    init {
        initScope()
    }

    fun isConnectionAvailable(): Boolean = networkHandler.hasNetworkConnection()

    /**
     * Checks connectivity once per call and runs exactly one of the two lambdas, synchronously, on
     * the caller's thread.
     */
    protected fun executesCase(action: () -> Unit, noInternetAction: () -> Unit) {
        if (isConnectionAvailable()) action.invoke() else noInternetAction.invoke()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

}
