/*
 * Shows every review of one record. newInstance stores the record and a copy of the reviews.
 * onCreateView binds views with ButterKnife, reads the arguments, creates a ReviewPresenter with
 * this as its AddReviewView, and shows the loading view; onViewCreated then asks the presenter to
 * load using the stored reviews. Results come back through the AddReviewView callbacks, which
 * mostly post UI work through runOnHost. The displayed list lives in the presenter's adapter.
 * Removals are reported to the ReviewListener so the parent can update its own view.
 */
package velvitro.reader.record.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.search.model.RecordItem;
import es.velvitro.vodafone.R;
import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.review.view.AddReviewView;
import velvitro.reader.review.view.addreview.AddReviewLauncher;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import review.presenter.ReviewPresenter;

public class ReviewListFragment extends velvitro.reader.base.view.BaseFragment implements AddReviewView {

    /**
     * These fields are filled by ReviewListFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.bt_add_review)
    AppCompatButton btAddReview;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.viewEmpty)
    View mViewEmpty;
    @BindView(R.id.rv_review)
    RecyclerView recyclerView;

    private ReviewPresenter presenter;
    private ReviewListener listener;
    private RecordItem record;
    /**
     * Starts empty and is replaced in onCreateView by the list stored in the arguments.
     */
    private List<ReviewEntry> reviews = new ArrayList<>();

    /**
     * Has the presenter update the comment, then shows a snackbar with duration 0, which is
     * Snackbar.LENGTH_LONG.
     */
    private void showVoteSuccess(ReviewEntry review) {
        presenter.updateComment(review);
        Snackbar.make(requireView(), App.getStringRes(R.string.COMMENTS_VOTE_SUCCESS), 0).show();
    }

    /**
     * The empty view is shown for an empty list, e.g. zero reviews gives VISIBLE, and hidden
     * otherwise. The adapter receives the list in both cases.
     */
    private void showReviewList(List list) {
        if (list.isEmpty()) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        presenter.getAdapter().setComments(list);
    }

