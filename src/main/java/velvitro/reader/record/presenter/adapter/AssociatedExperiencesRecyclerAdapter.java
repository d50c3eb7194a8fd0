/*
 * Shows a list of RecordSummary titles, one text row per item, and reports the tapped row's
 * RecordSummary to an optional listener. The adapter owns its list and replaces it wholesale
 * through setItems; item ids and view types are both the row position.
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
import java.util.List;

import velvitro.reader.record.model.network.response.RecordSummary;

public class AssociatedExperiencesRecyclerAdapter extends RecyclerView.Adapter<AssociatedExperiencesRecyclerAdapter.ViewHolder> {

    private final List<RecordSummary> items;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public AssociatedExperiencesRecyclerAdapter() {
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (items.size() > position) {
            RecordSummary item = items.get(position);

            // The tag remembers which object the row last showed, so rebinding the same
            // RecordSummary instance skips setting the text again; an equal but different instance
            // is still rebound.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);
                holder.setName(item.getTitle());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_associated_experiences_item_layout, parent, false);
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given elements into the adapter's own list but sends no change notification, so
     * the caller must notify the adapter afterward for rows to update.
     */
    public void setItems(List<RecordSummary> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(RecordSummary record);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemViewClicked(v));
        }

        private void onItemViewClicked(View v) {
            if (listener != null) {
                // The position is read at tap time, so the listener gets whatever item sits at
                // that row now.
                listener.onItemClick(items.get(getAdapterPosition()));
            }
        }

        public void setName(String name) {
            tvName.setText(name);
        }
    }
}
