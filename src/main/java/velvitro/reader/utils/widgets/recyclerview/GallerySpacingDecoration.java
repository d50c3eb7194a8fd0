/*
 * Adds left padding to the first item and right padding to the last, so that either end of the
 * list can bring an item of the given width to the middle.
 */
package velvitro.reader.utils.widgets.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads the first and the last item of a horizontal gallery so that they can be centered
 */
public class GallerySpacingDecoration extends RecyclerView.ItemDecoration {

    private final int itemWidth;

    public GallerySpacingDecoration(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Half the width left beside one item, e.g. list 1080 and item 600 give 240, clamped at 0
        // when the item is wider; a single item gets it on both sides.
        int sidePadding = Math.max(0, (parent.getWidth() - itemWidth) / 2);
        if (position == 0) {
            outRect.left = sidePadding;
        }
        if (position == count - 1) {
            outRect.right = sidePadding;
        }
    }
}
