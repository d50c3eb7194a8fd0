/*
 * Hosts a two-page ViewPager of challenge screens with tabs: page 0 shows the active list and page
 * 1 the history. The inner pager adapter creates each page fragment once and keeps it, so the
 * dashboard can later refresh both pages or push filters to the history page through it. The
 * filter action in the options menu shows only when the first page is not current, and the
 * page-change listener re-runs menu preparation on each page change. Filter choices live in
 * filterState, which starts with MANAGER and OWN set true and is shared with the lazily built
 * filter dialog, which reads them and writes them back.
 */
package velvitro.reader.challenge.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.modules.challenge.model.filter.ChallengeFilterType;

import es.velvitro.vodafone.R;

import java.util.HashMap;
import java.util.Objects;

import velvitro.reader.challenge.view.widgets.FloatingMenuFilterChallenge;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.cyraVel.view.widgets.FloatingMenuFilterCyraVel;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class ChallengesDashboardFragment extends SecondaryNavFragment implements ViewPager.OnPageChangeListener {

    /**
     * Tab title resources indexed by page position; getPageTitle reads it directly, so its length
     * must match getCount, which is 2.
     */
    private final int[] tabTitles = new int[]{R.string.CHALLENGES_ACTIVES_SECTION_TITLE,
            R.string.CHALLENGES_HISTORY_SECTION_TITLE
    };

    @BindView(R.id.view_pager) protected ViewPager viewPager;
    @BindView(R.id.tab_layout) protected TabLayout tabLayout;
    @BindString(R.string.CHALLENGES_SECTION_TITLE) String mTitleApp;
    @BindString(R.string.CHALLENGES_EMPTY_HISTORY) String pEmptyHistoryLabel;

    private ChallengesPagerAdapter pagerAdapter;

    private FloatingMenuFilterChallenge filterMenu;
    /**
     * Current filter selection; applyFilters replaces it with the dialog's map rather than merging
     * into it.
     */
    private HashMap<ChallengeFilterType, Boolean> filterState = new HashMap<>();
    /**
     * Kept from onCreateOptionsMenu so the page-change listener can re-run onPrepareOptionsMenu
     * with it after a page change.
     */
    private Menu menu;

    //region Life Cycle
    @Override protected int getLayoutId() {
        return R.layout.fragment_challenges_dashboard;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        Objects.requireNonNull(rootView);
        // Binding must come before setTitleAndShow, because mTitleApp is a bound string and stays
        // null until bind runs.
        ButterKnife.bind(this, rootView);
        setTitleAndShow(mTitleApp);

        // Both filter types start selected, so isFilterSelected reports true for each before the
        // user has touched the dialog.
        filterState.put(ChallengeFilterType.MANAGER, true);
        filterState.put(ChallengeFilterType.OWN, true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page
        // on screen reaches the resumed state.
        pagerAdapter = new ChallengesPagerAdapter(getChildFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // This listener only refreshes the filter item's visibility each time a page is selected.
        viewPager.addOnPageChangeListener(new ChallengesPageChangeListener());

        // Runs refreshPages right after the adapter is set; pages the adapter has not created yet
        // are skipped by its null checks.
        reloadChallenges();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 is the history tab, so the event is logged only for that page.
        if (position == 1) {
            AnalyticsHelper.getInstance().logEvent("EVENT_CHALLENGES_HISTORY");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            AnalyticsHelper.getInstance().logEvent("EVENT_FILTER_CHALLENGES_BUTTON");
            showFilterDialog();

            return true;
        }

        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The item is visible only when the current page is not 0. Example: a swipe from page 0 to
        // page 1 makes getCurrentItem() return 1, which shows the item.
        if(menu.findItem(R.id.action_filter) != null)
            menu.findItem(R.id.action_filter).setVisible(viewPager.getCurrentItem() != 0);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onHiddenChanged(final boolean visible) {
        super.onHiddenChanged(visible);
        // Fragment.onHiddenChanged passes true when the fragment is hidden, so despite the
        // parameter name, the pages are refreshed when the fragment is shown again.
        if (!visible) pagerAdapter.refreshPages();
    }
    //endregion

    //region Public Methods
    public void reloadChallenges() {
        pagerAdapter.refreshPages();
    }

    public static ChallengesDashboardFragment newInstance() {
        return new ChallengesDashboardFragment();
    }

    //endregion

    //region Private Methods

    private void showFilterDialog() {
        // The dialog is shown through host's support fragment manager; host is not declared in
        // this class.
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        // Built once and reused; its listener reads the filterState field on each call, so it
        // always sees the latest selection.
        if(this.filterMenu == null){
            filterMenu = new FloatingMenuFilterChallenge(new FloatingMenuFilterChallenge.FilterListener() {

                @Override
                public void applyFilters(HashMap<ChallengeFilterType, Boolean> chFilters) {
                    // Stores the dialog's map so the next opening shows these choices, then
                    // forwards it to the history page.
                    filterState = chFilters;

                    pagerAdapter.applyFilter(chFilters);
                }

                @Override
                public boolean isFilterSelected(ChallengeFilterType challengeFilterType) {
                    // A null or empty map reports every type as unselected; otherwise the stored
                    // Boolean for that type is returned.
                    if(filterState != null && !filterState.isEmpty()){
                        return filterState.get(challengeFilterType);
                    }
                    return false;
                }
            });
        }
        // The other filter widget's class name serves only as the FragmentManager tag here.
        filterMenu.show(fragmentManager, FloatingMenuFilterCyraVel.class.getName());
    }

    //endregion

    //region Inner Classes
    public class ChallengesPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page fragments are kept here once created, so refreshPages and applyFilter can reach
         * them; each stays null until the pager first asks for its position.
         */
        ChallengesFragment challengesFragment;
        ChallengesHistoryFragment historyFragment;

        public ChallengesPagerAdapter(@NonNull final FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no page fragment states are saved with the pager's instance
            // state.
            return null;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the history page; with getCount fixed at 2, that is
            // only position 1.
            if (position == 0) {
                if (challengesFragment == null) {
                    challengesFragment = ChallengesFragment.newInstance();
                    // The add button on the active page routes back to this adapter, which swaps
                    // in the challenge creation screen.
                    challengesFragment.setAddListener(this::addChallenge);
                }
                return challengesFragment;
            } else {
                if (historyFragment == null) {
                    historyFragment = ChallengesHistoryFragment.newInstance();
                }
                return historyFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        public void applyFilter(HashMap<ChallengeFilterType, Boolean> chFilters) {
            // Filters go only to the history page; the active page's list is not touched.
            this.historyFragment.setFilters(chFilters);
        }

        public void refreshPages() {
            // Each page is refreshed only if the pager has already created it; the history page is
            // also scrolled back to the top.
            if (this.challengesFragment != null) this.challengesFragment.refreshChallenges();
            if (this.historyFragment != null) this.historyFragment.scrollToTopAndRefresh();
        }

        private void addChallenge() {
            replaceSecondaryFragment(ChallengeAddFragment.newInstance(),ChallengeAddFragment.class.getName());
        }
    }

    private class ChallengesPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Re-running preparation with the stored menu updates the filter item for the new page
            // without rebuilding the menu.
            onPrepareOptionsMenu(menu);
        }
    }
    //endregion
}
