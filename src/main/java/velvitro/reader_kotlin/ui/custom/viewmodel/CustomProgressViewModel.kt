/*
 * Keeps a progress message in LiveData; setMessage assigns it synchronously through value, which
 * LiveData requires to happen on the main thread.
 */
package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CustomProgressViewModel : BaseViewModel() {

    private val _message: MutableLiveData<String> = MutableLiveData()
    val message: LiveData<String> = _message

    fun setMessage(message: String) {
        _message.value = message
    }
}
