/*
 * Holds one visualization item's display values: title, date and expiry as read-only LiveData for
 * observers, plus thumbnail and format icon as plain properties. Each bind call overwrites all
 * five from the item. Setting LiveData.value must happen on the main thread.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.format.BookFormat
import app.prefs2.formatDate
import velvitro.reader_kotlin.ui.visualizations.model.UiVisualization
import es.velvitro.vodafone.R
import velvitro.reader.utils.AppUtils

class ItemDisplayState {
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle
    private val mutableDate = MutableLiveData<String>()
    val date: LiveData<String> = mutableDate
    private val mutableExpiry = MutableLiveData<String>()
    val expiry: LiveData<String> = mutableExpiry
    /**
     * Holds either the cover string or a drawable resource id, hence Any?; an empty cover string
     * falls back to the default thumbnail resource.
     */
    var thumbnail: Any? = null
        private set
    /**
     * Unset until bind runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var iconFormat : BookFormat

    fun bind(item: UiVisualization) {
        mutableTitle.value = AppUtils.trimTrailingBracket(item.title)
        mutableDate.value = AppUtils.trimTrailingBracket(item.author)
        // A date of zero or less is not formatted, so 0 shows as --/--/----.
        mutableExpiry.value = if (item.date > 0) item.date.formatDate()
            else "--/--/----"
        thumbnail = if (item.cover.isNotEmpty()) item.cover else R.drawable.acsm_thumbnail
        iconFormat = item.bookInfoFormat
    }
}
