/*
 * Binds RankingEntry rows for the top ten of a ranking plus, for longer lists, extra rows. Lists
 * of ten or fewer entries show exactly their size, while longer lists report size + 1 items.
 * Positions 0 to 9 show entries in list order with their 1-based position, medals on the first
 * three and the current user highlighted. Position 10 only resets its holder. Every position after
 * 10 rebinds entry 10 with its stored rank, highlighted and without a medal.
 */
package app.gamification.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.gamification.network.model.RankingEntry;

import java.util.List;

import velvitro.reader.gamification.presenter.adapter.model.RankingRowViewHolder;
import velvitro.reader.utils.AppPreferences;

public class RankingAdapter extends RecyclerView.Adapter<RankingRowViewHolder> {

    private List<RankingEntry> rankings;
    private boolean isShortList = false;

    public RankingAdapter(List<RankingEntry> rankings) {
        this.rankings = rankings;
        // Decided once from the size at construction; for example, 12 entries give 13 items, while
        // 10 entries give 10.
        isShortList = rankings.size() <= 10;
    }

    @Override
    public RankingRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.gamification_ranking_items, viewGroup, false);
        RankingRowViewHolder viewHolder = new RankingRowViewHolder(itemView);
        return viewHolder;
    }

    // First letters of the first and last words; otherwise the first character
    private String getInitials(String name) {
        // For example, Ann Lee becomes AL. Bob does not match, since it has no space, so it stays
        // Bob and is cut below to B. Ann B also does not match, because the last word needs at
        // least two characters.
        String initials = name.replaceAll("^\\s*([a-zA-Z]).*\\s+([a-zA-Z])\\S+$", "$1$2");
        if (initials.length() > 2)
            return initials.substring(0, 1);
        return initials;
    }

    @Override
    public void onBindViewHolder(RankingRowViewHolder viewHolder, final int position) {
        if (position < 10) {
            RankingEntry ranking = rankings.get(position);
            if (viewHolder.itemView.getTag() != ranking) {
                viewHolder.setName(ranking.getName());
                // In the top ten, the shown rank is position + 1 rather than the entry's own rank.
                viewHolder.setRankPosition(position + 1);
                if (ranking.getPicture() != null && !ranking.getPicture().isEmpty()) {
                    // picture holds the colour value that RankingPresenter set from PictureColor.
                    // Initials come from the full name, or from name when the full name is empty.
                    String fullName = ranking.getFullName().isEmpty() ? ranking.getName() : ranking.getFullName();
                    viewHolder.showInitialAvatar(ranking.getPicture(), getInitials(fullName));
                } else if (ranking.getImageUrl() != null && !ranking.getImageUrl().isEmpty()) {
                    viewHolder.loadAvatar(ranking.getImageUrl());
                }
                viewHolder.setPoints(ranking.getPoints());
                viewHolder.setMedalVisible(position < 3);
                viewHolder.setHighlighted(ranking.getUserId().equals(AppPreferences.getInstance().getUserId()));
            }
        } else if (position == 10) {
            viewHolder.reset();
        } else if (rankings.size() > 10) {
            RankingEntry ranking = rankings.get(10);
            viewHolder.setName(ranking.getName());
            // Past the top ten, the entry's own rank is shown, because list position no longer
            // matches it.
            viewHolder.setRankPosition(ranking.getRank());
            if (ranking.getPicture() != null && !ranking.getPicture().isEmpty()) {
                String fullName = ranking.getFullName().isEmpty() ? ranking.getName() : ranking.getFullName();
                viewHolder.showInitialAvatar(ranking.getPicture(), getInitials(fullName));
            } else if (ranking.getImageUrl() != null && !ranking.getImageUrl().isEmpty()) {
                viewHolder.loadAvatar(ranking.getImageUrl());
            }
            viewHolder.setPoints(ranking.getPoints());
            viewHolder.setMedalVisible(false);
            viewHolder.setHighlighted(true);
        }
    }

    @Override
    public int getItemCount() {
        return isShortList ? rankings.size() : rankings.size() + 1;
    }
}
