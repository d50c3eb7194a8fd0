/*
 * Hosts the gamification section as a ViewPager of one or two pages, a ranking page and a badge
 * page, with tabs only when both exist. onCreateView reads the configuration and
 * GamificationPermissions into three flags and sets the title; onViewCreated then builds the
 * pager, whose adapter uses those flags for the page count, the fragment at each index and the tab
 * titles. The adapter creates each child fragment once and keeps it in a field, which lets
 * onResume refresh the ranking page when it exists.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.gamification.presenter.GamificationPermissions;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class GamificationFragment extends SecondaryNavFragment implements GamificationView, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPagerGamification)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private GamificationPagerAdapter pagerAdapter;
    private BadgeFragment badgeFragment;
    private RankingFragment rankingFragment;
    private GamificationPermissions presenter;
    /**
     * Set in onCreateView and read by onViewCreated and the pager adapter, so they must be
     * assigned before the adapter is attached.
     */
    private boolean hasScoreSection, hasRankings, hasBadges;
    private String title3;

    public static GamificationFragment newInstance() {
        return new GamificationFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // rankingFragment stays null until the adapter first creates that page, so there is
        // nothing to refresh before then.
        if(rankingFragment != null) {
            rankingFragment.refreshRanking();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With at most two pages, a limit of 2 keeps every created page alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Behavior 1: only the current page is resumed
        pagerAdapter = new GamificationPagerAdapter(getChildFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs appear only when both flags are true, which is also the only case with two pages.
        if (!hasRankings || !hasBadges) tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }


    @Override
    public void onPageSelected(int position) {
        // Index 1 exists only with two pages, where it is the badge page, so the event is logged
        // each time that page is selected.
        if (position == 1) {
            AnalyticsHelper.getInstance().logEvent("EVENT_ACCESS_BADGES");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_gamification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setSecondaryVisible(boolean secondaryVisible) {
        super.setSecondaryVisible(secondaryVisible);
        onHiddenChanged(secondaryVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The score section applies when the configuration shows points but not the ranking; it
        // only changes the first tab's title.
        hasScoreSection = AppPreferences.getInstance().getConfiguration().getGmfConfig().isShowPoints() && !AppPreferences.getInstance().getConfiguration().getGmfConfig().isShowRanking();
        this.presenter = new GamificationPermissions(this);
        hasRankings = presenter.isBadgesEnabled();
        hasBadges = presenter.isPointsEnabled();
        title3 = hasRankings ? AppUtils.getRankingTitle("", R.string.GAMIFICATION_SECTION_TITLE, getContext(), true) : AppUtils.getRankingTitle("",
                R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, getContext(), true);

        setTitleAndShow(title3);
        return view;
    }

    private class GamificationPagerAdapter extends FragmentStatePagerAdapter {

        public GamificationPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int i) {
            // When either flag is false there is one page and every index maps to the same
            // fragment: the badge page if hasBadges is false, else the ranking page. With both
            // true, index 0 is ranking and index 1 is badges.
            if (!hasBadges) {
                if (badgeFragment == null) badgeFragment = BadgeFragment.newInstance();
                return badgeFragment;
            }
            if (!hasRankings) {
                if (rankingFragment == null) rankingFragment = RankingFragment.newInstance();
                return rankingFragment;
            }
            if (i == 0) {
                if (rankingFragment == null) rankingFragment = RankingFragment.newInstance();
                return rankingFragment;
            } else {
                if (badgeFragment == null) badgeFragment = BadgeFragment.newInstance();
                return badgeFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Example: hasBadges true with a score section titles index 0 with the score title;
            // with hasBadges false the single page gets the badges title.
            if (position == 0 && hasBadges) {
                if (hasScoreSection) return App.getStringRes(R.string.GAMIFICATION_SCORE_SECTION_TITLE);
                else return App.getStringRes(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE);
            }
            return App.getStringRes(R.string.GAMIFICATION_BADGES_SECTION_TITLE);
        }

        @Override
        public int getCount() {
            // Two pages only when both flags are true; every other combination yields one.
            int result = 1;
            if (hasBadges && hasRankings) result = 2;
            return result;
        }
    }
}
