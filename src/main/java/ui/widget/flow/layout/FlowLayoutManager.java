package ui.widget.flow.layout;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Lays items out one after another, wrapping to a new line when the current one is full (onboarding tags).
 */
public class FlowLayoutManager extends FlexboxLayoutManager {

    public FlowLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection, FlexWrap.WRAP);
    }

    /**
     * @param orientation RecyclerView.HORIZONTAL to flow in rows, RecyclerView.VERTICAL to flow in columns
     */
    public void setOrientation(int orientation) {
        setFlexDirection(orientation == RecyclerView.HORIZONTAL ? FlexDirection.ROW : FlexDirection.COLUMN);
    }
}
