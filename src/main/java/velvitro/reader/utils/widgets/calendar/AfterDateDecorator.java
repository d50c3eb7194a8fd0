/*
 * Greys out and disables every calendar day that falls after a stored reference day. The reference
 * is set as a day or as epoch milliseconds. One of the two setters must run before the calendar
 * calls shouldDecorate, because selectedDay starts null and is read there.
 */
package velvitro.reader.utils.widgets.calendar;

import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.vodafone.R;

import java.util.Calendar;
import java.util.Locale;

import velvitro.reader.base.view.App;

public class AfterDateDecorator implements DayViewDecorator {

  private CalendarDay selectedDay;

  @Override
  public boolean shouldDecorate (CalendarDay day) {
    // The comparison is strictly after, so the reference day itself stays enabled and selectable.
    return day.getDate ().after (selectedDay.getDate ());
  }

  @Override
  public void decorate(DayViewFacade view) {
    view.setDaysDisabled (true);
    view.addSpan(new ForegroundColorSpan(
    		ContextCompat.getColor(App.getCurrentActivity(),
    R.color.color_11)));
  }

  /* ---- Getters And Setters ---- */

  public CalendarDay getSelectedDay () {
    return this.selectedDay;
  }

  public void setSelectedTime (long timeMillis) {
    final Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(timeMillis);
    // Reads the millis in the default time zone; Calendar.MONTH counts from 0, so a value of 2
    // becomes month 3 for CalendarDay.
    this.selectedDay = CalendarDay.from (calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
  }

  public void setSelectedDay (CalendarDay day) {
    this.selectedDay = day;
  }
}
