/*
 * Holds the display state of one history row. bind copies a UiRecordHistory into LiveData strings,
 * a cover and a format, and always hides the action button. updateButton must be called after bind
 * to reveal the button with a status.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.BookFormat
import app.history.model.UiRecordHistory
import app.prefs2.formatDate
import es.velvitro.vodafone.R
import velvitro.reader.utils.AppUtils

class ItemHistoryViewModel : ViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title
    private val _author = MutableLiveData<String>()
    val author: LiveData<String> get() = _author
    private val _startTime = MutableLiveData<String>()
    val startTime: LiveData<String> get() = _startTime
    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> get() = _endTime
    private val _buttonStatus = MutableLiveData<Int>()
    val buttonStatus: LiveData<Int> get() = _buttonStatus
    private val _buttonVisibility = MutableLiveData<Int>()
    val buttonVisibility: LiveData<Int> get() = _buttonVisibility
    /**
     * Holds either the item's cover string or a drawable resource id, so consumers must handle
     * both types; setCover lets the view replace it.
     */
    private var cover: Any? = null
    /**
     * Reading this before the first bind throws, since it is only assigned there.
     */
    lateinit var iconFormat: BookFormat

    fun bind(item: UiRecordHistory) {
        // The issue date is appended after " - " only when it is non-empty; with an empty
        // issueDate the title is just the trimmed title.
        _title.value = AppUtils.trimTrailingBracket(item.title) + (if (item.issueDate.isEmpty()) "" else " - " + AppUtils.formatCompactDate(item.issueDate))
        _author.value = AppUtils.trimTrailingBracket(item.author)
        // A start of zero or below counts as unknown and shows the "--/--/----" placeholder
        // instead of a formatted date; the end time follows the same rule.
        _startTime.value = if (item.start > 0) item.start.formatDate() else "--/--/----"
        _endTime.value = if (item.end > 0) item.end.formatDate() else "--/--/----"
        // Fall back to the placeholder thumbnail when the item has no cover
        cover = if (item.cover.isNotEmpty()) item.cover else R.drawable.acsm_thumbnail
        iconFormat = item.bookInfoFormat
        // Resetting here means a view model bound again never keeps the previous item's button.
        _buttonVisibility.value = View.GONE
    }

    fun getCover(): Any? {
        return cover
    }

    fun setCover(cover: Any?) {
        this.cover = cover
    }

    fun updateButton(status: Int) {
        // A status of -1 leaves the button untouched, so after bind it stays hidden.
        if (status != -1) {
            _buttonStatus.value = status
            _buttonVisibility.value = View.VISIBLE
        }
    }
}
