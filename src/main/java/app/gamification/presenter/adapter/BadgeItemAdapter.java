/*
 * Lists the badges of one category with each badge's title, icon, description, how often it was
 * won and, in some cases, a progress bar. A badge counts as not won when timesWon is 0, or when
 * timesWon is null and progress differs from goal. It counts as won once when timesWon is 1, or
 * when timesWon is null and progress equals goal. Otherwise the win count is filled into a
 * template. On tablets, detected at attach time, the last two rows hide their divider; elsewhere
 * only the last row does.
 */
package app.gamification.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.gamification.network.model.BadgeData;
import app.gamification.presenter.GamificationPresenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.gamification.presenter.adapter.model.BadgeItemViewHolder;
import velvitro.reader.utils.AppUtils;

public class BadgeItemAdapter extends RecyclerView.Adapter<BadgeItemViewHolder> {
    private RecyclerView recyclerView;
    private boolean showLoadMore;
    private List<BadgeData> badges = new ArrayList<>();

    @Override
    public BadgeItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.layout_item_badge, viewGroup, false);
        BadgeItemViewHolder viewHolder = new BadgeItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BadgeItemViewHolder viewHolder, final int position) {
        BadgeData badgeData = badges.get(position);
        // The tag holds the BadgeData this holder last showed, compared by identity. Rebinding the
        // same object skips the content setup, but the divider handling below always runs.
        if (viewHolder.itemView.getTag() != badgeData) {
            viewHolder.itemView.setTag(badgeData);

            viewHolder.setTitle(badgeData.getName());
            viewHolder.loadIcon(badgeData.getImageUrl());
            viewHolder.setSubtitle(badgeData.getDescription());

            if ((badgeData.getTimesWon() == null && badgeData.getProgress() != badgeData.getGoal()) ||
                    (badgeData.getTimesWon() != null && badgeData.getTimesWon() == 0)) {
                viewHolder.hideWon();
                // A not-won badge gets the muted colour and no won label; won badges use the app
                // colour.
                viewHolder.setIconStyle(R.color.color_13, viewHolder.itemView.getContext());
            } else if ((badgeData.getTimesWon() == null && badgeData.getProgress() == badgeData.getGoal()) ||
                    (badgeData.getTimesWon() == 1)) {
                viewHolder.showWon();
                viewHolder.setWon(viewHolder.itemView.getContext().getString(R.string.GAMIFICATION_WON_ONCE));
                viewHolder.setIconStyle(R.color.app_color, viewHolder.itemView.getContext());
            } else {
                viewHolder.showWon();
                viewHolder.setIconStyle(R.color.app_color, viewHolder.itemView.getContext());
                // The count replaces the {cantidad} placeholder; for example, timesWon 4 puts 4
                // there.
                viewHolder.setWon(App.getStringRes(R.string.GAMIFICATION_WON_SEVERAL_TIMES)
                        .replace("{cantidad}", String.valueOf(badgeData.getTimesWon().intValue())));
            }

            // The bar appears only when progress is above both 1 and goal. For example, progress 7
            // with goal 5 sets max 7, value 5 and the text 5/7.
            if (badgeData.getProgress() > 1 && badgeData.getProgress() > badgeData.getGoal()) {
                viewHolder.showProgress();
                viewHolder.setProgressMax(badgeData.getProgress());
                viewHolder.setProgressValue(badgeData.getGoal());
                viewHolder.setPosition(badgeData.getGoal() + "/"
                        + badgeData.getProgress());
            } else {
                viewHolder.hideProgress();
            }
        }
        // With showLoadMore and at least two badges, the last two positions hide the divider; with
        // 5 badges, that is positions 3 and 4.
        if (showLoadMore && badges.size() > 1 && (position == badges.size() - 1 ||
                position == badges.size() - 2)) {
            viewHolder.hideDivider();
        } else if (!showLoadMore && position == badges.size() - 1) {
            viewHolder.hideDivider();
        }
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public BadgeItemAdapter(GamificationPresenter presenter) {
    }

    public void setBadges(List<BadgeData> badges) {
        this.badges.clear();
        this.badges.addAll(badges);
        // The adapter must be attached before this runs, because the refresh is posted through
        // recyclerView.
        recyclerView.post(this::notifyDataSetChanged);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Read once per attach; the divider rules in onBindViewHolder depend on it.
        showLoadMore = AppUtils.isTablet();
    }
}
