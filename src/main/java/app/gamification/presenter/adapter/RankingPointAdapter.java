/*
 * Shows one row per ScoreDetail from PointsPresenter: label, value, amount and subtotal. The list
 * is kept by reference, so the rows reflect later changes to that same list once the adapter is
 * notified.
 */
package app.gamification.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import java.util.List;

import velvitro.reader.gamification.model.network.dto.ScoreDetail;
import velvitro.reader.gamification.presenter.adapter.model.RankingPointRowViewHolder;

public class RankingPointAdapter extends RecyclerView.Adapter<RankingPointRowViewHolder> {

    private List<ScoreDetail> points;

    public RankingPointAdapter(List<ScoreDetail> points) {
        this.points = points;
    }

    @Override
    public RankingPointRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.gamification_point_items, viewGroup, false);
        RankingPointRowViewHolder viewHolder = new RankingPointRowViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RankingPointRowViewHolder viewHolder, final int position) {
        ScoreDetail point = points.get(position);
        // The tag is compared by identity with the current ScoreDetail, and content is set unless
        // that same object is already tagged.
        if (viewHolder.itemView.getTag() != point) {
            viewHolder.setCount(point.getLabel());
            viewHolder.setPoints(point.getValue());
            viewHolder.setMaxPoints(point.getAmount());
            viewHolder.setLimit(point.getSubtotal());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it changes whenever the caller's list does.
        return points.size();
    }
}
