/*
 * Exposes one purchase suggestion's fields as LiveData for a view to observe. bind copies title,
 * author and status, and turns the two timestamps into date text, or into a dash placeholder when
 * a timestamp is not positive.
 */
package velvitro.reader_kotlin.ui.melleRix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.cyravel.model.UiPurchaseSuggestion

import velvitro.reader.domain.RequestStatus
import app.prefs2.formatDate
import velvitro.reader.utils.DateUtils

class ItemPurchaseSuggestionViewModel : ViewModel() {

    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> = _title

    private val _author = MutableLiveData<String?>()
    val author: LiveData<String?> = _author

    private val _status = MutableLiveData<RequestStatus>()
    val status: LiveData<RequestStatus> = _status

    private val _requestDate = MutableLiveData<String>()
    val requestDate: LiveData<String> = _requestDate

    private val _responseDate = MutableLiveData<String?>()
    val responseDate: LiveData<String?> = _responseDate

    /**
     * Uses LiveData.value, so it must run on the main thread. Observers get each field as a
     * separate update.
     */
    fun bind(item: UiPurchaseSuggestion) {
        _title.value = item.title
        _author.value = item.author
        _status.value = item.status
        _requestDate.value =
            if (item.request > 0L) {
                item.request.formatDate()
            } else {
                "--/--/--"
            }
        _responseDate.value =
            if (item.response > 0L && item.status != RequestStatus.WAITING) {
                item.response.formatDate()
            } else {
                "--/--/--"
            }
    }

}
