/*
 * Builds list rows that pair a text label with a tinted vector icon, taking the label and icon id
 * at the same index of two parallel lists. The label list is also handed to ArrayAdapter, so its
 * size sets the row count and the icon list needs at least as many entries.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import es.velvitro.vodafone.R;

import java.util.List;

public class IconListAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final List<String> labels;
    private final List<Integer> iconIds;

    LayoutInflater inflater;
    View itemView;

    public IconListAdapter(Context context, List<String> labels, List<Integer> iconIds) {
        super(context, android.R.layout.select_dialog_item, labels);
        this.context = context;
        this.labels = labels;
        this.iconIds = iconIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row from list_item_activated rather than reusing convertView.
        // The inflater and itemView fields only hold the most recent call's objects.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.list_item_activated, parent, false);

        TextView label = itemView.findViewById(R.id.text1);
        label.setText(labels.get(position));

        AppCompatImageView imageView = itemView.findViewById(R.id.iconView);
        // Ids are loaded through VectorDrawableCompat, so they must name vector drawable
        // resources. The icon is then tinted with color_06 and given the row's label as its
        // screen-reader text.
        imageView.setImageDrawable(VectorDrawableCompat.create(context.getResources(), iconIds.get(position), null));
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.color_06));
        imageView.setContentDescription(labels.get(position));

        return itemView;
    }
}
