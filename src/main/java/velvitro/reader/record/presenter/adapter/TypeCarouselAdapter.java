/*
 * Lists recommendation groups. Each row shows the group's source as its title and passes the
 * group's records to its holder. Groups are added only through addItem, and nothing in this
 * adapter removes them. Each position is its own id and view type.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.search.model.RecordRecommendations;
import app.feature.record.presenter.RecordPresenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.presenter.adapter.model.carousel.TypeCarouselRowViewHolder;

/** Carousel adapter
 *
 */
public class TypeCarouselAdapter extends RecyclerView.Adapter<TypeCarouselRowViewHolder> {

    private final RecordPresenter listener;
    private List<RecordRecommendations> items;

    public TypeCarouselAdapter(RecordPresenter listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(TypeCarouselRowViewHolder holder, int position) {
        RecordRecommendations item;
        if (items.size() > position) {
            item = items.get(position);

            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);

                // Title and nested records are set only when a new group object reaches this
                // holder.
                holder.setTitle(item.getSource());
                holder.setRecords(item.getRecords());
            }
        }
    }

    @Override
    public TypeCarouselRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalog_carousel_item_layout, parent, false);
        return new TypeCarouselRowViewHolder(view, listener);
    }

    /**
     * Appends to the end, so adding the same group twice shows it in two rows.
     */
    public void addItem(RecordRecommendations item) {
        items.add(item);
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
}
