/*
 * Displays the user's monthly and all-time ranking positions and points, and opens the info,
 * top-list and points dialogs. onCreateView binds the views and creates a RankingPointPresenter,
 * which reports back through showMonthlyRanking, showGlobalRanking and showError. It then applies
 * the configured card visibility and score label. The presenter is kept in a field so
 * refreshRanking can reload it and onClickRankingList can read its data; both check it for null,
 * since it exists only after onCreateView. Each click handler logs an analytics event, chosen by
 * the clicked view's id, before opening anything.
 */
package velvitro.reader.gamification.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.gamification.presenter.RankingPointPresenter;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.gamification.view.dialog.RankingListDialog;
import velvitro.reader.gamification.view.dialog.RankingPointsDialog;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Shows the user's monthly and global ranking and score
 */
public class RankingFragment extends BaseFragment implements RankingListView {

    @BindView(R.id.currentPositionMonth)
    AppCompatTextView currentPositionMonth;
    @BindView(R.id.positionMonthTotal)
    AppCompatTextView positionMonthTotal;
    @BindView(R.id.currentPointMonth)
    AppCompatTextView currentPointMonth;
    @BindView(R.id.currentMonth)
    AppCompatTextView currentMonth;
    @BindView(R.id.currentPositionGlobal)
    AppCompatTextView currentPositionGlobal;
    @BindView(R.id.positionGlobalTotal)
    AppCompatTextView positionGlobalTotal;
    @BindView(R.id.currentPointGlobal)
    AppCompatTextView currentPointGlobal;
    /**
     * Covers the screen until monthly data or an error arrives; setLoading(true) hides it.
     */
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;
    /**
     * Used only on tablets, as the start anchor for both score cards when the ranking cards are
     * hidden.
     */
    @BindView(R.id.physicalConstraint)
    View physicalConstraint;
    @BindView(R.id.rankingMonthView)
    ConstraintLayout rankingMonthView;
    @BindView(R.id.rankingGlobalView)
    ConstraintLayout rankingGlobalView;
    @BindView(R.id.scoreMonthView)
    ConstraintLayout scoreMonthView;
    @BindView(R.id.scoreGlobalView)
    ConstraintLayout scoreGlobalView;
    @BindView(R.id.txtDescriptionMonth)
    AppCompatTextView txtDescriptionMonth;
    @BindView(R.id.txtDescriptionGlobal)
    AppCompatTextView txtDescriptionGlobal;
    @BindView(R.id.txtGlobalPoint)
    AppCompatTextView txtGlobalPoint;
    @BindView(R.id.txtMonthPoint)
    AppCompatTextView txtMonthPoint;
    /**
     * The two separators sit between the ranking and score cards and stay only when both groups
     * are shown.
     */
    @BindView(R.id.viewSeparateGlobal)
    View viewSeparateGlobal;
    @BindView(R.id.viewSeparateMonth)
    View viewSeparateMonth;

    /**
     * Null until onCreateView runs; refreshRanking and onClickRankingList check for that.
     */
    private RankingPointPresenter presenter;

