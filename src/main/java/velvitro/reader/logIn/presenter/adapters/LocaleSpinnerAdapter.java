/*
 * Spinner adapter that shows each Locale by its display country, written in the language of the
 * default locale. getItem returns null for a position past the end, but getView and
 * getDropDownView index the list directly. A null entry leaves the view's old text in place. Views
 * are inflated through the context cast to AppCompatActivity.
 */
package velvitro.reader.logIn.presenter.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.App;

public class LocaleSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<Locale> locales = new ArrayList<>();
    private final Context context;

    public LocaleSpinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return locales.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end; a negative position, such as -1, still
        // reaches get and throws.
        if (locales != null && !locales.isEmpty() && locales.size() > position) {
            return locales.get(position);
        }
        return null;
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
        // Unlike getItem, this throws when the position is out of range.
        Locale l = locales.get(position);
        if (l != null) {
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setText(l.getDisplayCountry());
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setMaxLines(1);
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setSingleLine();
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setMinLines(1);

            // Only a one-entry list gets the library_spinner_item color.
            if (locales.size() == 1) {
                ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.library_spinner_item));
            }

        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.spinner_drop_view_text_item, null);
        }
        // A null entry leaves a recycled view showing its previous country.
        Locale l = locales.get(position);
        if (l != null) {
            ((androidx.appcompat.widget.AppCompatTextView) view).setText(l.getDisplayCountry());
        }

        return view;
    }
}
