/*
 * Spinner adapter for SearchFilterPart options that reads from its own list instead of
 * ArrayAdapter's storage, so setItems must be called before the spinner asks for rows. The closed
 * view shows the label and icon, and takes its content description from the title resource;
 * drop-down rows show only the label. Both inflate custom_text_drop_view and reuse convertView
 * when one is given.
 */
package app.search.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import app.search.api.model.SearchFilterPart;

import java.util.List;

public class FilterOptionAdapter extends ArrayAdapter<SearchFilterPart> {
    private List<SearchFilterPart> items;

    public FilterOptionAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public SearchFilterPart getItem(int i) {
        // Reads the list given to setItems, not ArrayAdapter's own storage.
        return items.get(i);
    }

    public void setItems(List<SearchFilterPart> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the spinner's layout params are not applied to the
            // root view.
            convertView = inflater.inflate(R.layout.custom_text_drop_view, null, false);
        }

        AppCompatTextView label = convertView.findViewById(R.id.textDropView);
        label.setText(items.get(position).getValue());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.custom_text_drop_view, null, false);
        }

        AppCompatTextView label = convertView.findViewById(R.id.textDropView);
        AppCompatImageView icon = convertView.findViewById(R.id.imageIcon);

        label.setText(items.get(position).getValue());

        // From API 21, ContextCompat loads the icon; older versions go through
        // VectorDrawableCompat so that vector resources can be read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), items.get(position).getIconRes()));
        } else {
            icon.setImageDrawable(androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(getContext().getResources(), items.get(position).getIconRes(), null));
        }

        // Uses the option's title string as the icon's accessibility text.
        icon.setContentDescription(parent.getContext().getString(items.get(position).getTitleRes()));

        return convertView;
    }
}
