/*
 * Feeds an array of strings to a spinner and paints each drop-down row's background: the row at
 * the index stored with setSelectedPosition gets one colour and every other row gets another.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

public class ColorSpinnerAdapter extends ArrayAdapter<String> {
    private final int selectedColor;
    private final int defaultColor;
    /**
     * Starts at 0, so the first row is highlighted until the caller stores another index; the
     * adapter never tracks the spinner's selection itself.
     */
    private int selectedPosition;

    public ColorSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        selectedColor = ContextCompat.getColor(context, R.color.color_12);
        defaultColor = ContextCompat.getColor(context, R.color.color_03);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Both branches set a colour because the row may be a recycled convertView that still
        // carries the other background.
        view.setBackgroundColor(position == selectedPosition ? selectedColor : defaultColor);
        return view;
    }
}
