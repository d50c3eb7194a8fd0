package velvitro.reader.utils.widgets.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest to the center and tells which one it is
 */
public class CenterSnapHelper extends LinearSnapHelper {

    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * @return adapter position of the snapped (centered) item, or RecyclerView.NO_POSITION
     */
    public int getSnapPosition() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = findSnapView(recyclerView.getLayoutManager());
        return snapView == null ? RecyclerView.NO_POSITION : recyclerView.getLayoutManager().getPosition(snapView);
    }
}
