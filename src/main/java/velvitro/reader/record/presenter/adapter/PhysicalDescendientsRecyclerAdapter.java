/*
 * Lists the descendants of a physical record as tappable titles; tapping one passes that
 * descendant's record id to the OnRecordActionListener as a secondary click. Each row keeps the
 * record id as its view tag, set on bind and read on tap, so a tap reports the item last bound to
 * that row. setItems replaces the adapter's own list, and item ids and view types are both row
 * positions.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.network.response.RecordPhysicalInfo;

public class PhysicalDescendientsRecyclerAdapter extends RecyclerView.Adapter<PhysicalDescendientsRecyclerAdapter.PhysicalDescendientsRowViewHolder> {

    private final OnRecordActionListener presenter;

    private List<RecordPhysicalInfo.Descendant> items = new ArrayList<>();

    public PhysicalDescendientsRecyclerAdapter(OnRecordActionListener presenter) {
        this.presenter = presenter;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalDescendientsRowViewHolder viewHolder, int position) {
        if (items.size() > position) {
            RecordPhysicalInfo.Descendant item = items.get(position);
            // onClick casts this tag to String and passes it on, so the tag must hold the record
            // id before any tap is handled.
            viewHolder.itemView.setTag(item.getRecordId());
            viewHolder.bind(item.getTitle());
        }
    }

    @Override
    public PhysicalDescendientsRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.physical_descendients_view, viewGroup, false);
        return new PhysicalDescendientsRowViewHolder(cardView, presenter);
    }

    /**
     * Copies the elements without a change notification; the caller must notify the adapter for
     * rows to update.
     */
    public void setItems(List<RecordPhysicalInfo.Descendant> issues) {
        this.items.clear();
        this.items.addAll(issues);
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
        // A distinct view type per position means a holder is only reused for the same position.
        return position;
    }

    public class PhysicalDescendientsRowViewHolder extends RecyclerView.ViewHolder {

        OnRecordActionListener presenter;

        @BindView(R.id.txtTitle)
        TextView txtTitle;

        public PhysicalDescendientsRowViewHolder(View view, OnRecordActionListener presenter) {
            super(view);
            ButterKnife.bind(this, view);
            this.presenter = presenter;
        }

        public void bind(String description) {
            txtTitle.setText(description);
        }

        @OnClick(R.id.txtTitle)
        public void onClick(View view) {
            presenter.onSecondaryClick((String) itemView.getTag());
        }
    }
}