    /**
     * Derives the layout from two config flags. Ranking cards follow isRankingVisible and score
     * cards follow isPointsVisible. Descriptions switch to score wording only when ranking is off
     * and points are on. Example: ranking false and points true gives score cards alone, score
     * descriptions, no separators and, on tablets, re-anchored score cards.
     */
    private void updateRankingVisibility() {
        // We have to show the normal ranking
        boolean isVisibleRanking = AppPreferences.getInstance()
                .getConfiguration().getGmfConfig().isRankingVisible();
        rankingGlobalView.setVisibility(isVisibleRanking ? View.VISIBLE : View.GONE);
        rankingMonthView.setVisibility(isVisibleRanking ? View.VISIBLE : View.GONE);

        // We have to show the learning score
        boolean isVisibleScore = AppPreferences.getInstance()
                .getConfiguration().getGmfConfig().isPointsVisible();
        scoreMonthView.setVisibility(isVisibleScore ? View.VISIBLE : View.GONE);
        scoreGlobalView.setVisibility(isVisibleScore ? View.VISIBLE : View.GONE);

        if (!isVisibleRanking && isVisibleScore) {
            // Only MY SCORE is visible
            txtDescriptionGlobal.setText(App.getStringRes(R.string.GAMIFICATION_GLOBAL_SCORE_DESCRIPTION));
            txtDescriptionMonth.setText(App.getStringRes(R.string.GAMIFICATION_MONTHLY_SCORE_DESCRIPTION));

            if(AppUtils.isTablet()){
                // Anchor both score cards to the physical constraint view
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                        scoreGlobalView.getLayoutParams();
                // startToStart ties the card's start edge to physicalConstraint; setLayoutParams
                // is called again so the changed params trigger a new layout.
                params.startToStart = physicalConstraint.getId();
                scoreGlobalView.setLayoutParams(params);

                params = (ConstraintLayout.LayoutParams) scoreMonthView.getLayoutParams();
                params.startToStart = physicalConstraint.getId();
                scoreMonthView.setLayoutParams(params);
            }
        } else {
            // MY RANKING is visible, alone or together with MY SCORE, or neither is
            txtDescriptionMonth.setText(App.getStringRes(R.string.GAMIFICATION_MONTHLY_RANKING_DESCRIPTION));
            txtDescriptionGlobal.setText(App.getStringRes(R.string.GAMIFICATION_GLOBAL_RANKING_DESCRIPTION));
        }

        // Runs whenever either group is hidden, including when both are.
        if (!isVisibleRanking || !isVisibleScore) {
            viewSeparateMonth.setVisibility(View.GONE);
            viewSeparateGlobal.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the six text views of the info layout passed in. Each text comes from
     * AppUtils.getRankingTitle with a key and a fallback string resource. The view must contain
     * all six ids, because the lookups are used without null checks.
     */
    private void fillInfoDialog(View view) {
        AppCompatTextView titleInfo = view.findViewById(R.id.titleInfo);
        AppCompatTextView paragraphOne = view.findViewById(R.id.infoPara1);
        AppCompatTextView paragraphTwo = view.findViewById(R.id.txtInfoPara2);
        AppCompatTextView paragraphThree = view.findViewById(R.id.txtInfoPara3);
        AppCompatTextView paragraphFour = view.findViewById(R.id.txtInfoPara4);
        AppCompatTextView paragraphFive = view.findViewById(R.id.txtInfoPara5);

        titleInfo.setText(AppUtils.getRankingTitle("title",
                R.string.GAMIFICATION_INFO_TITLE, getContext(), false));
        paragraphOne.setText(AppUtils.getRankingTitle("subtitle",
                R.string.GAMIFICATION_INFO_PARAGRAPH_1, getContext(), false));
        paragraphTwo.setText(AppUtils.getRankingTitle("toBorrow",
                R.string.GAMIFICATION_INFO_PARAGRAPH_2, getContext(), false));
        paragraphThree.setText(AppUtils.getRankingTitle("toComment",
                R.string.GAMIFICATION_INFO_PARAGRAPH_3, getContext(), false));
        paragraphFour.setText(AppUtils.getRankingTitle("toConsume",
                R.string.GAMIFICATION_INFO_PARAGRAPH_4, getContext(), false));
        paragraphFive.setText(AppUtils.getRankingTitle("toValue",
                R.string.GAMIFICATION_INFO_PARAGRAPH_5, getContext(), false));
    }

    /**
     * Creates a new instance
     *
     * @return new instance
     */
    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    /**
     * Falls back to the default learning-score string when the configured ranking "scoreLabel" is
     * empty; the same text goes on the monthly and global score cards.
     */
    private void loadScoreLabel(){
        String scoreLabel = AppPreferences.getInstance().getConfiguration()
                .getCustomLabel("ranking", "scoreLabel");

        if(scoreLabel.isEmpty()){
            scoreLabel = App.getStringRes(R.string.GAMIFICATION_VELVITRO_LEARNING_SCORE);
        }
        txtGlobalPoint.setText(scoreLabel);
        txtMonthPoint.setText(scoreLabel);
    }

    /**
     * Shows or hides the loading view
     *
     * @param visible true hides the loading view, false shows it
     */
    private void setLoading(boolean visible) {
        // The null check lets this run even when the views are not bound.
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Example: position 12, totalPosition 340 and points 95 show "12", "/ 340" and "95". Unlike
     * showMonthlyRanking, this leaves the loading view as it is.
     */
    @Override
    public void showGlobalRanking(final int position, final int totalPosition, final int points) {
        currentPositionGlobal.setText(String.valueOf(position));
        positionGlobalTotal.setText("/ ".concat(String.valueOf(totalPosition)));
        currentPointGlobal.setText(String.valueOf(points));
    }

    @Override
    public void showError(String message) {
        // Hides the loading view, then shows the text through the base fragment's showMessage.
        setLoading(true);
        showMessage(message);
    }

    /**
     * Refresh ranking information when needed
     */
    public void refreshRanking() {
        // Does nothing before onCreateView has created the presenter.
        if (presenter != null) {
            presenter.loadRankingPoints();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    /**
     * Shared by both information views: the month view's id logs the monthly event, and any other
     * view logs the global one. Tablets get an AlertDialog built from the info layout, filled by
     * fillInfoDialog, with a rounded card background on its scroll container. Phones open
     * InformationPointActivity instead.
     */
    @OnClick
    public void onClickInformation(final View clickedView) {
        if(clickedView.getId() == R.id.txtMoreInformationMonth){
            AnalyticsHelper.getInstance().logEvent("EVENT_MONTH_RANK_INFO");
        }else{
            AnalyticsHelper.getInstance().logEvent("EVENT_GLOBAL_RANK_INFO");
        }
        if(AppUtils.isTablet() ){
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Inflated with a null parent; the dialog provides the container once setView is
            // applied.
            final View view = getLayoutInflater().inflate(R.layout.gamification_information_point, null);
            fillInfoDialog(view);
            NestedScrollView scrollView = view.findViewById(R.id.containerInfoPoint);
            scrollView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_card_rounded, null));
            builder.setView(view);
            builder.show();
        }else{
            final Intent informationIntent = new Intent(getContext(), InformationPointActivity.class);
            startActivity(informationIntent);
        }
    }

    /**
     * Logs the platform top-ten event for the global or monthly button. It then opens
     * RankingListDialog with the presenter's data and a flag that is true only for
     * buttonRankingGlobal. While the presenter or its data is null, a generic error message is
     * shown instead.
     */
    @OnClick
    public void onClickRankingList(final View clickedView) {
        String event = clickedView.getId() == R.id.buttonRankingGlobal ?
                "EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM" : "EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM";
        AnalyticsHelper.getInstance().logEvent(event);
        if (presenter != null && presenter.getData() != null) {
            new RankingListDialog(App.getAppContext(), presenter.getData(),
                    clickedView.getId() == R.id.buttonRankingGlobal).show();
        } else {
            showMessage(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
        }
    }

    @OnClick
    public void onClickRankingPoint(final View clickedView) {
        String event = clickedView.getId() == R.id.buttonPointGlobal ?
                "EVENT_ACCESS_GLOBAL_POINTS" : "EVENT_ACCESS_MONTHLY_POINTS";
        AnalyticsHelper.getInstance().logEvent(event);
        // Needs no presenter data; the flag is true only for buttonPointGlobal, so any other view
        // opens monthly points.
        new RankingPointsDialog(
                App.getAppContext(), clickedView.getId() == R.id.buttonPointGlobal).show();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gamification_ranking, container, false);
        // Binding must come first, since the presenter callbacks, updateRankingVisibility and
        // loadScoreLabel all write to the bound fields.
        ButterKnife.bind(this, rootView);
        this.presenter = new RankingPointPresenter(this);
        this.presenter.loadRankingPoints();
        currentMonth.setText(AppUtils.getCurrentMonthYear());
        updateRankingVisibility();
        loadScoreLabel();
        return rootView;
    }

    @Override
    public void showMonthlyRanking(int position, int totalPosition, int points) {
        // Hides the loading view and formats position, "/ total" and points the same way as
        // showGlobalRanking.
        setLoading(true);
        currentPositionMonth.setText(String.valueOf(position));
        positionMonthTotal.setText("/ ".concat(String.valueOf(totalPosition)));
        currentPointMonth.setText(String.valueOf(points));
    }
}
