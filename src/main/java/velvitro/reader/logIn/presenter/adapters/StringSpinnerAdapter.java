/*
 * Spinner adapter over a fixed array of strings. It can put an empty entry at position 0, and it
 * draws a one-entry array in a distinct color in the closed view. The array must not be null,
 * because the constructor and getCount both read its length. Views are inflated through the
 * context cast to AppCompatActivity.
 */
package velvitro.reader.logIn.presenter.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

public class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private String[] values;
    private final Context context;

    public StringSpinnerAdapter(Context context, String[] values, boolean showEmpty) {
        this.context = context;
        // With showEmpty, a copy one element longer is made: {"A","B"} becomes {"", "A", "B"}, so
        // spinner position p matches index p-1 of the caller's array. Without it, the caller's
        // array is kept uncopied.
        if (showEmpty) {
            this.values = new String[values.length + 1];
            this.values[0] = "";
            System.arraycopy(values, 0, this.values, 1, values.length);
        } else {
            this.values = values;
        }
        ButterKnife.bind(this, App.getCurrentActivity());
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.spinner_view_text_item, null);
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setText(values[position]);

        // A one-entry array gets the library_spinner_item color, and that includes an empty array
        // passed with showEmpty, which becomes {""}.
        if (values.length == 1) {
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.library_spinner_item));
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.spinner_drop_view_text_item, null);
        }
        ((androidx.appcompat.widget.AppCompatTextView) view).setText(values[position]);
        return view;
    }
}
