/*
 * The constructor binds the four views by id. The setters then load the picture through the shared
 * GlideHelper, show or hide the count overlay and size the tile, so each one can be called again
 * when the holder is reused.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.glide.GlideHelper;

/** One thumbnail of the record page's image strip; the last one shows "+N" when there are more images. */
public class ImageRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_gallery_item)
    View container;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.container_more_images)
    View containerMoreImages;
    @BindView(R.id.more_images)
    TextView moreImages;

    public ImageRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void setImageUrl(String url) {
        GlideHelper.getInstance().loadImage(url, image);
    }

    /**
     * Zero or a negative count hides the overlay; for example, 3 shows "+3" and 0 hides it.
     */
    public void setOverlayCount(int count) {
        if (count > 0) {
            moreImages.setText("+".concat(String.valueOf(count)));
            containerMoreImages.setVisibility(View.VISIBLE);
        } else {
            containerMoreImages.setVisibility(View.GONE);
        }
    }

    /**
     * Width and height get the same value, so the tile stays square. A container without layout
     * params is left unchanged.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = width;
            container.setLayoutParams(params);
        }
    }
}
