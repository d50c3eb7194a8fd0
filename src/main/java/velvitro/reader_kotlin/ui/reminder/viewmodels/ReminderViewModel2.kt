package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.MutableLiveData
import app.reminder.model.Reminder
import app.core.utils.formatTime
import velvitro.reader.settings.view.widget.DayOfWeekWidget

class ReminderViewModel{
    private val title=MutableLiveData<String>()
    private val time=MutableLiveData<String>()
    private val enabled=MutableLiveData<Boolean>()

    fun bind(reminder :Reminder){
        title.value = reminder.title
        time.value = reminder.timestamp.formatTime()
        if (reminder.repeatRule.isNotEmpty()){
            val repeatRules = DayOfWeekWidget.formatDayNames(reminder.repeatRule)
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
