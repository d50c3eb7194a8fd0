/*
 * Shows a paginated list of past challenges with divider lines, an empty-state view, a loading
 * overlay and filter support. Android calls it in order: onCreate builds the presenter,
 * onCreateView inflates and binds the views and sets the empty message, and onViewCreated attaches
 * the presenter's adapter and asks for the first page. The presenter then calls back through
 * ChallengesHistoryView. Those callbacks post their changes to the matching view's queue, so they
 * run on the UI thread after the current work. setFilters and scrollToTopAndRefresh pass user
 * actions on to the presenter.
 */
package velvitro.reader.challenge.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.modules.challenge.presenter.ChallengeListPresenter;
import app.modules.challenge.presenter.FieldChangeListener;
import app.modules.challenge.model.filter.ChallengeFilterType;

import es.velvitro.vodafone.R;

import java.util.HashMap;
import java.util.Objects;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesHistoryFragment extends BaseFragment implements ChallengesHistoryView {

    @BindView(R.id.rvChallenges)
    protected PaginationRecyclerView rvChallenges;

    @BindView(R.id.viewEmpty)
    protected View viewEmpty;

    @BindView(R.id.text_empty_message)
    AppCompatTextView mEmptyTextView;

    @BindString(R.string.CHALLENGES_EMPTY_HISTORY)
    String mEmptyLabel;

    @BindView(R.id.loading_view)
    protected NotTouchableLoadingView loadingView;

    /**
     * Typed as FieldChangeListener but set to a ChallengeListPresenter in onCreate. Every method
     * that uses it assumes onCreate has already run; before that it is null.
     */
    private FieldChangeListener presenter;

    public static ChallengesHistoryFragment newInstance() {
        return new ChallengesHistoryFragment();
    }

    /**
     * Needs the presenter from onCreate and the views bound in onCreateView. The adapter comes
     * from the presenter, created with argument 0.
     */
    private void setupRecyclerView() {
        final DividerItemDecoration decoration = new DividerItemDecoration(App.getAppContext(), DividerItemDecoration.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(App.getAppContext(), R.drawable.line_divider);
        // requireNonNull throws a NullPointerException at once if the divider drawable cannot be
        // loaded, rather than handing null to the decoration.
        decoration.setDrawable(Objects.requireNonNull(divider));
        rvChallenges.addItemDecoration(decoration);
        rvChallenges.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvChallenges.setAdapter(this.presenter.createAdapter(0));
    }

    private void hideEmptyView() {
        viewEmpty.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void refreshPresenterData() {
        presenter.refresh();
    }


    private void showEmptyView() {
        viewEmpty.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        showStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideEmptyState() {
        // Posting defers the change to the UI thread, so the presenter can call this from a
        // background thread.
        viewEmpty.post(this::hideEmptyView);
    }

    @Override
    public void showErrorMessage() {
        runOnHost(this::showErrorView);
    }

    @Override
    public void showEmptyState() {
        viewEmpty.post(this::showEmptyView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // Runs after setupRecyclerView, so the adapter exists before the first page arrives.
        this.presenter.loadPage();
    }

    @Override
    public void hideLoading() {
        loadingView.post(this::hideLoadingView);
    }

    @Override
    public void showLoading() {
        loadingView.post(this::showLoadingView);
    }


    @Override
    public void reloadChallenges() {
        // The refresh is queued on the list's UI thread instead of running at once in the caller.
        rvChallenges.post(this::refreshPresenterData);
    }

    /**
     * Hands the checkbox map to the presenter. Calling this before onCreate throws, because
     * presenter is still null.
     */
    public void setFilters(HashMap<ChallengeFilterType, Boolean> filterSelections) {
        presenter.onFilterChanged(filterSelections);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated, which needs it for the adapter and the first page
        // load.
        this.presenter = new ChallengeListPresenter(this);
    }

    public void scrollToTopAndRefresh() {
        // The smooth scroll and the reload start together; the scroll animation does not wait for
        // the reload.
        rvChallenges.smoothScrollToPosition(0);
        presenter.reload();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_challenges_history, container, false);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        // Set only after binding, since both mEmptyTextView and mEmptyLabel are filled by
        // ButterKnife.bind.
        mEmptyTextView.setText(mEmptyLabel);
        return view;
    }
}
