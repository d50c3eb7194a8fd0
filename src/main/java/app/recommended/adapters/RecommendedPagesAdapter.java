package app.recommended.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q;
import androidx.fragment.app.z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.recommended.presenter.RecommendedPresenter;
import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesItemView;

public class RecommendedPagesAdapter extends z {

    private RecommendedPresenter dataSource;
    private List<RecommendedPagesItemView> pageViews = new ArrayList<>();

    public RecommendedPagesAdapter(q fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int d() {
        return pageViews.size();
    }

    @Override
    public void j() {
        pageViews = new ArrayList<RecommendedPagesItemView>(Collections.nCopies(dataSource.getCount(), null));
        super.j();
    }

    @Override
    public Fragment v(int position) {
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
    public int e(Object object) {
        return -2;
    }
}
