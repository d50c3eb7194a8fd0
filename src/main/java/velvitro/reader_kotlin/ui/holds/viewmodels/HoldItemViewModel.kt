/*
 * Turns one UiHold into display values for a single hold row. bind writes the trimmed title and
 * author, formatted or placeholder dates, a cover or fallback drawable, the book format and two
 * status-derived values into LiveData that a view observes. Both private helpers parse the status
 * string again and are reached only through bind. The values are published with setValue, so bind
 * has to run on the main thread.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.format.BookFormat
import app.holds.status.HoldStatus
import app.holds.domain.UiHold
import app.prefs2.formatDate
import es.velvitro.vodafone.R
import velvitro.reader.utils.AppUtils

class HoldItemViewModel {
    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> get() = titleData

    private val authorData = MutableLiveData<String>()
    val author: LiveData<String> get() = authorData

    private val loanDateData = MutableLiveData<String>()
    val loanDate : LiveData<String> get() = loanDateData

    private val returnDateData = MutableLiveData<String>()
    val returnDate : LiveData<String> get() = returnDateData

    private val expiryDateData = MutableLiveData<String>()
    val expiryDate : LiveData<String> get() = expiryDateData

    private val queuePositionData = MutableLiveData<Int>()
    val queuePosition : LiveData<Int> get() = queuePositionData

    private val queueSizeData = MutableLiveData<Int>()
    val queueSize : LiveData<Int> get() = queueSizeData

    private val visibilityData = MutableLiveData<Int>()
    val visibility : LiveData<Int> get() = visibilityData

    /**
     * Holds either the cover string or a drawable resource id, which is why it is typed Any?. It
     * stays null until bind runs.
     */
    var thumbnail: Any? = null
        private set

    /**
     * Reading this before the first bind throws, because a lateinit property has no default value.
     */
    lateinit var iconFormat: BookFormat

    private fun updateQueue(status: String) {
        val currentStatus = HoldStatus.fromString(status)
        // The position field receives the status's labelRes, and the size field receives its
        // drawableRes.
        queuePositionData.value = currentStatus.labelRes
        queueSizeData.value = currentStatus.drawableRes
    }

    private fun updateVisibility(status: String, isPhysical: Boolean) {
        val currentStatus = HoldStatus.fromString(status)
        // The view is shown only for an INFORMED hold in a non-physical format. An INFORMED
        // physical book, or any other status, gives GONE.
        visibilityData.value = if (currentStatus == HoldStatus.INFORMED && !isPhysical) View.VISIBLE else View.GONE
    }

    fun bind(item: UiHold) {
        this.titleData.value = AppUtils.trimTrailingBracket(item.title)
        this.authorData.value = AppUtils.trimTrailingBracket(item.author)
        // A zero or negative timestamp counts as no date, so the placeholder is shown instead of a
        // formatted value.
        this.loanDateData.value = if(item.dateHold > 0) item.dateHold.formatDate() else "--/--/----"
        this.expiryDateData.value = if(item.availableUntil > 0) item.availableUntil.formatDate() else "--/--/----"
        this.returnDateData.value = if(item.notifiedTime > 0) item.notifiedTime.formatDate() else "--/--/----"
        // An empty cover string falls back to the bundled thumbnail drawable.
        this.thumbnail = if (item.cover.isNotEmpty()) item.cover else R.drawable.acsm_thumbnail

        iconFormat = item.bookInfoFormat
        updateQueue(item.status)
        updateVisibility(item.status, item.bookInfoFormat.isPhysical())
    }
}
