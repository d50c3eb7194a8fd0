/*
 * Spinner adapter that shows login options by name, sorted alphabetically with diacritics ignored.
 * setItems replaces the list, sorts it in place and tells the spinner to redraw. getView inflates
 * the closed-spinner layout and fills its text child, while getDropDownView treats the root of the
 * drop-down layout as the text view itself. Both methods reuse a recycled view when they are given
 * one.
 */
package velvitro.reader.logIn.presenter.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.utils.AppUtils;

public class CategorySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<AppConfig.LoginOption> items = new ArrayList<>();

    private AppCompatActivity activity;

    public CategorySpinnerAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppConfig.LoginOption getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay stable across setItems calls.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            // Inflated without a parent, so layout parameters on the XML root are not applied
            // until the spinner adds the view.
            view = LayoutInflater.from(activity).inflate(R.layout.spinner_drop_view_text_item, null, false);
        }
        ((androidx.appcompat.widget.AppCompatTextView) view).setText(getItem(position).getName());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            view = LayoutInflater.from(activity).inflate(R.layout.spinner_view_text_item, null, false);
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setText(getItem(position).getName());
        return view;
    }

    public List<AppConfig.LoginOption> getItems() {
        return items;
    }

    public void setItems(List<AppConfig.LoginOption> items) {
        // A null list becomes an empty list, so getCount can't fail on it.
        if (null == items) items = new ArrayList<>();
        this.items = items;
        if (!items.isEmpty()) {
            // The caller's list object is stored and sorted itself, not copied, so the caller sees
            // the new order, and later edits to that list reach the adapter without a
            // notification.
            Collections.sort(this.items, nameComparator);
        }
        notifyDataSetChanged();
    }

    /**
     * Orders options by String.compareTo on both names after each has gone through
     * AppUtils.removeDiacritics.
     */
    private static Comparator<AppConfig.LoginOption> nameComparator =
            (o1, o2) -> AppUtils.removeDiacritics(o1.getName())
                    .compareTo(AppUtils.removeDiacritics(o2.getName()));
}
