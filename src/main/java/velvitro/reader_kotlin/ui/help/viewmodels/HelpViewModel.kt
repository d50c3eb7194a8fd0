/*
 * Exposes a help URL to observers: getUrlHelp reads library info from the use case and publishes
 * its helpUrlApps through the read-only helpUrl.
 */
package velvitro.reader_kotlin.ui.help.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecase.GetLibraryInfoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class HelpViewModel(uiDispatcher: CoroutineDispatcher, val getConfiguration: GetLibraryInfoUseCase) : ScopedViewModel(uiDispatcher) {
    private val _helpUrl: MutableLiveData<String> = MutableLiveData<String>()
    val helpUrl : LiveData<String> = _helpUrl



    fun getUrlHelp () {
        val configuration = getConfiguration.getLibraryInfo()
        // Assigning value must happen on the main thread; a null configuration publishes null.
        _helpUrl.value = configuration?.helpUrlApps
    }
}
