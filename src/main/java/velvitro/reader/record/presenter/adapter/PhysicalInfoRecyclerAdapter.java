/*
 * Lists label and value pairs taken from a string map, one text row each. setItems rebuilds the
 * rows from the map entries in the map's iteration order, which for a HashMap is not the insertion
 * order. The value of the "returnDate" entry is replaced by a localized text. A row is bound once
 * per object, and each position serves as its own id and view type.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.features.record.data.model.LabelValue;
import velvitro.reader.base.view.App;

/** Adaptor for Info section inside details page
 *
 */
public class PhysicalInfoRecyclerAdapter extends RecyclerView.Adapter<PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder> {

    private List<LabelValue> items;

    public PhysicalInfoRecyclerAdapter() {
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalInfoRowViewHolder holder, int position) {
        if (items.size() > position) {
            LabelValue item = items.get(position);

            // Compared by reference, so only a different LabelValue object causes a rebind.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);
                holder.setLabel(item.getLabel());
                holder.setValue(item.getValue());
            }
        }
    }

    @Override
    public PhysicalInfoRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_label_with_value, parent, false);
        return new PhysicalInfoRowViewHolder(view);
    }

    /**
     * Clears first so that a new map fully replaces the old rows.
     */
    public void setItems(HashMap<String, String> attributes) {
        items.clear();

        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            LabelValue item = new LabelValue(entry.getKey(), entry.getValue());
            // Only the value is swapped; the row's label still shows the key "returnDate".
            if (item.getLabel().equals("returnDate")) {
                item.setValue(App.getStringRes(R.string.PHYSICAL_AVAILABILITY_TITLE));
            }

            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Position as id, so ids follow slots and not entries.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner row holder whose two text fields are filled by ButterKnife in the constructor, so
     * setLabel and setValue work only after that bind.
     */
    public class PhysicalInfoRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.labelPhysical)
        AppCompatTextView labelPhysical;
        @BindView(R.id.valuePhisical)
        AppCompatTextView valuePhisical;

        public PhysicalInfoRowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setLabel(String label) {
            labelPhysical.setText(label);
        }

        public void setValue(String value) {
            valuePhisical.setText(value);
        }
    }
}
