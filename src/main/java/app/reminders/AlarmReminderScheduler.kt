/*
 * Schedules and cancels weekly repeating alarms for reminders, with one broadcast for each repeat
 * day. A reminder's repeat string holds colon-separated day indices, and each index is added to
 * the reminder id to form the PendingIntent request code. Scheduling and cancelling must derive
 * the same code for a cancel to reach its alarm. trackAction first cancels every alarm for the
 * reminder and then reschedules only if the reminder was active beforehand.
 */
package app.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.datasource.AnalyticsTracker
import velvitro.reader.base.view.App
import velvitro.reader.domain.ScheduledReminder
import velvitro.reader.utils.alarms.Alarm
import java.util.Calendar

class AlarmReminderScheduler(private val context: Context, private val alarmManager: AlarmManager) : AnalyticsTracker {

  override fun trackEvent(reminder: ScheduledReminder) {
    val intent = Intent(App.getAppContext(), Alarm::class.java)
    val allReminders: Array<String> = reminder.repeat.split(":".toRegex()).toTypedArray()

    // An empty repeat string splits to one empty element, so nothing is cancelled. For id 10 and
    // repeat "1:3", the request codes 11 and 13 are cancelled.
    if (allReminders[0].isNotEmpty()) {
      for (item in allReminders) {
        // An intent without extras still matches the scheduled one, because PendingIntent matching
        // ignores extras.
        val pendingIntent = PendingIntent.getBroadcast(
          App.getAppContext(),
          reminder.id + item.toInt(),
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = App.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
      }
    }

    reminder.active = false
  }

  override fun trackSession(id: Int, title: String, timeInMillis: Long, daysRepeat: List<String>) {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeInMillis

    val intent = Intent(context, Alarm::class.java)
    intent.putExtra("intent_notification_description", title)
    intent.putExtra("intent_notification_reminder", true)

    daysRepeat.forEach {
      val pendingIntent =
        PendingIntent.getBroadcast(context, id + it.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

      // Indices map 0 to Monday through 6 to Sunday, and the date moves within the calendar's
      // current week.
      when (it.toInt()) {
        0 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        1 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.TUESDAY
        2 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.WEDNESDAY
        3 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.THURSDAY
        4 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.FRIDAY
        5 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        6 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
      }

      calendar[Calendar.SECOND] = 0

      // A time that is not in the future moves to the same slot next week
      val nextTimeInMillis = if (calendar.timeInMillis > System.currentTimeMillis()) {
          calendar.timeInMillis
        } else {
          calendar.timeInMillis + AlarmManager.INTERVAL_DAY * 7
        }

      alarmManager.setRepeating(
        AlarmManager.RTC_WAKEUP, nextTimeInMillis, AlarmManager.INTERVAL_DAY * 7, pendingIntent
      )
    }
  }

  override fun trackAction(reminder: ScheduledReminder) {
    // Read before trackEvent, because trackEvent clears the active flag.
    val changeActive = reminder.active

    trackEvent(reminder)

    if (changeActive) {
      trackSession(
        reminder.id, reminder.title, reminder.date, reminder.repeat.split(":").filter { it.isNotEmpty() }
      )
    }
  }

}
