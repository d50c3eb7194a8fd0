/*
 * Lists magazine issues by date, showing the month name only on issues marked as month starts, and
 * tracks one selected issue. setIssues loads the list and preselects its last element. A tap on a
 * row stores that row's position and sends the issue date, held as the row's tag, to the
 * OnItemSelectedListener. refreshSelection then clears every issue's selected flag, sets it at the
 * stored position and redraws, and onBindViewHolder copies each flag onto the row view's selected
 * state.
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

import app.search.model.MagazineIssue;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.AppUtils;

public class MagazineRecyclerAdapter extends RecyclerView.Adapter<MagazineRecyclerAdapter.MagazineRowViewHolder> {

    private final OnItemSelectedListener presenter;

    private List<MagazineIssue> issues = new ArrayList<>();
    /**
     * Index into issues of the selected issue; -1 until setIssues runs.
     */
    private int selectedPosition = -1;

    public MagazineRecyclerAdapter(OnItemSelectedListener presenter) {
        this.presenter = presenter;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(MagazineRowViewHolder viewHolder, int position) {
        if (issues.size() > position) {
            MagazineIssue issue = issues.get(position);
            viewHolder.itemView.setTag(issue.getIssueDate());
            viewHolder.itemView.setSelected(issue.isSelected());
            viewHolder.bind(issue);
        }
    }

    @Override
    public MagazineRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.magazine_date_item_layout, viewGroup, false);
        return new MagazineRowViewHolder(cardView, presenter);
    }

    public void setIssues(List<MagazineIssue> issues) {
        this.issues.clear();
        this.issues.addAll(issues);

        // Example: five issues give selectedPosition 4 and flag the last issue. No change
        // notification is sent here.
        if (!issues.isEmpty()) {
            selectedPosition = issues.size() - 1;
            this.issues.get(selectedPosition).setSelected(true);
        } else {
            selectedPosition = 0;
        }
    }

    public void refreshSelection() {
        for (MagazineIssue issue : issues) {
            issue.setSelected(false);
        }
        // After onClick has stored a tapped position, this moves the flag to that issue;
        // notifyDataSetChanged is what makes onBindViewHolder apply the new flags to the rows.
        issues.get(selectedPosition).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MagazineRowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtIssueDate)
        TextView txtIssueDate;
        @BindView(R.id.txtMonth)
        TextView txtMonth;

        private final OnItemSelectedListener presenter;

        public MagazineRowViewHolder(View view, OnItemSelectedListener presenter) {
            super(view);
            this.presenter = presenter;
            ButterKnife.bind(this, view);
        }

        public void bind(MagazineIssue issue) {
            if (!issue.isMonthStart()) {
                txtMonth.setVisibility(View.GONE);
            } else {
                txtMonth.setVisibility(View.VISIBLE);
                txtMonth.setText(issue.getMonthName());
            }

            txtIssueDate.setText(AppUtils.formatCompactDate(issue.getIssueDate()));
        }

        @OnClick(R.id.txtIssueDate)
        public void onClick(View view) {
            // A row with no current adapter position has nothing reliable to report, so the tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = getAdapterPosition();
            presenter.onItemSelected((String) itemView.getTag());
        }

    }
}
