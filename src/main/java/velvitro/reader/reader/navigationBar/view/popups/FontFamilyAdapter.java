/*
 * Shows the available font families as list rows, each drawn in its own typeface. The constructor
 * copies every FontFamily value into a list and drops OPENDYSLEXIC unless the stored configuration
 * enables it. getView inflates a row or reuses the recycled one, then stores the row's FontFamily
 * as the text view's tag. bindFontItem reads that tag back to choose the font asset, the text
 * colour and the label.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.utils.AppPreferences;

public class FontFamilyAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;
    private final List<FontFamily> fontFamilies;

    /**
     * The OpenDyslexic filter runs only here, so a change to the preference shows up only in an
     * adapter built after the change.
     */
    FontFamilyAdapter(Context context) {

        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException, so the values are copied into a LinkedList before the
        // optional removal.
        this.fontFamilies = new LinkedList<>(Arrays.asList(FontFamily.values()));

        if (!AppPreferences.getInstance().getConfiguration().isOpenDyslexicEnabled()) {
            fontFamilies.remove(FontFamily.OPENDYSLEXIC);
        }

        // The inflater lives in a static field that each new adapter overwrites; getView depends
        // on it being set here first.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Expects the FontFamily tag to be set already. Enum constants are singletons, so the ==
     * checks on the tag match by identity. Each call loads its typeface from assets again through
     * Typeface.createFromAsset.
     */
    private void bindFontItem(TextView textView) {

        if (textView.getTag() == FontFamily.COURIER) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/Courier/Courier.otf"));
        } else if (textView.getTag() == FontFamily.ARIAL) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/Arial/Arial.ttf"));
        } else if (textView.getTag() == FontFamily.OPENDYSLEXIC) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/OpenDyslexic/OpenDyslexic-Regular.otf"));
        } else if (textView.getTag() == FontFamily.VERDANA) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/Verdana/Verdana.ttf"));
        } else if (textView.getTag() == FontFamily.TIMES_NEW_ROMAN) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/TimesNR/TimesNewRoman.ttf"));
        }
        textView.setTextColor(ContextCompat.getColor(App.getAppContext(), android.R.color.background_dark));

        // The tag is cast without a check, so a text view tagged with anything other than a
        // FontFamily throws ClassCastException here.
        textView.setText(((FontFamily) textView.getTag()).getFamilyName());
    }

    @Override
    public FontFamily getItem(int i) {
        return fontFamilies.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is the row position, so ids follow the filtered list order rather than the
        // enum order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused, and only its text view is rebound below.
        if (view == null)
            view = inflater.inflate(R.layout.list_item_font_family, null);

        TextView text =  (TextView) view.findViewById(R.id.text_font_family);
        // The tag has to be set before bindFontItem, because that method reads the family only
        // from the tag.
        text.setTag(fontFamilies.get(i));
        bindFontItem(text);
        return view;
    }

    @Override
    public int getCount() {
        return fontFamilies.size();
    }


}
