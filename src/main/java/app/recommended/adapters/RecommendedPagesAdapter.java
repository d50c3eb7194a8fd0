/*
 * Shows one recommendation page per item of a RecommendedPresenter, caching the created page
 * fragments in a list indexed by position. setDataSource must be called before
 * notifyDataSetChanged, which sizes that list to the presenter's count with empty slots. Until
 * then, getCount reports no pages.
 */
package app.recommended.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.recommended.presenter.RecommendedPresenter;
import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesItemView;

public class RecommendedPagesAdapter extends FragmentStatePagerAdapter {

    private RecommendedPresenter dataSource;
    private List<RecommendedPagesItemView> pageViews = new ArrayList<>();

    public RecommendedPagesAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // nCopies returns an immutable list, so it is copied into an ArrayList to allow set() in
        // getItem. Every slot goes back to null, so pages are rebuilt after each change.
        pageViews = new ArrayList<RecommendedPagesItemView>(Collections.nCopies(dataSource.getCount(), null));
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The else branch runs only when the same position is requested twice between data
        // changes; it then just updates that page's item.
        if (pageViews.get(position) == null) {
            RecommendedPagesItemView itemFragment = new RecommendedPagesItemView(dataSource.getItem(position));
            pageViews.set(position, itemFragment);
        } else {
            pageViews.get(position).setRecommendedItem(dataSource.getItem(position));
        }
        return pageViews.get(position);
    }

    public void setDataSource(RecommendedPresenter dataSource) {
        this.dataSource = dataSource;
    }

    // -2: every page is reported as changed, so all pages are rebuilt
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
