/*
 * Sets grid item offsets so each column takes an equal share of the spacing, with full spacing on
 * the outer edges and between rows.
 */
package velvitro.reader.utils.widgets.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the items of a grid of [column] columns
 */
class SpacingItemDecoration(private val spacing: Int, private val column: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val columnIndex = position % column
        // E.g. spacing 30 and 3 columns give left 30, 20, 10 and right 10, 20, 30, so each gap
        // between columns adds up to 30.
        outRect.left = spacing - columnIndex * spacing / column
        outRect.right = (columnIndex + 1) * spacing / column
        // Only the first row gets a top offset; the bottom offset separates each row from the
        // next.
        if (position < column) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
