/*
 * Maps one UiReminder onto three LiveData holders for a list row, and each bind call overwrites
 * all three.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.reminder.domain.UiReminder as Reminder
import app.prefs2.formatTime
import velvitro.reader.settings.view.widget.DayOfWeekWidget

class ReminderRowViewModel{
    private val title=MutableLiveData<String>()
    private val time=MutableLiveData<String>()
    private val enabled=MutableLiveData<Boolean>()

    fun bind(reminder :Reminder){
        title.value = reminder.title
        time.value = reminder.timestamp.formatTime()
        // A repeating reminder shows its day rules in the title. With rules text R, the title
        // "Read" becomes "Read - R", and an empty title becomes just R.
        if (reminder.repeat.isNotEmpty()){
            val repeatRules = DayOfWeekWidget.formatDayNames(reminder.repeat)
            title.value =
               if (reminder.title.isEmpty()) {
                    repeatRules.toString()
                } else {
                    "${reminder.title} - $repeatRules"
                }
        }
        enabled.value = reminder.active
    }
}
