/*
 * Disables and greys out every calendar day that was not registered with addDay, so only the added
 * days stay selectable. Until the first addDay the list is null, so shouldDecorate rejects every
 * day and nothing is disabled.
 */
package velvitro.reader.record.view.calendar;

import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

/**
 * Class that disables the dates that are not among the added dates
 */
public class MultiDayDecorator implements DayViewDecorator {

    private List<CalendarDay> selectedDates;

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_11)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        List<CalendarDay> selectedDates = this.selectedDates;
        // Matching uses CalendarDay equality. For example, after adding 5 and 7 March, 6 March is
        // decorated (disabled) while 5 and 7 March are not.
        return selectedDates != null && !selectedDates.contains(day);
    }

    public void addDay(CalendarDay date) {
        if (selectedDates == null) {
            selectedDates = new ArrayList<>();
        }
        selectedDates.add(date);
    }
}
