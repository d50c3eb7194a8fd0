/*
 * Shows the badge list in a horizontal RecyclerView whose adapter comes from a
 * GamificationPresenter; the presenter loads badges on each resume and reports back through the
 * GamificationView callbacks, which switch between the list and a disconnection view. The
 * presenter is created in onCreateView, so it exists before onResume calls loadBadges.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.gamification.presenter.GamificationPresenter;

import es.velvitro.vodafone.R;

import velvitro.reader.gamification.view.widget.BadgeDividerDecoration;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class BadgeFragment extends SecondaryNavFragment implements GamificationView {

    @BindView(R.id.recycle_badges)
    RecyclerView recycleParent;

    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;

    @BindView(R.id.view_disconnection)
    LinearLayout viewDisconnection;

    private GamificationPresenter presenter;

    public static BadgeFragment newInstance() {
        return new BadgeFragment();
    }

    private void setLoading(boolean isVisible) {
        // Passing true hides the loading view and false shows it; the null check guards calls made
        // before the views are bound.
        if (loadingView != null) loadingView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the spinner and the list and shows the disconnection view in their place.
        setLoading(true);
        recycleParent.setVisibility(View.GONE);
        viewDisconnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are reloaded every time the fragment resumes, and the loading view is shown until
        // hideLoading or showEmptyState hides it.
        presenter.loadBadges();
        setLoading(false);
    }

    @Override
    public void showEmptyState() {
        setLoading(true);
        // Hides the spinner and the disconnection view and shows the list.
        recycleParent.setVisibility(View.VISIBLE);
        viewDisconnection.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamification_badge;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // scrolling parent.
        recycleParent.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        presenter = new GamificationPresenter(this);

        recycleParent.setLayoutManager(new HorizontalLayoutManager(host));
        BadgeDividerDecoration itemDecorator = new BadgeDividerDecoration(getContext());
        recycleParent.addItemDecoration(itemDecorator);
        recycleParent.setAdapter(presenter.getBadgeAdapter());

        return view;
    }
}
