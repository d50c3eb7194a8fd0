/*
 * Highlights the single day stored by setDay with its own selector drawable and text color, and
 * leaves every other day alone. The caller sets the day, and the calendar applies the look when it
 * evaluates this decorator.
 */
package velvitro.reader.record.view.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

/**
 * Class that manages the selected date in the date picker
 */
public class OneDayDecorator implements DayViewDecorator {

    private final Drawable backgroundDrawable;
    private CalendarDay selectedDate;

    public OneDayDecorator(Activity activity) {
        backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.selector_calendar_one_day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(backgroundDrawable);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_04)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Written as day.equals(selectedDate) so that a null selection matches no day instead of
        // failing.
        return day.equals(selectedDate);
    }

    public void setDay(CalendarDay date) {
        // Only replaces the stored day. Days already drawn keep their look until the decorators
        // are evaluated again.
        selectedDate = date;
    }
}
