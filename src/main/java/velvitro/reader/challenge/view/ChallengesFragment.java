/*
 * Lists the active challenges in a single-column recycler whose adapter comes from a presenter
 * created with this fragment as its view. The presenter is created in onCreate; onViewCreated then
 * sets up the list and the add button and asks the presenter to load. Later loads come from
 * refreshChallenges or from the presenter through reloadChallenges. The presenter's callbacks
 * switch the loading and empty views through View.post and open error or delete-confirmation
 * dialogs through runOnHost. Requests to add a challenge go to an AddChallengeListener, which is
 * taken from the activity in onAttach or set by the caller.
 */
package velvitro.reader.challenge.view;

import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.modules.challenge.presenter.ChallengesListPresenter;
import app.modules.challenge.presenter.ManagerChallengesPresenter;

import es.velvitro.vodafone.R;

import java.util.Objects;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ChallengesFragment extends BaseFragment implements ChallengesView {
    @BindView(R.id.rvChallenges) protected RecyclerView rvChallenges;
    @BindView(R.id.floatingActionButton) protected FloatingActionButton btAddChallenge;
    @BindView(R.id.loading_view) protected NotTouchableLoadingView loadingView;
    @BindView(R.id.viewEmpty) protected View viewEmpty;
    @BindString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE) String mEmptyLabel;
    @BindString(R.string.CHALLENGES_SECTION_TITLE) String mTitleApp;
    /**
     * Bound directly by id from the inflated layout and given the no-active-challenge text in
     * onCreateView.
     */
    @BindView(R.id.text_empty_message) AppCompatTextView mEmptyTextView ;

    /**
     * Set in onAttach when the context implements the interface, or through setAddListener;
     * whichever of the two runs last decides the listener.
     */
    private AddChallengeListener addListener;

    private ChallengesListPresenter presenter;

    //region Life Cycle
    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates its own layout; attachToRoot is false, so the container adds the returned view
        // itself.
        View swipeView = inflater.inflate(R.layout.fragment_challenges, container, false);
        Objects.requireNonNull(swipeView);
        ButterKnife.bind(this, swipeView);
        mEmptyTextView.setText(mEmptyLabel);
        setTitleAndShow(mTitleApp);
        return swipeView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupListeners();
        // Relies on the presenter created in onCreate, which the fragment lifecycle runs before
        // onViewCreated.
        presenter.loadChallenges();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof AddChallengeListener) {
            this.addListener = ((AddChallengeListener) context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new ManagerChallengesPresenter(this);
    }

    public static ChallengesFragment newInstance() {
        ChallengesFragment challengesFragment = new ChallengesFragment();
        return challengesFragment;
    }
    //endregion

    //region User Interface
    @Override
    public void hideLoading() {
        // View.post queues the change onto the UI thread, so the presenter can call these methods
        // from any thread.
        loadingView.post(() -> loadingView.setVisibility(View.GONE));
    }

    @Override
    public void showLoading() {
        loadingView.post(() -> loadingView.setVisibility(View.VISIBLE));
    }

    @Override
    public void showEmptyState() {
        viewEmpty.post(this::showEmpty);
    }

    @Override
    public void hideEmptyState() {
        viewEmpty.post(this::hideEmpty);
    }

    @Override
    public void showErrorMessage() {
        runOnHost(this::showGenericError);
    }

    @Override
    public void onDataLoaded() {
        // Shows the delete-error dialog, whose single accept button only dismisses it.
        runOnHost(this::showDeleteError);
    }

    @Override
    public void onChallengeAdded(Challenge challenge) {
        // Opens the delete confirmation for the given challenge; choosing delete calls
        // presenter.deleteChallenge.
        runOnHost(() -> showDeleteConfirm(challenge));
    }

    @Override
    public void onChallengeUpdated(final Challenge challenge) {
        // Logs the delete event, then calls presenter.removeChallenge with the challenge.
        AnalyticsHelper.getInstance().logEvent("EVENT_DELETE_CHALLENGE");
        runOnHost(() -> deleteChallenge(challenge));
    }

    @Override
    public void reloadChallenges() {
        // Posted to the list, so presenter.refresh runs on the UI thread after the work already
        // queued there.
        this.rvChallenges.post(this::loadChallenges);
    }
    //endregion

    //region Public Methods
    public void refreshChallenges() {
        // Called by the dashboard pager adapter's refreshPages; this path uses
        // presenter.loadChallenges, not refresh.
        this.presenter.loadChallenges();
    }
    public void setAddListener(final AddChallengeListener addChallengeListener) {
        this.addListener = addChallengeListener;
    }
    //endregion

    //region Private Methods
    private void setupListeners() {
        this.btAddChallenge.setOnClickListener(this::onAddClicked);
    }

    private void deleteChallenge(Challenge challenge) {
        this.presenter.removeChallenge(challenge);
    }

    private void loadChallenges() {
        this.presenter.refresh();
    }

    private void setupRecyclerView() {
        // The divider uses the application context, while the layout manager below uses the
        // fragment's context.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(App.getAppContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.line_divider);
        Objects.requireNonNull(dividerDrawable);
        dividerItemDecoration.setDrawable(dividerDrawable);
        this.rvChallenges.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        this.rvChallenges.setLayoutManager(layoutManager);
        // The presenter builds and owns the adapter, so list contents change through the
        // presenter, not through this fragment.
        this.rvChallenges.setAdapter(this.presenter.createAdapter(0));
    }

    private void onAddClicked(View view) {
        AnalyticsHelper.getInstance().logEvent("EVENT_CREATE_CHALLENGE_BUTTON");
        // Adding is allowed only when presenter.allFinished() is true; addListener must be set by
        // then, because it is called without a null check.
        if (this.presenter.allFinished()) {
            this.addListener.onAddChallengeRequested();
        } else {
            showMaxChallengesError();
        }
    }

    private void showMaxChallengesError() { showStringRes(R.string.CHALLENGES_ERROR_MAX_CHALLENGES); }

    private void showDeleteError() {
        showDialog(-1,
                R.string.CHALLENGES_DELETE_ERROR,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dialog.dismiss());
    }

    private void showDeleteConfirm(Challenge challenge) {
        showTwoButtonDialog(-1,
                R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON,
                (dialog, which) -> confirmDelete(challenge, dialog, which),
                R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
    }

    private void confirmDelete(Challenge challenge, DialogInterface dialog, int which) {
        // The delete button hands the challenge to the presenter for deletion.
        this.presenter.deleteChallenge(challenge);
    }

    private void showEmpty() {
        viewEmpty.setVisibility(View.VISIBLE);
    }

    private void hideEmpty() {
        viewEmpty.setVisibility(View.GONE);
    }

    private void showGenericError() { showStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR); }
    //endregion

    interface AddChallengeListener {
        /**
         * The dashboard pager adapter supplies a method that opens the challenge creation screen.
         */
        void onAddChallengeRequested();
    }
}
