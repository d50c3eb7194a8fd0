/*
 * Shows the challenges dashboard on a single screen: a two-column grid of active challenges and a
 * paged history list with its own header and empty view. A presenter created with this fragment as
 * its view drives loading. It calls back the ChallengeListView methods, which update the two
 * adapters and switch between the list, empty and connection-error views. refreshData resets
 * filters and reloads both lists; it runs when the view is created and whenever the fragment is
 * shown again. Scrolling in the history list asks the presenter for the next page, and remove taps
 * in the active grid lead to either a blocked-delete error or a delete confirmation.
 */
package velvitro.reader.challenge.view;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.modules.challenge.presenter.ChallengesPresenter;
import app.modules.challenge.presenter.MyChallengesPresenter;

import es.velvitro.vodafone.R;

import java.util.List;
import java.util.Objects;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;
import velvitro.reader.challenge.view.widgets.FloatingMenuFilterChallenge;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.cyraVel.view.widgets.FloatingMenuFilterCyraVel;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesDashboardTabletFragment extends SecondaryNavFragment implements ChallengeListView, ChallengesRecyclerAdapter.RemoveListener, ChallengesRecyclerAdapter.RangeListener {

    @BindView(R.id.ivAddChallenge) protected AppCompatImageView ivAddChallenge;
    @BindView(R.id.ivFilterChallenges) protected AppCompatImageView ivFilterChallenge;
    @BindView(R.id.rvActiveChallenges) protected RecyclerView rvActiveChallenges;
    @BindView(R.id.lyHeader) protected LinearLayoutCompat lyHeader;
    @BindView(R.id.rvHistoryChallenges) protected PaginationRecyclerView rvHistoryChallenges;
    @BindView(R.id.tvChallengesActiveEmpty) protected AppCompatTextView tvChallengesActiveEmpty;
    @BindView(R.id.viewEmpty) protected View viewEmpty;
    /**
     * These two text views are not bound by ButterKnife; onCreateView looks them up inside
     * viewEmpty and viewEmptyHistory, because both containers use the same text id.
     */
    protected AppCompatTextView emptyText;
    protected AppCompatTextView emptyHistoryText ;
    @BindView(R.id.viewEmptyHistory) protected View viewEmptyHistory;
    @BindView(R.id.loading_view) protected NotTouchableLoadingView loadingView;
    @BindString(R.string.CHALLENGES_SECTION_TITLE) String mTitleApp;
    @BindString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY) String pEmptyErrorConnection;
    @BindString(R.string.CHALLENGES_EMPTY_HISTORY) String pEmptyHistoryLabel;

    private FloatingMenuFilterChallenge filterDialog;
    /**
     * Built when the fragment object is constructed, before any view exists; loading first starts
     * from refreshData in onViewCreated.
     */
    private final ChallengesPresenter presenter = new MyChallengesPresenter(this);

    /**
     * Both adapters are created with the fragment, before any view exists, and are attached to
     * their recycler views in setupRecyclerViews.
     */
    ChallengesRecyclerAdapter activeAdapter = new ChallengesRecyclerAdapter(1);
    ChallengesRecyclerAdapter historyAdapter = new ChallengesRecyclerAdapter(0);


    //region Life Cycle

    public static ChallengesDashboardTabletFragment newInstance() {
        return new ChallengesDashboardTabletFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_challenges_dashboard;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View swipeView = super.onCreateView(inflater, container, savedInstanceState);
        Objects.requireNonNull(swipeView);
        // Binding comes first, because the empty containers and string fields used below are null
        // until bind runs.
        ButterKnife.bind(this, swipeView);
        // Both empty containers hold a view with the id text_empty_message, so each lookup is
        // scoped to its own container to get the right one.
        emptyHistoryText = viewEmptyHistory.findViewById(R.id.text_empty_message);
        emptyHistoryText.setText(pEmptyHistoryLabel);
        emptyText = viewEmpty.findViewById(R.id.text_empty_message);
        emptyText.setText(pEmptyErrorConnection);
        setTitleAndShow(mTitleApp);
        return swipeView;
    }

    @Override
    public void onHiddenChanged(final boolean visible) {
        super.onHiddenChanged(visible);
        // onHiddenChanged passes true when the fragment is hidden, so the data is reloaded each
        // time it is shown.
        if (!visible) refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        setupRecyclerViews();
        // Range events from the history list drive pagination through onRangeMoved.
        historyAdapter.setRangeListener(this);
        // The initial load happens after the adapters are attached, so the first results have a
        // list to go into.
        refreshData();
    }

    //endregion

    //region User Interface

    @Override
    public void hideLoading() {
        runOnHost(() -> loadingView.setVisibility(View.GONE));
    }

    @Override
    public void showLoading() {
        runOnHost(() -> loadingView.setVisibility(View.VISIBLE));
    }

    @Override
    public void showActiveChallenges(List<Challenge> challenges) {
        runOnHost(() -> {
            // The list is replaced and a full data-set change is signalled; then an empty list
            // hides the grid and shows the label, and a non-empty list does the reverse.
            activeAdapter.replaceChallenges(challenges);
            activeAdapter.notifyDataSetChanged();
            if (challenges.isEmpty()) {
                showActiveEmpty();
            } else {
                showActiveList();
            }
        });
    }

    @Override
    public void showHistory(List<Challenge> challenges) {
        runOnHost(() -> showHistoryChallenges(challenges));
    }

    @Override
    public void showChallenges(List<Challenge> result) {
        // Appends a further page to the history adapter without changing visibility, unlike
        // showHistory, which replaces the list and chooses between the list and the empty view.
        runOnHost(() -> appendHistory(result));
    }

    @Override
    public void showNoChallenges() {
        // Shows the connection-error view over whatever lists are visible and hides nothing; the
        // next showActiveList or showHistoryList call hides it again.
        runOnHost(this::showEmptyState);
    }

    @Override
    public void showChallengeDetail(Challenge challenge) {
        // This callback removes the given challenge: the presenter is told to remove it and the
        // active grid drops it.
        runOnHost(() -> onChallengeRemoved(challenge));
    }
    //endregion

    //region Private Methods

    private void setupListeners() {
        this.ivAddChallenge.setOnClickListener(this::onAddClicked);
        this.ivFilterChallenge.setOnClickListener(this::onFilterClicked);

        this.activeAdapter.setRemoveListener(this);
    }

    private void setupRecyclerViews() {
        // Active Challenges
        GridLayoutManager lm = new GridLayoutManager(requireContext(), 2);
        this.rvActiveChallenges.setLayoutManager(lm);

        // History Challenges
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        this.rvHistoryChallenges.setLayoutManager(layoutManager);

        this.rvActiveChallenges.setAdapter(activeAdapter);
        this.rvHistoryChallenges.setAdapter(historyAdapter);

        // The divider is built for vertical lists and is applied only to the history list.
        DividerItemDecoration dividerDecorator = new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider);

        // Fails fast with a NullPointerException if the divider drawable cannot be loaded, so a
        // null drawable is never set.
        Objects.requireNonNull(dividerDrawable);
        dividerDecorator.setDrawable(dividerDrawable);
        this.rvHistoryChallenges.addItemDecoration(dividerDecorator);
    }

    private void onChallengeRemoved(Challenge challenge) {
        // The presenter is told first, then the item is removed locally, so the grid updates
        // without waiting for a reload.
        this.presenter.removeChallenge(challenge.getChallengeId());
        this.activeAdapter.removeChallenge(challenge);

        // Si la lista activa se queda vacía, muestra el estado vacío
        if (activeAdapter.getChallenges().isEmpty()) {
            showActiveEmpty();
        }
    }

    private void onAddClicked(View view) {
        // A new challenge can be added only when presenter.allFinished() is true; otherwise a
        // max-challenges message is shown instead of the add screen.
        if (presenter.allFinished()) {
            replaceSecondaryFragment(ChallengeAddFragment.newInstance(), ChallengeAddFragment.class.getName());
        } else {
            showMaxChallengesError();
        }
    }

    private void onFilterClicked(View view) {
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        // Created once with the presenter as its filter listener and reused for every later tap.
        if(this.filterDialog == null) {
            this.filterDialog = new FloatingMenuFilterChallenge(this.presenter);
        }
        this.filterDialog.show(fragmentManager, FloatingMenuFilterCyraVel.class.getName());
    }

    public void refreshData() {
        // Scrolls the history list back to the top, then resets the filters before either load is
        // issued; both the active list and the history page are then requested.
        this.rvHistoryChallenges.smoothScrollToPosition(0);
        presenter.resetFilters();
        presenter.loadChallenges();
        presenter.loadPage();
    }


    private void showMaxChallengesError() { showStringRes(R.string.CHALLENGES_ERROR_MAX_CHALLENGES); }

    private void showEmptyState() { viewEmpty.setVisibility(View.VISIBLE); }

    private void showActiveEmpty() {
        viewEmpty.setVisibility(View.GONE);
        rvActiveChallenges.setVisibility(View.GONE);
        tvChallengesActiveEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The empty history state also hides the header row; the active list has no header to hide.
     */
    private void showHistoryEmpty() {
        viewEmpty.setVisibility(View.GONE);
        lyHeader.setVisibility(View.GONE);
        rvHistoryChallenges.setVisibility(View.GONE);
        viewEmptyHistory.setVisibility(View.VISIBLE);
    }

    private void showActiveList() {
        viewEmpty.setVisibility(View.GONE);
        tvChallengesActiveEmpty.setVisibility(View.GONE);
        rvActiveChallenges.setVisibility(View.VISIBLE);
    }

    private void showHistoryList() {
        viewEmpty.setVisibility(View.GONE);
        viewEmptyHistory.setVisibility(View.GONE);
        rvHistoryChallenges.setVisibility(View.VISIBLE);
        lyHeader.setVisibility(View.VISIBLE);
    }

    private void showHistoryChallenges(List<Challenge> used) {
        historyAdapter.replaceChallenges(used);
        historyAdapter.notifyDataSetChanged();
        if (used.isEmpty()) {
            showHistoryEmpty();
        } else {
            showHistoryList();
        }
    }

    private void appendHistory(List<Challenge> result) { historyAdapter.addChallenges(result); }

    @Override
    public void onRemoveClick(Challenge challenge) {
        // Challenges created by an admin are blocked with an error dialog; any other challenge
        // goes through a two-button delete confirmation.
        if(challenge.isCreatedByAdmin()) {
            onDeleteBlocked();
        } else {
            runOnHost(() -> showDeleteConfirm(challenge));
        }
    }

    private void onDeleteBlocked() {
        runOnHost(this::showDeleteError);
    }

    private void showDeleteError() {
        // The single accept button only dismisses the dialog.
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

    @Override
    public void onRangeMoved(int firstProduct, int lastProduct) {
        // Any range change on the history list requests the next page; the first and last
        // positions passed in are not checked.
        this.presenter.loadNextPage();
    }
    //endregion
}
