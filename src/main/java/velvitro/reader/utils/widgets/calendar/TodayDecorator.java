/*
 * Highlights the current day with its own selector drawable and the default text colour. The
 * current day is read once, in the constructor, so an instance keeps marking that day even if the
 * calendar stays open past midnight.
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

import velvitro.reader.base.view.App;

public class TodayDecorator implements DayViewDecorator {

  private final CalendarDay todayDay;
  private final Drawable selectorDrawable;

  public TodayDecorator(Activity activity) {
    todayDay = CalendarDay.today();
    selectorDrawable = ContextCompat.getDrawable(activity,
        R.drawable.selector_calendar);
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    // Matching is by date value, so only the single day captured at construction is decorated.
    return day.getDate().equals(todayDay.getDate());
  }

  @Override
  public void decorate(DayViewFacade view) {
    view.setSelectionDrawable (selectorDrawable);
    view.addSpan(new ForegroundColorSpan(
    		ContextCompat.getColor(App.getCurrentActivity(),
    R.color.text_color_default)));
  }
}
