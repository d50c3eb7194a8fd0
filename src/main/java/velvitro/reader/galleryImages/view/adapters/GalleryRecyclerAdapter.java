/*
 * Backs the horizontal thumbnail strip. It keeps its own copy of the URL list, binds one holder
 * per URL and sends taps to an ItemSelectListener. The activity drives selection back through
 * setSelectedPosition, which moves the highlight from the previous holder to the holder now shown
 * at that position. Item spacing comes from a decoration sized by the gallery_image_item_width
 * dimension, added when the adapter is attached.
 */
package velvitro.reader.galleryImages.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import velvitro.reader.base.view.App;
import velvitro.reader.galleryImages.view.adapters.model.GalleryItemViewHolder;
import velvitro.reader.utils.widgets.recyclerview.GallerySpacingDecoration;

public class GalleryRecyclerAdapter extends RecyclerView.Adapter<GalleryItemViewHolder> {

    /**
     * Injected by ButterKnife.bind in the constructor. It must be bound before the decoration is
     * built, or the decoration is given 0.
     */
    @BindDimen(R.dimen.gallery_image_item_width)
    int gallerySize;
    List<String> items = new ArrayList<>();
    private RecyclerView recyclerView;

    private GallerySpacingDecoration itemDecoration;
    GalleryItemViewHolder selectedHolder;
    /**
     * -1 means nothing is selected yet, so the first real position always counts as a change.
     */
    private int selectedPosition = -1;
    private ItemSelectListener listener;

    public GalleryRecyclerAdapter(List<String> items, ItemSelectListener itemListener) {
        new Timer();
        // Resources are taken from App.getCurrentActivity(), so an activity must be current when
        // the adapter is built.
        ButterKnife.bind(this, App.getCurrentActivity());
        this.items.addAll(items);
        this.listener = itemListener;
        this.itemDecoration = new GallerySpacingDecoration(gallerySize);

    }

    private void onItemClick(int position, View view) {
        listener.onItemSelected(position);
    }

    // IMPLEMENTS
    @Override
    public void onBindViewHolder(final GalleryItemViewHolder holder, final int position) {
        // A position past the end of the list leaves the holder unbound.
        if (items.size() > position) {
            holder.bind(items.get(position));
            // The listener captures the position at bind time.
            holder.itemView.setOnClickListener(view -> onItemClick(position,view));
        }
    }

    @Override
    public GalleryItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gallery_recycler_item, parent, false);
        return new GalleryItemViewHolder(v);

    }

    public void setSelectedPosition(final int position) {

        if (selectedPosition != position) {
            if (selectedHolder != null) {
                selectedHolder.setItemSelected(false);
            }
        }
        selectedPosition = position;
        // Returns null when the row at that position is not laid out; in that case no holder is
        // highlighted.
        selectedHolder = (GalleryItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

        if (selectedHolder != null) {
            selectedHolder.setItemSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for setSelectedPosition, which needs it to look up holders.
        this.recyclerView = recyclerView;
        this.recyclerView.addItemDecoration(itemDecoration);
    }

    //Callbacks

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

}
