/*
 * Gives every day of the date picker the same selector background and default text color:
 * shouldDecorate accepts any day, and decorate then applies the drawable and the color span to it.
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
 * Class that manages the all dates in the date picker
 */
public class AllDaysDecorator implements DayViewDecorator {
    /**
     * Loaded once in the constructor and shared by every decorated day.
     */
    private final Drawable drawable;


    public AllDaysDecorator(Activity context) {
        drawable = ContextCompat.getDrawable(context, R.drawable.selector_calendar);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
        // The color is resolved from the current activity each time a day is decorated, not from
        // the constructor's context.
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_default)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }
}
