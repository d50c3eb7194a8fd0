/*
 * Backs a country spinner with the locale list from LocaleUtils.getCountryLocales(), showing each
 * locale's display country name and converting between spinner positions and country codes. The
 * list is read once in the constructor, so positions stay fixed for the adapter's lifetime.
 * getCountryCode turns a selected position into a code, and indexOfCountry goes the other way so a
 * stored code can be preselected. Both row views inflate sign_up_item_row and cast it to TextView,
 * so that layout's root must be a TextView.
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

import java.util.List;
import java.util.Locale;

import velvitro.reader.utils.locale.LocaleUtils;

public class CountrySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final List<Locale> locales;
    private final Context context;

    public CountrySpinnerAdapter(Context context) {
        this.locales = LocaleUtils.getCountryLocales();
        this.context = context;
    }

    /**
     * Returns the ISO 3166 country code relative to given {@code positionForCountry}
     *
     * @param positionForCountry, position of spinner selected country
     * @return {@link String}, ISO 3166 country code
     */
    public String getCountryCode(int positionForCountry) {
        return locales.get(positionForCountry).getCountry();
    }

    @Override
    public String getItem(int position) {
        // A null locale entry yields an empty label instead of failing.
        return locales.get(position) != null ? locales.get(position).getDisplayCountry() : "";
    }

    public int indexOfCountry(String country) {
        List<Locale> locales = this.locales;
        // country must not be null, because its length is read before the empty check. A
        // three-character value such as "ESP" is compared with getISO3Country(). Any other length,
        // for example "es", is compared with getCountry(). Both comparisons ignore case.
        boolean isIso3 = country.length() == 3;

        if (!country.isEmpty()) {
            for (int i = 0; i < locales.size(); i++) {
                Locale locale = locales.get(i);

                if (country.equalsIgnoreCase(isIso3 ? locale.getISO3Country() : locale.getCountry())) {
                    return i;
                }
            }
        }

        // An empty input or no match falls back to position 0, so callers cannot tell a miss from
        // a real match on the first entry.
        return 0;
    }

    @Override
    public int getCount() {
        return locales.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is passed in. It is inflated without a
            // parent and without attaching.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sign_up_item_row, null, false);
        }

        // Null entries still return a view, but with blank text, so the spinner keeps one row per
        // position.
        if (locales.get(position) != null) {
            ((TextView) convertView).setText(locales.get(position).getDisplayCountry());
            return convertView;
        }
        ((TextView) convertView).setText("");
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sign_up_item_row, null, false);
        }

        if (locales.get(position) != null) {
            ((TextView) convertView).setText(locales.get(position).getDisplayCountry());
            return convertView;
        }
        ((TextView) convertView).setText("");

        return convertView;
    }
}
