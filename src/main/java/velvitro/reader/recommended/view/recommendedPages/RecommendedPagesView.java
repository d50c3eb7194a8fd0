/*
 * Hosts the ViewPager of recommendation pages together with the accept and reject buttons.
 * setRecommendedPresenter must run before setupPager, because setupPager hands the presenter to
 * the new RecommendedPagesAdapter as its data source at that moment. The page index recorded by
 * onPageSelected decides which presenter item an accept or reject click acts on.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.recommended.adapters.RecommendedPagesAdapter;
import app.recommended.presenter.RecommendedPresenter;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.RipplePulseLayout;

public class RecommendedPagesView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    @BindView(R.id.recommended_pager)
    ViewPager pager;

    /**
     * Starts at 0, which matches the pager's first page, because onPageSelected reports only later
     * page changes.
     */
    private int position;

    private RecommendedPresenter presenter;

    private RecommendedPagesAdapter adapter;

    public RecommendedPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupPager(Context context, FragmentManager fragmentManager) {
        // inflate with attachToRoot true returns this view, so ButterKnife binds this object's own
        // fields against the children just added to it.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_recommended_pages, this, true));

        adapter = new RecommendedPagesAdapter(fragmentManager);
        adapter.setDataSource(presenter);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs setupPager to have run first, because the adapter is created there.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @OnClick({R.id.reject_recommended, R.id.accept_recommended})
    public void onClick(View view) {
        // A RipplePulseLayout button starts pulsing and is stopped 1000 ms later by a task posted
        // on the same view.
        if (view instanceof RipplePulseLayout) {
            RipplePulseLayout v = (RipplePulseLayout) view;
            v.startPulse();
            view.postDelayed(v::stopPulse, 1000);
        }

        switch (view.getId()) {
            case R.id.accept_recommended:
                AnalyticsHelper.getInstance().logEvent("EVENT_RECOMMENDATIONS_ACCEPT");
                // Accept passes the item on the current page to syncItem, and reject passes it to
                // onItemClicked. With no presenter set, only the analytics event is logged.
                if (presenter != null) presenter.syncItem(presenter.getItem(position));
                break;

            case R.id.reject_recommended:
                AnalyticsHelper.getInstance().logEvent("EVENT_RECOMMENDATIONS_REJECT");
                if (presenter != null) presenter.onItemClicked(presenter.getItem(position));
                break;
        }
    }

    public void setRecommendedPresenter(RecommendedPresenter presenter) {
        this.presenter = presenter;
    }
}
