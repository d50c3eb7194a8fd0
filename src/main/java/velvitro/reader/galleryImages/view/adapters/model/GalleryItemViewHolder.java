/*
 * Holds one gallery thumbnail, with image loading and selection highlighting.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.glide.GlideHelper;

/** A thumbnail of the gallery strip (GalleryRecyclerAdapter); the selected one is highlighted. */
public class GalleryItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_photo_view)
    View container;
    @BindView(R.id.photo_view)
    ImageView photoView;
    @BindView(R.id.background_selected)
    View backgroundSelected;

    public GalleryItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Loading goes through the shared GlideHelper instance into photoView.
     */
    public void bind(String url) {
        GlideHelper.getInstance().loadImage(url, photoView);
    }

    /**
     * INVISIBLE rather than GONE keeps the highlight's space, so the thumbnail does not shift when
     * the selection changes.
     */
    public void setItemSelected(boolean selected) {
        backgroundSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
