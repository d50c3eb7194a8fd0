/*
 * Shows up to four image thumbnails in a row and opens a gallery of every image when one is
 * tapped. setImages keeps the caller's list and refreshes. The visible count is capped at columns,
 * and the last visible cell gets an overlay count of the images past the cap. Once attached, the
 * adapter waits for the first layout with a non-zero size, derives itemWidth from the RecyclerView
 * width and refreshes, so holders created from then on are one column wide.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.galleryImages.view.dialog.ImageGallery;
import velvitro.reader.library.model.network.response.LibraryRecord;
import velvitro.reader.record.presenter.adapter.model.carousel.ImageRowViewHolder;

public class ImageCarouselAdapter extends RecyclerView.Adapter<ImageRowViewHolder> {

    /**
     * Both the number of visible cells and the divisor for the cell width.
     */
    private int columns = 4;
    /**
     * Zero until the first sized layout; while it is zero, new holders keep the width from their
     * layout.
     */
    private int itemWidth = 0;

    private List<LibraryRecord> images = new ArrayList<>();
    private RecyclerView recyclerView;

    public void setImages(List<LibraryRecord> images) {
        // The list itself is kept, not copied.
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageRowViewHolder holder, int position) {
        if (images.size() > position) {
            holder.itemView.setTag(images);
            holder.setImageUrl(images.get(position).buildImageUrl());
            // Only the last visible cell gets images.size() minus columns: 7 images give cell 3 a
            // count of 3, 4 images give 0, 3 images give -1. Every other cell gets -1.
            holder.setOverlayCount(position == getItemCount() - 1
                    ? images.size() - columns
                    : -1);

            holder.itemView.setOnClickListener((view) -> openImageGallery(holder, position, view));
        }
    }

    private void openImageGallery(ImageRowViewHolder holder, int position, View view) {
        // The gallery gets URLs for every image, including those past the visible cells, and opens
        // at the tapped position.
        List<String> images = new ArrayList<>();
        for (LibraryRecord img : this.images) {
            images.add(img.buildImageUrl());
        }

        ImageGallery gallery = new ImageGallery(holder.itemView.getContext(), images, position);
        gallery.show();
    }

    @Override
    public ImageRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalog_details_image_item_layout, parent, false);
        ImageRowViewHolder holder = new ImageRowViewHolder(view);

        if (itemWidth > 0) {
            holder.setWidth(itemWidth);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 10 images show 4 cells and 2 images show 2.
        return images.size() > columns
                ? columns
                : images.size();
    }

    @Override
    public void onAttachedToRecyclerView(@androidx.annotation.NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setEnabled(false);

        // We want to calculate the right size for the item
        // when the recycler view will be ready and call notifyDataSetChanged()
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on each layout pass until the view has a width or a height, then removes
                // itself so that the width is worked out only once.
                if (ImageCarouselAdapter.this.recyclerView.getHeight() > 0 ||
                        ImageCarouselAdapter.this.recyclerView.getWidth() > 0) {
                    ImageCarouselAdapter.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Example: a width of 1080 gives itemWidth 270. If only the height is
                    // non-zero, itemWidth becomes 0 and holders are not resized.
                    itemWidth = ImageCarouselAdapter.this.recyclerView.getWidth() / columns;
                    notifyDataSetChanged();
                }
            }
        });
    }
}
