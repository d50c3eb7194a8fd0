/*
 * Fills the inner grid of one year's fascicles: each cell shows an entry's number and, when
 * tapped, passes the entry's id to the OnRecordActionListener as a primary click.
 * PhysicalFascicleRecyclerAdapter creates one of these per year row and sets its entries on each
 * bind. The id travels as the cell's view tag, set in onBindViewHolder and read in onClick.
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

import app.search.model.FascicleGroup;

public class PhysicalFascicleItemRecyclerAdapter extends RecyclerView.Adapter<PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder> {

    private final OnRecordActionListener presenter;

    private List<FascicleGroup.FascicleEntry> items = new ArrayList<>();

    public PhysicalFascicleItemRecyclerAdapter(OnRecordActionListener presenter) {
        this.presenter = presenter;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalFascicleItemRowViewHolder viewHolder, int position) {
        if (items.size() > position) {
            FascicleGroup.FascicleEntry item = items.get(position);
            viewHolder.itemView.setTag(item.getId());
            viewHolder.bind(item.getNumber());
        }
    }

    @Override
    public PhysicalFascicleItemRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_physical_fascicle_view, viewGroup, false);
        return new PhysicalFascicleItemRowViewHolder(cardView, presenter);
    }

    /**
     * Replaces the entries without a change notification; the owning row re-attaches this adapter
     * to its grid on bind, which makes the grid lay out the new entries.
     */
    public void setItems(List<FascicleGroup.FascicleEntry> issues) {
        this.items.clear();
        this.items.addAll(issues);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids on, the cell at a given position counts as the
        // same item even after setItems swaps the entries.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class PhysicalFascicleItemRowViewHolder extends RecyclerView.ViewHolder {

        private final OnRecordActionListener presenter;

        @BindView(R.id.txtNumber)
        TextView txtNumber;

        public PhysicalFascicleItemRowViewHolder(View view, OnRecordActionListener presenter) {
            super(view);
            this.presenter = presenter;
            ButterKnife.bind(this, view);
        }

        public void bind(String text) {
            txtNumber.setText(text);
        }

        @OnClick(R.id.txtNumber)
        public void onClick(View view) {
            presenter.onPrimaryClick((String) itemView.getTag());
        }
    }
}
