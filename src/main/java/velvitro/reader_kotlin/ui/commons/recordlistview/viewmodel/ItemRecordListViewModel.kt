/*
 * Holds display state for one record row, filled by bind from a RecordAdapterUI. The title and the
 * two visibility flags go out as LiveData for the layout to observe. The cover and format are
 * plain properties, which bind sets directly.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.BookFormat
import app.search.ui2.RecordAdapterUI
import es.velvitro.vodafone.R

class ItemRecordListViewModel : ViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    var cover: Any? = null
    /**
     * lateinit means reading this before the first bind call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iconFormat: BookFormat

    private val _hideRecordTitle = MutableLiveData<Int>()

    val hideRecordTitle: LiveData<Int> = _hideRecordTitle

    private val _hideSpecialFormat = MutableLiveData<Int>()

    val hideSpecialFormat: LiveData<Int> = _hideSpecialFormat

    fun bind(item: RecordAdapterUI, isShowTitle: Boolean, isShowSpecialFormat: Boolean) {
        _title.value = item.title
        iconFormat = item.bookInfoFormat
        // A null or empty cover string falls back to a drawable resource id, so cover holds either
        // the item's value or an Int resource.
        cover = if (!item.cover.isNullOrEmpty()) {
            item.cover
        } else {
            R.drawable.acsm_thumbnail
        }
        _hideRecordTitle.value = if (isShowTitle) View.GONE else View.VISIBLE
        _hideSpecialFormat.value = if (isShowSpecialFormat) View.GONE else View.VISIBLE
    }

}
