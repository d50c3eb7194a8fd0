/*
 * Marks one chosen day with a one-day selector drawable and a text colour. The dialogs point it at
 * each newly tapped day and then invalidate the calendar, so the mark follows the user's choice. A
 * reference day must be set before shouldDecorate runs, since selectedDay starts null.
 */
package velvitro.reader.utils.widgets.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.vodafone.R;

import java.util.Calendar;
import java.util.Locale;

import velvitro.reader.base.view.App;

public class SingleDayDecorator implements DayViewDecorator {

  private CalendarDay selectedDay;
  /**
   * Loaded once from the constructor's activity and reused for every matching day.
   */
  private final Drawable selectorDrawable;

  public SingleDayDecorator(Activity activity) {
    selectorDrawable = ContextCompat.getDrawable(activity,
        R.drawable.selector_calendar_one_day);
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    // Dates are compared by value, so any CalendarDay object for the same date matches.
    return day.getDate().equals(selectedDay.getDate());
  }

  @Override
  public void decorate(DayViewFacade view) {
    view.setSelectionDrawable (selectorDrawable);
    view.addSpan(new ForegroundColorSpan(
    		ContextCompat.getColor(App.getCurrentActivity(),
    R.color.color_04)));
  }

  /* ---- Getters And Setters ---- */

  public void setSelectedTime (long timeMillis) {
    final Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(timeMillis);
    // Uses the default time zone and adds 1 to Calendar's 0-based month, so a value of 11 becomes
    // month 12.
    this.selectedDay = CalendarDay.from (calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
  }

  public void setSelectedDay (CalendarDay day) {
    this.selectedDay = day;
  }
}
