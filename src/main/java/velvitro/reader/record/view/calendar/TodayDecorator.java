/*
 * Marks the current day in the date picker with the shared selector drawable and default text
 * color. It matches only a day that was today both when the decorator was built and when it is
 * evaluated.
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
 * Class that manages the actual dates in the date picker
 */
public class TodayDecorator implements DayViewDecorator {

    private final Drawable backgroundDrawable;
    private CalendarDay today;

    public TodayDecorator(Activity activity) {
        backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.selector_calendar);
        today = CalendarDay.today();
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(backgroundDrawable);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_default)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Both checks must hold, so after midnight nothing is decorated. If the decorator was
        // built on the 31st, the 31st fails the second check and the 1st fails the first.
        return day.equals(today) && day.equals(CalendarDay.today());
    }
}