    /**
     * Copies the reviews into a new ArrayList because putParcelableArrayList requires one. A null
     * list would throw in that constructor.
     */
    public static ReviewListFragment newInstance(RecordItem record, List<ReviewEntry> reviews) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_RECORD", record);
        bundle.putParcelableArrayList("REVIEW_LIST", new ArrayList(reviews));
        ReviewListFragment recordFragment = new ReviewListFragment();
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    /**
     * Skipped if the views are not bound. Starts presenter loading with the reviews read from the
     * arguments, then sets a horizontal layout manager.
     */
    private void setupRecyclerView() {
        if (recyclerView != null) {
            presenter.loadGamification(reviews, false);
            recyclerView.setLayoutManager(new HorizontalLayoutManager(getContext()));
            recyclerView.setLayoutManager(new HorizontalLayoutManager(getContext(), 1, false));
            recyclerView.setNestedScrollingEnabled(true);
        }
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The adapter is attached before it gets the comments, so the RecyclerView shows them on the
     * first layout.
     */
    private void loadReviews(List<ReviewEntry> reviews) {
        recyclerView.setAdapter(presenter.getAdapter());
        presenter.getAdapter().setComments(reviews);
        hideLoading();
    }

    private void showDeleteSuccess() {
        hideLoading();
        Snackbar.make(requireView(), App.getStringRes(R.string.COMMENTS_SUCCESSFUL_DELETION), 0).show();
    }

    /**
     * Confirm-button handler for the delete dialog: it only asks the presenter to delete.
     * onTermsChanged is the callback that later shows success and forwards the removed id.
     */
    private void deleteReview(ReviewEntry review, DialogInterface dialog, int i) {
        presenter.deleteComment(review);
    }

    private void showAlreadyVotedDialog() {
        final int key = R.string.COMMENTS_ALREADY_VOTED;
        showDialog(-1, key, R.string.REUSABLE_KEY_ACCEPT, (dialog1, which1) -> dialog1.dismiss());
    }

    private void showOwnCommentDialog() {
        final int key = R.string.COMMENTS_VOTE_YOUR_COMMENT;
        showDialog(-1, key, R.string.REUSABLE_KEY_ACCEPT, (dialog1, which1) -> dialog1.dismiss());
    }

    private void showPendingApprovalDialog() {
        final int key = R.string.COMMENTS_PENDING_APPROVAL;
        showDialog(-1, key, R.string.REUSABLE_KEY_ACCEPT, (dialog1, which1) -> dialog1.dismiss());
    }

    private void showDeleteError() {
        hideLoading();
        showStringRes(R.string.ERROR_COMMENTS_UNSUCCESSFUL_DELETION);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataCleared() {
        showStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    /**
     * Posts the deletion-error message and tells the listener about an error.
     */
    @Override
    public void onLoadSucceeded() {
        runOnHost(() -> showDeleteError());
        if (listener != null) {
            listener.onError();
        }
    }

    public void setListener(ReviewListener listener) {
        this.listener = listener;
    }

    /**
     * Entry point used by RecordFragment.updateReviews. Runs on the host so views are touched from
     * the UI thread.
     */
    public void showReviews(List<ReviewEntry> reviews) {
        runOnHost(() -> showReviewList(reviews));
    }

    /**
     * Asks for confirmation before deleting. Confirm calls deleteReview; cancel only dismisses.
     */
    @Override
    public void onReviewUpdated(ReviewEntry review) {
        showTwoButtonDialog(-1,
                R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON,
                (dialog1, which1) -> deleteReview(review, dialog1, which1),
                R.string.REUSABLE_KEY_CANCEL,
                (dialog1, which1) -> dialog1.dismiss());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onReviewSubmitted(ReviewEntry review) {
        runOnHost(() -> showVoteSuccess(review));
    }

    /**
     * The null check allows calls before views are bound. Posting queues the change on the view's
     * message queue.
     */
    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.post(() -> hideLoadingView());
        }
    }

    /**
     * No null check, so it must follow binding; onCreateView calls it only after ButterKnife.bind.
     */
    @Override
    public void showLoading() {
        mLoadingView.post(() -> showLoadingView());
    }

    /**
     * The binding class ties this handler to the add-review button through a debouncing listener.
     * It launches the add-review flow for the stored record.
     */
    @OnClick
    public void goToAddReview(View view) {
        AddReviewLauncher addReviewLauncher = new AddReviewLauncher(host, record);
        addReviewLauncher.startAddReview();
    }

    /**
     * setHasOptionsMenu(true) makes this run. Clearing the menu hides the parent's items while the
     * list is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
    }

    @Override
    public void onReviewsLoaded(List<ReviewEntry> data) {
        runOnHost(() -> loadReviews(data));
    }

    @Override
    public void onRatingSaved(RecordRating data) {

    }

    /**
     * Success is posted to the host, but the empty view is toggled directly on the current thread.
     * The listener then gets the removed id, which RecordFragment passes to its info fragment.
     */
    @Override
    public void onTermsChanged(String reviewId, boolean isEmpty) {
        runOnHost(() -> showDeleteSuccess());
        if (isEmpty) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onReviewRemoved(reviewId);
        }
    }

    @Override
    public void onRequestFailed() {
        runOnHost(() -> showAlreadyVotedDialog());
    }

    @Override
    public void onNetworkError() {
        runOnHost(() -> showOwnCommentDialog());
    }

    /**
     * getArguments must be the Bundle from newInstance; without it, the reads here throw
     * NullPointerException. The presenter is created only after record is read, because it takes
     * the record.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        ButterKnife.bind(this, view);
        setTitleAndShow(getString(R.string.REUSABLE_KEY_REVIEWS));
        setHasOptionsMenu(true);
        record = getArguments().getParcelable("KEY_RECORD");
        reviews = getArguments().getParcelableArrayList("REVIEW_LIST");
        AppCompatTextView mEmptyText = mViewEmpty.findViewById(R.id.text_empty_message);
        mEmptyText.setText(R.string.COMMENTS_NO_REVIEWS);
        presenter = new ReviewPresenter(this, record);
        showLoading();
        return view;
    }

    /**
     * Loading is hidden before the dialog, so the spinner is gone when the dialog appears.
     */
    @Override
    public void onPendingApproval() {
        hideLoading();
        runOnHost(() -> showPendingApprovalDialog());
    }

    /**
     * Package-private callback that the parent implements to learn of removals and errors.
     */
    interface ReviewListener {
        void onReviewRemoved(String reviewId);

        void onError();
    }
}
