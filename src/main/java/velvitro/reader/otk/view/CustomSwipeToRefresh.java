package velvitro.reader.otk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout of the web views: a swipe reloads the page.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public CustomSwipeToRefresh(Context context) {
        super(context);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Whether the page is being reloaded from a swipe (then the page is refreshed instead of loaded again)
    public boolean isReloadRequested() {
        return isRefreshing();
    }
}
