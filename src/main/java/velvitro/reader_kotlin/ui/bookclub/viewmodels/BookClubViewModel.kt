/*
 * Exposes LiveData for a book club screen, filled by loadBookClub from the library configuration
 * that GetLibraryInfoUseCase returns. An empty token only raises showOtkViewLoading. A non-empty
 * token clears it and builds a token sign-in URL. The coroutine scope is opened in init and torn
 * down in onCleared, before the superclass cleanup.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.usecase.GetLibraryInfoUseCase

import kotlinx.coroutines.CoroutineDispatcher

import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class BookClubViewModel(
    uiDispatcher: CoroutineDispatcher,
    val getConfiguration: GetLibraryInfoUseCase,
) : ScopedViewModel(uiDispatcher) {

    private val _bookClubUrl = MutableLiveData<String>()
    val bookClubUrl: LiveData<String> = _bookClubUrl

    private val _bookClubName = MutableLiveData<String>()
    val bookClubName: LiveData<String> = _bookClubName

    private val _showOtkViewLoading = MutableLiveData<Boolean>()
    val showOtkViewLoading: LiveData<Boolean> = _showOtkViewLoading

    init {
        initScope()
    }

    fun loadBookClub(bookClubToken: String) {
        val configuration = getConfiguration.getLibraryInfo()

        if (bookClubToken.isEmpty()) {
            _showOtkViewLoading.value = true
        } else {
            _showOtkViewLoading.value = false
            // The token is appended after the configured base URL; if the configuration is null,
            // the template inserts the text "null" as the base.
            _bookClubUrl.value = "${configuration?.bookClubUrl}auth/tokenin/$bookClubToken?app=android"
        }

        // Set on every call, whatever the token, and null when no configuration is returned.
        _bookClubName.value = configuration?.bookClubName
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
