/*
 * Screen that lists recommendations and implements RecommendedView for a RecommendedPresenter.
 * onCreateView inflates the layout, binds views, sets the title and creates the presenter. It then
 * passes the presenter to the pages view and sets up the tutorial pager, which starts hidden.
 * Presenter calls switch among the pages view, the empty or not-available view, the tutorial and a
 * loading overlay, posting each visibility change to the view's message queue. Snackbars and a
 * dialog report checkouts and errors, and the host activity, when it implements MainView, handles
 * toolbar and refresh requests.
 */
package velvitro.reader.recommended.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import app.recommended.presenter.RecommendedPresenter;
import app.recommended.store.db.RecommendedItem;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class RecommendedFragment extends BaseFragment implements RecommendedView, RecommendedView.TutorialCallbacks {

    @BindView(R.id.recommended_empty_view_text)
    TextView recommendedEmptyViewText;

    @BindView(R.id.recommended_tutorial_view)
    RecommendedTutorialView recommendedTutorialView;

    @BindView(R.id.recommended_empty_list)
    View emptyListView;

    @BindView(R.id.recommended_pages_view)
    RecommendedPagesView recommendedPagesView;

    @BindView(R.id.loading_view)
    NotTouchableLoadingView onLoadingView;

    @BindString(R.string.RECOMMENDATIONS)
    String mTitle;

    /**
     * Set in onAttach only when the context implements MainView; otherwise it stays null.
     */
    private MainView host;

    /**
     * Created in onCreateView, so onViewCreated, the tutorial callbacks and onHiddenChanged depend
     * on onCreateView having run first.
     */
    private RecommendedPresenter presenter;

    public static RecommendedFragment newInstance() {
        return new RecommendedFragment();
    }

    private void hideEmptyList() {
        emptyListView.setVisibility(View.GONE);
    }

    private void showPages() {
        // The adapter is refreshed every time the list is shown, before the pages become visible.
        recommendedPagesView.refreshAdapter();
        recommendedPagesView.setVisibility(View.VISIBLE);
    }

    private void setLoadingVisible(boolean loading) {
        onLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void setTutorialVisible(boolean show) {
        recommendedTutorialView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Snackbar action after a checkout asks the host to refresh.
     */
    private void onBookshelvesClick(View v) {
        host.refresh();
    }

    private void showEmptyList() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void hidePages() {
        recommendedPagesView.setVisibility(View.GONE);
    }

    /**
     * The not-available state reuses the same empty view and pages view as the empty state; only
     * the text differs.
     */
    private void setNotAvailableText() {
        recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_NOT_AVAILABLE_LIST);
    }

    private void showUnavailableList() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void hideUnavailablePages() {
        recommendedPagesView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // The text is set immediately on the calling thread, while the two visibility changes are
        // posted and run later.
        recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_EMPTY_LIST);
        emptyListView.post(RecommendedFragment.this::showEmptyList);
        recommendedPagesView.post(this::hidePages); //RECOMMENDED PAGE VIEW
    }

    @Override
    public void showCheckoutAddedMessage() {
        // This needs the fragment's view, because the snackbar attaches to it.
        Snackbar snackbar = Snackbar.make(getView(), R.string.STRING_RECOMMENDED_MESSAGE_ACCEPT_CHECKOUT, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.BOOKSHELVES, this::onBookshelvesClick);
        snackbar.show();
    }

    @Override
    public void setLoading(boolean loading) {
        // Posting defers the visibility change to the view's UI message queue.
        onLoadingView.post(() -> setLoadingVisible(loading));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter already exists here because onCreateView runs before onViewCreated.
        presenter.updateAutoSync();
    }

    @Override
    public void onTutorialStart() {
        // Starting the tutorial triggers a refresh, while finishing it triggers a sync.
        presenter.onRefreshRequested();
    }

    @Override
    public void showError(String error) {
        // The dialog is not cancelable, so the accept button, which dismisses it, is the only way
        // to close it.
        AlertDialog.Builder builder = new StyledAlertDialogBuilder(getContext());;
        builder.setTitle(getString(R.string.STRING_ERROR));
        builder.setMessage(error);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void showNotAvailable() {
        // Unlike showEmptyView, the text change is posted as well, so all three changes run in
        // posting order.
        recommendedEmptyViewText.post(this::setNotAvailableText);
        emptyListView.post(this::showUnavailableList);
        recommendedPagesView.post(this::hideUnavailablePages); //RECOMMENDED PAGE VIEW
    }

    @Override
    public void showCheckoutRemovedMessage(RecommendedItem recommendedItem, UndoListener listener) {
        Snackbar snackbar = Snackbar.make(getView(), R.string.STRING_RECOMMENDED_MESSAGE_REMOVE_CHECKOUT, Snackbar.LENGTH_LONG);
        // Undo passes the same removed item back to the listener; with a null listener the action
        // does nothing.
        snackbar.setAction(R.string.STRING_UNDO, view -> { if (listener != null) {
            listener.onUndo(recommendedItem); } });
        snackbar.show();
    }

    @Override
    public void onTutorialFinished() {
        presenter.onSyncRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MainView) {
            host = (MainView) context;
        }
    }

    @Override
    public void showTutorial(boolean show) {
        recommendedTutorialView.post(() -> setTutorialVisible(show));
    }

    @Override
    public void showList() {
        emptyListView.post(RecommendedFragment.this::hideEmptyList);
        recommendedPagesView.post(RecommendedFragment.this::showPages); //RECOMMENDED PAGE VIEW
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.fragment_recommended, container, false);
        ButterKnife.bind(this, viewLayout);

        setTitleAndShow(mTitle);

        // The presenter gets this fragment as its view and is shared with the pages view. Both
        // pagers use the child fragment manager, so their pages are nested in this fragment.
        presenter = new RecommendedPresenter(this);
        recommendedPagesView.setRecommendedPresenter(presenter);
        recommendedPagesView.setupPager(getContext(), getChildFragmentManager());

        recommendedTutorialView.setRecommendedTutorialInterface(this);
        recommendedTutorialView.setupTutorialPager(getContext(), getChildFragmentManager());
        // The tutorial starts hidden until the presenter calls showTutorial.
        recommendedTutorialView.setVisibility(View.GONE);

        return viewLayout;
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);

        // The framework passes true when the fragment becomes hidden. So false, when it is shown
        // again, resets auto-sync and shows the main toolbar, and true hides the toolbar.
        if (!visible) {
            presenter.resetAutoSync();
            host.setMainToolbarVisible(true);
        } else {
            host.setMainToolbarVisible(false);
        }
    }

}
