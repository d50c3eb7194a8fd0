/*
 * Feeds a gender spinner whose first row is blank, followed by one localized label per Gender
 * constant in declaration order. Labels are resolved once in the constructor. getItem returns a
 * position-derived code, not the label text, so callers store a number rather than a display
 * string.
 */
package velvitro.reader.utils.signup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.signup.options.Gender;

public class GenderSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<String> items = new ArrayList<>();
    private final Context context;

    public GenderSpinnerAdapter(Context context) {
        this.context = context;
        // This placeholder row shifts every Gender label down by one position.
        items.add("");
        for (Gender g : Gender.values()) {
            items.add(context.getString(g.getLabelRes()));
        }
    }

    @Override
    public String getItem(int position) {
        // This subtracts the blank row. Position 0 gives "-1" and position 3 gives "2". Because
        // the Gender constants are declared in numVal order 0, 1, 2, the result equals the chosen
        // constant's numVal.
        return String.valueOf(position - 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_up_item_row, null, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_up_item_row, null, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
