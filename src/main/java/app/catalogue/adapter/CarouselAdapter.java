/*
 * Lays out the catalogue home as a vertical list of carousel rows, one per CatalogSection, each
 * bound by a CatalogCarouselRowViewHolder that also gets the CatalogPresenter for clicks.
 * setSections replaces the shared list and posts a full refresh to the RecyclerView kept from
 * onAttachedToRecyclerView, so the adapter must be attached before the first setSections call.
 */
package app.catalogue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.catalogue.section.CatalogSection;
import app.catalogue.section.CatalogType;
import app.catalogue.presenter.CatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.catalogue.presenter.adapter.model.CatalogCarouselRowViewHolder;
import velvitro.reader.utils.AppUtils;

public class CarouselAdapter extends RecyclerView.Adapter<CatalogCarouselRowViewHolder> {

    private final CatalogPresenter listener;
    private final List<CatalogSection> sections = new ArrayList<>();
    private RecyclerView recyclerView;

    public CarouselAdapter(CatalogPresenter listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as view type gives each row its own holder pool, so holders are reused
     * only at the same index, matching the position-based ids.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(CatalogCarouselRowViewHolder holder, int position) {
        if (sections.size() > position) {
            CatalogSection item = sections.get(position);

            // Only the final row gets 16 dp below it; with three sections that is position 2.
            if (position == getItemCount() - 1) {//Last item
                RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
                params.setMargins(0, 0, 0, AppUtils.dpToPixels(16));
            }

            // Identity check on the tagged section: the row is rebound only when a different
            // CatalogSection instance reaches this holder.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);
                String title = "";
                // Only the three generic types show their own getTitle text; every other type
                // passes an empty title to bindHeader. Types are compared by their string values.
                if (item.getType().toString().equals(CatalogType.GENERIC.toString()) ||
                        item.getType().toString().equals(CatalogType.GENERIC_BY_SELECTION.toString()) ||
                        item.getType().toString().equals(CatalogType.GENERIC_BY_LIST_SELECTION.toString())) {
                    title = item.getTitle();
                }
                holder.bindHeader(item.getType(), title);
                // List-selection sections carry user lists, so they bind those; all other types
                // bind records.
                if (item.getType().toString().equals(CatalogType.GENERIC_BY_LIST_SELECTION.toString())) {
                    holder.bindUserLists(item.getLists());
                } else {
                    holder.bindRecords(item.getRecords());
                }
            }
        }
    }

    @Override
    public CatalogCarouselRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_carousel_item_layout, parent, false);
        return new CatalogCarouselRowViewHolder(view, listener);
    }

    public void setSections(List<CatalogSection> items) {
        sections.clear();
        sections.addAll(items);
        recyclerView.post(this::notifyDataSetChanged);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
