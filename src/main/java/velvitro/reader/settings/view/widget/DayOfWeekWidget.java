/*
 * Horizontal row of DayToggleView cells, one per weekday, used to pick days. A selection is held
 * as colon-separated day indices, such as "0:2:4". createDayViews builds the cells and preselects
 * them from that string, and getDaySelected encodes the current selection back the same way.
 * setDayOfWeek rebuilds the row, and formatDayNames turns an encoded string into short day names.
 */
package velvitro.reader.settings.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.StyleableAttrs;
import velvitro.reader.utils.AppUtils;

public class DayOfWeekWidget extends LinearLayout {

    private Context context;
    private String[] dayNames;
    private String[] dayDescriptions;
    private int textSize;
    /**
     * Kept in the same order as dayNames, so a view's list index is the day index used in the
     * encoded string.
     */
    private List<DayToggleView> dayViews = new ArrayList<>();


    public DayOfWeekWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.DayOfWeekWidget);
        try {
            // Style attribute index 1 is the text size, defaulting to 16; index 0 is a boolean
            // read with a default of true.
            textSize = typedArray.getInt(1, 16);
            typedArray.getBoolean(0, true);
        } finally {
            typedArray.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // When called from the constructor, dayNames is still null, so both name arrays are loaded
        // here. dayDescriptions must be at least as long as dayNames, since it is indexed in step
        // with it.
        if (dayNames == null || dayNames.length <= 0) {
            dayNames = AppUtils.getShortWeekDayNames();
            dayDescriptions = AppUtils.getFullWeekDayNames();
        }
    }

    /**
     * Example: "1:3" gives shortDays[1] + " " + shortDays[3] + " ", with a trailing space. Each
     * part must be an integer inside the shortDays range, or Integer.valueOf or the array access
     * throws.
     */
    public static StringBuilder formatDayNames(String daysSelected) {
        String[] daySplitted = daysSelected.split(":");
        String[] shortDays = AppUtils.getShortWeekDayNames();
        StringBuilder fullDays = new StringBuilder();

        // "".split(":") yields one empty element, so an empty input returns an empty builder
        // instead of failing in Integer.valueOf.
        if (!daySplitted[0].isEmpty()) {
            for (String days : daySplitted) {
                fullDays.append(shortDays[Integer.valueOf(days)] + " ");
            }
        }
        return fullDays;
    }

    public void createDayViews(String daySelected) {

        // Only the list is reset; child views stay attached, so setDayOfWeek removes them first to
        // avoid a second row.
        dayViews.clear();
        setWeightSum(7f);

        // One params object is shared by every cell: 36dp square with 4dp left and right margins.
        LayoutParams layoutParams = new LayoutParams(AppUtils.dpToPixels(36), AppUtils.dpToPixels(36));
        layoutParams.setMargins(AppUtils.dpToPixels(4), 0, AppUtils.dpToPixels(4), 0);
        int position = 0;
        for (String day : dayNames) {
            DayToggleView dayView = new DayToggleView(context);
            dayView.setContentDescription(dayDescriptions[position]);
            dayView.setTextColor(getResources().getColorStateList(R.color.text_color_widget_day));
            dayView.setBackground(getResources().getDrawable(R.drawable.background_color_widget_day));
            dayView.setText(day);
            dayView.setTextSize(textSize);
            dayView.setClickable(true);
            dayView.setGravity(Gravity.CENTER);
            dayView.setLayoutParams(layoutParams);
            // This is a substring test on the raw string: "1:3" selects positions 1 and 3, and a
            // null string selects none.
            if (daySelected != null && daySelected.contains(String.valueOf(position))) {
                dayView.setSelected(true);
            }
            dayViews.add(dayView);

            addView(dayView);
            dayView.setContentDescription(dayDescriptions[position]);

            position++;
        }
    }

    /**
     * Example: cells 1 and 4 selected gives "1:4"; none selected gives "". The position is counted
     * over all cells, selected or not.
     */
    public String getDaySelected() {
        StringBuilder daySelected = new StringBuilder();
        int position = 0;
        for (DayToggleView dayView : dayViews) {
            if (dayView.isSelected()) {

                if (daySelected.length() > 0) {
                    daySelected.append(":");
                }

                daySelected.append(position);
            }
            position++;
        }

        return daySelected.toString();
    }

    /**
     * Clears the existing cells, then rebuilds them with the given selection.
     */
    public void setDayOfWeek(String dayOfWeek) {

        removeAllViews();
        createDayViews(dayOfWeek);
    }

}
