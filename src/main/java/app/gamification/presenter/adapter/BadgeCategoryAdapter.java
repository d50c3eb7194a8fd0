/*
 * Shows one row per badge category, each row holding that category's badges through
 * BadgeViewHolder. Categories come from GamificationPresenter as an insertion-ordered map, and
 * position n binds the n-th key and its badge list. The adapter remembers the RecyclerView it is
 * attached to and posts refreshes through it, so setCategories needs the adapter to be attached
 * first.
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
import java.util.LinkedHashMap;
import java.util.List;

import velvitro.reader.gamification.presenter.adapter.model.BadgeViewHolder;

public class BadgeCategoryAdapter extends RecyclerView.Adapter<BadgeViewHolder> {

    private GamificationPresenter presenter;
    /**
     * Owned by the adapter: setCategories clears and refills it rather than keeping the caller's
     * map, and its insertion order fixes row order.
     */
    private LinkedHashMap<Integer, List<BadgeData>> categories = new LinkedHashMap<>();
    private RecyclerView recyclerView;

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.layout_reciclerview_badges, viewGroup, false);
        BadgeViewHolder viewHolder = new BadgeViewHolder(itemView, presenter);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder viewHolder, int position) {
        if (categories.size() > 0) {
        // Keys and values are copied to lists so they can be indexed by position. Both follow the
        // same insertion order, so the n-th badge list matches the n-th category id. For example,
        // map {2:[a,b], 0:[c]} binds position 1 to category 0 with [c].
        List<BadgeData> badges = new ArrayList<>(categories.values()).get(position);
        int category = new ArrayList<>(categories.keySet()).get(position);
        String title;
        // Category ids 0 to 5 map to their own string resources; any other id gets an empty title.
        switch (category) {
            case 0:
                title = viewHolder.itemView.getContext().getString(R.string.GAMIFICATION_BADGES_CATEGORY_0);
                break;
            case 1:
                title = viewHolder.itemView.getContext().getString(R.string.GAMIFICATION_BADGES_CATEGORY_1);
                break;
            case 2:
                title = viewHolder.itemView.getContext().getString(R.string.GAMIFICATION_BADGES_CATEGORY_2);
                break;
            case 3:
                title = viewHolder.itemView.getContext().getString(R.string.GAMIFICATION_BADGES_CATEGORY_3);
                break;
            case 4:
                title = viewHolder.itemView.getContext().getString(R.string.GAMIFICATION_BADGES_CATEGORY_4);
                break;
            case 5:
                title = viewHolder.itemView.getContext().getString(R.string.GAMIFICATION_BADGES_CATEGORY_5);
                break;
            default:
                title = "";
        }
        viewHolder.setTitle(title);
        viewHolder.bindBadges(badges);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // category row.
        return position;
    }

    public BadgeCategoryAdapter(GamificationPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCategories(LinkedHashMap<Integer, List<BadgeData>> categories) {
        this.categories.clear();
        this.categories.putAll(categories);
        // The refresh is posted to run later on the RecyclerView's thread instead of immediately.
        // recyclerView stays null until onAttachedToRecyclerView runs.
        recyclerView.post(this::notifyDataSetChanged);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
