/*
 * Shows a user's points total, either for the current month or for all time, chosen by a boolean
 * intent extra read once in onCreate. onCreate binds the views, creates a PointsPresenter with
 * this activity as its RankingPointView and asks it to load points. The presenter answers through
 * showTotalPoints or showError. A total reveals the total panel, hides the loading view and
 * attaches the presenter's adapter to the list. An error hides the total panel and the loading
 * view and shows the message. The close image leaves the screen the same way the back button does.
 */
package velvitro.reader.gamification.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.gamification.presenter.PointsPresenter;
import app.base.ui.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * This activity shows the total points of the user, for the current month or for all time.
 */
public class RankingPointActivity extends BaseActivity implements RankingPointView {

    @BindView(R.id.rvPoints)
    RecyclerView rvPoints;

    @BindView(R.id.txtTotal)
    AppCompatTextView txtTotal;

    @BindView(R.id.dateCurrentMonth)
    AppCompatTextView dateCurrentMonth;

    @BindView(R.id.contentTotal)
    ConstraintLayout contentTotal;

    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;

    private PointsPresenter presenter;
    /**
     * Copied from the intent in onCreate. True means the all-time total and a hidden month label;
     * false means the current month.
     */
    private boolean allMonths;

    /**
     * Each step goes through View.post, so it runs on the main thread whichever thread the
     * presenter calls from. The list is only given its layout manager and adapter once a total has
     * arrived.
     */
    @Override
    public void showTotalPoints(int total) {
        txtTotal.post(() -> setTotal(total));
        contentTotal.post(() -> showTotalContent());
        loadingView.post(() -> hideLoading());
        rvPoints.post(() -> setupPointsList());
    }

    @Override
    public void showError(String message) {
        // Both hide steps are posted to the main thread like the success path, while the message
        // is passed straight to showMessage.
        loadingView.post(() -> hideTotalContent());
        loadingView.post(() -> hideLoading());
        showMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamification_point_info);
        ButterKnife.bind(this);
        hideActionBar();
        // Created after ButterKnife.bind because the presenter gets this activity as its view and
        // may call back into the bound fields.
        presenter = new PointsPresenter(this);
        // A missing extra gives false, so the screen defaults to the monthly total.
        allMonths = getIntent().getBooleanExtra("ranking_type_month_all", false);
        presenter.loadPoints(allMonths);
        showCurrentMonth();
    }

    /**
     * Stacks items vertically and draws the line_divider drawable between them. The adapter comes
     * from the presenter, which owns the list data.
     */
    private void setupPointsList() {
        rvPoints.setLayoutManager(new HorizontalLayoutManager(App.getAppContext(), RecyclerView.VERTICAL, false));
        rvPoints.setAdapter(presenter.getPointsAdapter());
        rvPoints.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(App.getAppContext(), RecyclerView.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.line_divider);
        dividerItemDecoration.setDrawable(dividerDrawable);
        rvPoints.addItemDecoration(dividerItemDecoration);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void setTotal(int total) {
        this.txtTotal.setText(String.valueOf(total));
    }

    /**
     * The month label appears only in monthly mode, where it is filled with the current month and
     * year from AppUtils.
     */
    private void showCurrentMonth() {
        if(allMonths) {
            dateCurrentMonth.setVisibility(View.GONE);
        } else {
            dateCurrentMonth.setText(AppUtils.getCurrentMonthYear());
        }
    }

    private void showTotalContent() {
        contentTotal.setVisibility(View.VISIBLE);
    }

    private void hideTotalContent() {
        contentTotal.setVisibility(View.GONE);
    }

    @OnClick(R.id.imageClose)
    public void closeActivity() {
        onBackPressed();
    }
}
