/*
 * Shows fascicles grouped by year: each row has a year label and a nested grid built from that
 * group's entries. Every row holder owns one PhysicalFascicleItemRecyclerAdapter created with the
 * same OnRecordActionListener, so a tap on any cell reaches that listener as a primary click with
 * the entry id. setItems replaces the groups without notifying, and item ids and view types are
 * both row positions.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import app.search.model.FascicleGroup;
import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public class PhysicalFascicleRecyclerAdapter extends RecyclerView.Adapter<PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder> {

    private final OnRecordActionListener presenter;

    private List<FascicleGroup> items = new ArrayList<>();

    public PhysicalFascicleRecyclerAdapter(OnRecordActionListener presenter) {
        this.presenter = presenter;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalFascicleRowViewHolder viewHolder, int position) {
        if (items.size() > position) {
            FascicleGroup item = items.get(position);
            viewHolder.bind(item);
        }
    }

    @Override
    public PhysicalFascicleRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.physical_fascicle_view, viewGroup, false);
        return new PhysicalFascicleRowViewHolder(cardView, presenter);
    }

    public void setItems(List<FascicleGroup> issues) {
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
        return position;
    }

    public class PhysicalFascicleRowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtYear)
        TextView txtYear;
        @BindView(R.id.listFascicle)
        RecyclerView listFascicle;

        /**
         * Created once per holder and reused for every group later bound to it.
         */
        private final PhysicalFascicleItemRecyclerAdapter fascicleAdapter;

        public PhysicalFascicleRowViewHolder(View view, OnRecordActionListener presenter) {
            super(view);
            ButterKnife.bind(this, view);
            fascicleAdapter = new PhysicalFascicleItemRecyclerAdapter(presenter);

            // The grid uses 6 columns on tablets and 3 otherwise; 14 entries take 3 rows on a
            // tablet (6+6+2) and 5 on a phone (3+3+3+3+2).
            if (AppUtils.isTablet()) {
                listFascicle.setLayoutManager(new GridLayoutManager(App.getAppContext(), 6));
            } else {
                listFascicle.setLayoutManager(new GridLayoutManager(App.getAppContext(), 3));
            }
        }

        public void bind(FascicleGroup issue) {
            // Setting the adapter again makes the inner list drop its old cells and lay out afresh
            // on its next pass, which picks up the entries set just after, since setItems sends no
            // notification.
            listFascicle.setAdapter(fascicleAdapter);
            fascicleAdapter.setItems(issue.getEntries());
            txtYear.setText(issue.getYear());
        }
    }
}
