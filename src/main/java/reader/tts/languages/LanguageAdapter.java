/*
 * Supplies the language picker's rows: one TextView per locale showing its capitalised display
 * country, with the row at selectedIndex given its own background. The locale list is held as the
 * reference passed in, not copied. selectedIndex starts at 0 and is changed only through
 * setSelectedIndex.
 */
package reader.tts.languages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.Locale;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public class LanguageAdapter extends BaseAdapter {

    private final ArrayList<Locale> locales;

    private LayoutInflater inflater = null;
    private int selectedIndex;

    public LanguageAdapter(Context context, ArrayList<Locale> locales) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.locales = locales;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return locales.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return the last locale; with an empty list this throws
        // IndexOutOfBoundsException.
        return position < this.getCount() ? locales.get(position) : this.locales.get(this.getCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; new rows are inflated without a parent.
        TextView row = convertView == null ? (TextView) inflater.inflate(R.layout.list_item_row, null) : (TextView) convertView;
        // Every unselected row is set back to color_02, which recycled rows that were once
        // selected need.
        if (position != selectedIndex) {
            row.setBackgroundColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_02));
        } else {
            row.setBackgroundColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_12));
        }
        row.setText(AppUtils.capitalize(locales.get(position).getDisplayCountry()));
        return row;
    }
}
