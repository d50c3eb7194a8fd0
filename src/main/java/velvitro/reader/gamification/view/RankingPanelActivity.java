/*
 * Shows top rankings in a swipeable pager with a platform page and, when available, a centre page.
 * onCreate must bind the views and call readIntentExtras before setupViewPager, because the pager
 * setup and the adapter's page count read the fields that method fills. The intent flag
 * "ranking_type_month_all" chooses between all-time and monthly rankings. The same flag decides
 * whether the month date is shown and which analytics events page changes log. The adapter creates
 * each RankingPanelFragment on first request and keeps it in an activity field for reuse.
 */
package velvitro.reader.gamification.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import java.util.HashMap;

import velvitro.reader.base.view.App;
import velvitro.reader.gamification.model.network.dto.CenterRanking;
import velvitro.reader.gamification.model.network.dto.Ranking;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;

/**
 * Ranking panel activity
 */
public class RankingPanelActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private class RankingPagerAdapter extends FragmentStatePagerAdapter {

        public RankingPagerAdapter(final FragmentManager fragmentManager,
                                   final int behavior) {
            super(fragmentManager, behavior);
        }

        /**
         * Position 0 is the platform page and any other position the centre page. Each fragment is
         * created once, receives the shared rankingNames map, and is then returned from its field.
         */
        @Override
        public Fragment getItem(final int position) {
            if (position == 0) {
                if (platformFragment == null) {
                    platformFragment = new RankingPanelFragment(platformRanking, rankingNames);
                }
                return platformFragment;
            } else {
                if (centerFragment == null) {
                    centerFragment = new RankingPanelFragment(centerRanking, rankingNames);
                }
                return centerFragment;
            }
        }

        /**
         * A second page exists only when readIntentExtras has set hasCenterTab.
         */
        @Override
        public int getCount() {
            return hasCenterTab ? 2 : 1; }
        /**
         * Titles follow the same index rule as getItem: 0 is platform and anything else is centre.
         */
        @Override public CharSequence getPageTitle(final int position) { return App.getStringRes(position == 0 ?
                R.string.GAMIFICATION_RANKING_BY_PLATFORM : R.string.GAMIFICATION_RANKING_BY_CENTRE); }
    }

    @BindView(R.id.viewPagerRankingPanel)
    ViewPager viewPagerRankingPanel;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.dateCurrentMonth)
    AppCompatTextView dateCurrentMonth;

    private RankingPanelFragment platformFragment;
    private RankingPanelFragment centerFragment;
    private RankingPagerAdapter pagerAdapter;
    private CenterRanking centerRanking;
    private CenterRanking platformRanking;
    /**
     * True only when the configured ranking scope is "center" and the centre ranking has at least
     * one slot.
     */
    private boolean hasCenterTab;
    private boolean monthAll;

    Ranking rankingResponse;
    HashMap<String, String> rankingNames;

    /**
     * Without a "ranking_response_object" extra, every field keeps its default: monthAll false,
     * both rankings null and hasCenterTab false. That leaves one platform page whose fragment gets
     * a null ranking and loads nothing. Example: scope "center", month_all false and three monthly
     * centre slots give two pages.
     */
    private void readIntentExtras() {
        rankingResponse = getIntent().getParcelableExtra("ranking_response_object");
        if (rankingResponse != null) {
            rankingNames = rankingResponse.getUsersMap();
            final Intent intent = getIntent();
            monthAll = intent.getBooleanExtra("ranking_type_month_all", false);
            platformRanking = monthAll ? rankingResponse.getPlatformAlltime() :
                    rankingResponse.getPlatformMonth();
            centerRanking = monthAll ? rankingResponse.getCenterAlltime() : rankingResponse.getCenterMonth();
            final String typeRanking = AppPreferences.getInstance().getConfiguration()
                    .getGmfConfig().getRankingScope();
            hasCenterTab = typeRanking.equals("center") && centerRanking != null
                    && centerRanking.getSlots().size() > 0;
        }
    }

    private void setupViewPager() {
        if (monthAll) {
            dateCurrentMonth.setVisibility(View.GONE);
        } else {
            dateCurrentMonth.setText(AppUtils.getCurrentMonthYear());
        }
        // With at most two pages, a limit of 2 keeps both fragments alive while swiping.
        viewPagerRankingPanel.setOffscreenPageLimit(2);
        // 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page reaches the resumed state.
        pagerAdapter = new RankingPagerAdapter(getSupportFragmentManager(), 1);
        viewPagerRankingPanel.setAdapter(pagerAdapter);
        viewPagerRankingPanel.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPagerRankingPanel);
        // The tab strip is hidden only when no centre ranking was read at all.
        if (centerRanking == null) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void closeActivity() {
        onBackPressed();
    }

    @Override
    public void onPageScrolled(final int position,
                               final float positionOffset,
                               final int positionOffsetPixels) {
    }

    /**
     * Example: monthAll true on page 1 logs EVENT_ACCESS_GLOBAL_TOP_TEN_BY_CENTRE, and monthAll
     * false on page 0 logs the monthly platform event.
     */
    @Override
    public void onPageSelected(final int position) {
        String event;
        if (position == 0) {
            event = monthAll ? "EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM"
                    : "EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM";
            AnalyticsHelper.getInstance().logEvent(event);
        } else {
            event = monthAll ? "EVENT_ACCESS_GLOBAL_TOP_TEN_BY_CENTRE"
                    : "EVENT_ACCESS_MONTHLY_TOP_TEN_BY_CENTRE";
            AnalyticsHelper.getInstance().logEvent(event);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamification_ranking_panel);
        ButterKnife.bind(this);
        hideActionBar();
        readIntentExtras();
        setupViewPager();
    }
}
