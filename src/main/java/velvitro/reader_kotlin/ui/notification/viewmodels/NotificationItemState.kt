package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.notification.domain.UiNotification
import app.prefs2.formatApplicationDate
import app.prefs2.stripTrailingBracket

class NotificationItemState {
    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    private val dateData = MutableLiveData<String>()
    val date: LiveData<String> = dateData

    private val textData = MutableLiveData<String>()
    private val textBuffer = MutableLiveData<String>()

    private val visibilityData = MutableLiveData<Int>()
    val visibility: LiveData<Int> = visibilityData

    fun bind(item: UiNotification) {
        val clean = item.subject.stripTrailingBracket().orEmpty()
        dateData.setValue(HtmlCompat.fromHtml(clean, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        titleData.setValue(item.dateCreated.formatApplicationDate())
        visibilityData.setValue(if (item.unread) View.VISIBLE else View.GONE)
    }
}
