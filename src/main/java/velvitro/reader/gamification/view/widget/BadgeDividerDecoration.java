/*
 * Paints a horizontal badge divider below list rows, drawn on top of the rows after they have
 * drawn themselves. Each line spans the RecyclerView's width minus a fixed 27-pixel margin on each
 * side and is skipped for index childCount - 1.
 */
package velvitro.reader.gamification.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.AppUtils;

public class BadgeDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One drawable is reused for every row by moving its bounds before each draw, and its
     * intrinsic height sets the line's thickness.
     */
    private Drawable divider;

    public BadgeDividerDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider_badge);
        float dpDip16 = AppUtils.dpToPx(16f);
        InsetDrawable insetDrawable = new InsetDrawable(divider, (int) dpDip16, 0, (int) dpDip16, 0);
        DividerItemDecoration dividerItemDecorator = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        dividerItemDecorator.setDrawable(insetDrawable);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = 27;
        final int right = parent.getWidth() - left;

        // The loop runs over the adapter's item count but reads the child at the same index among
        // the attached views, so indexes with no attached child return null and are passed over.
        final int childCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            if (i != childCount - 1) { // skip last
                View child = parent.getChildAt(i);
                if (child == null) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Example: a child whose bottom is 200 with a bottom margin of 8 and a divider 2
                // pixels high gets bounds from 27 to width - 27 horizontally and from 208 to 210
                // vertically.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
