/*
 * Builds a NavigationAdapter from the reader bridge's annotations and forwards a picked entry to
 * the reader view. openItem builds the adapter itself if createAdapter has not been called yet.
 */
package app.navigation;

import app.navigation.adapter.NavigationAdapter;
import app.reader.toc.ChapterInfo;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;

public class NavigationController {

    private final ReaderViewCallbacks readerView;
    private NavigationAdapter adapter;

    public NavigationController(ReaderViewCallbacks readerView) {
        this.readerView = readerView;
    }

    public NavigationAdapter createAdapter() {
        this.adapter = new NavigationAdapter(readerView.getBridge().getAnnotations());
        return this.adapter;
    }

    public void openItem(int index) {
        if (adapter == null) {
            adapter = createAdapter();
        }
        // getItem returns null for an index at or past the end, so the view then receives null.
        ChapterInfo item = adapter.getItem(index);
        readerView.onPageSelected(item);
    }
}
