package velvitro.reader.utils.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks its adapter for the next page when the user scrolls to the last item.
 * The adapter takes part by implementing {@link PaginationListener}: it is called with the page
 * size and the offset (number of items already shown) of the page to load.
 */
public class PaginationRecyclerView extends RecyclerView {

    public static final int PAGE_SIZE = 20;
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int PAGE_LIMIT = 20;
    public static final int SEARCH_PAGE_SIZE = 20;
    public static final int EMPTY_SEARCH_PAGE_SIZE = 10;
    public static final int DEFAULT_SCROLL_POSITION = 0;

    // Item count when the last page was requested, so a page is only requested once
    private int requestedCount = -1;

    public PaginationRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public PaginationRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaginationRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx > 0 || dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        requestedCount = -1;
        super.setAdapter(adapter);
    }

    public void scrollToItem(int position) {
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    private void checkLoadMore() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof PaginationListener) || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount < requestedCount) {
            // the list was reloaded from the start
            requestedCount = -1;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (itemCount > 0 && lastVisible >= itemCount - 1 && itemCount != requestedCount) {
            requestedCount = itemCount;
            notifyLoadMore((PaginationListener) adapter, PAGE_SIZE, itemCount);
        }
    }

    // The adapters of the app name this callback differently; each overrides one of them
    private static void notifyLoadMore(PaginationListener listener, int pageSize, int offset) {
        listener.onItemMoved(pageSize, offset);
        listener.onItemMove(pageSize, offset);
        listener.onItemsMoved(pageSize, offset);
        listener.onMove(pageSize, offset);
        listener.onLoadMore(pageSize, offset);
    }

    /**
     * Implemented by the adapters of a PaginationRecyclerView to load the next page:
     * the first argument is the page size, the second the offset of the page.
     */
    public interface PaginationListener {
        default void onItemMoved(int pageSize, int offset) {
        }

        default void onItemMove(int pageSize, int offset) {
        }

        default void onItemsMoved(int pageSize, int offset) {
        }

        default void onMove(int pageSize, int offset) {
        }

        default void onLoadMore(int pageSize, int offset) {
        }
    }
}
