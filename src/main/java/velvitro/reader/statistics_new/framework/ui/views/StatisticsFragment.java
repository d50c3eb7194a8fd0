/*
 * Phone statistics screen: a ViewPager with two pages and matching tabs, page 0 for last use and
 * page 1 for totals, on top of the base share panel. The current page index is what both the share
 * menu action and the share option clicks pass to the base class, so it also serves as the
 * selected tab. Presenter data reaches the pages through the adapter, which keeps one instance of
 * each page fragment and forwards items only to the ones already created.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import es.velvitro.vodafone.R;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class StatisticsFragment extends StatisticsBaseFragment implements StatisticsContentView, ViewPager.OnPageChangeListener {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private StatisticsPagerAdapter pagerAdapter;
    /**
     * Indexed by page position; its length matches getCount.
     */
    private final int[] tabTitles = new int[]{
            R.string.STATS_TITLE_LAST_USAGE,
            R.string.STRING_STATISTICS_LABEL_TOTAL
    };

    public static StatisticsFragment newInstance() {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share action passes the current page, which decides whether the all option is
        // offered.
        if (item.getItemId() == R.id.action_shared) {
            shareStatistics(viewPager.getCurrentItem());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.action_shared);
        // shareEnabled is set by the base class when loading ends and when the connection is lost,
        // and each change is followed by a menu invalidation that brings the host back here.
        shareItem.setVisible(shareEnabled);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a limit of 2 and only two pages, both page fragments stay attached, so setData can
        // reach both once they exist.
        viewPager.setOffscreenPageLimit(2);
        // behavior 1: only the visible page is resumed
        pagerAdapter = new StatisticsPagerAdapter(getChildFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Tab labels come from getPageTitle, and tapping a tab switches the page.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 logs the stats section event; any other page logs the total tab event.
        AnalyticsHelper.getInstance().logEvent(position == 0 ? "EVENT_ACCESS_STATS_SECTION" : "EVENT_ACCESS_TOTAL_STATS_TAB");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onClick(View view) {
        // Clicks from the share options and from the background arrive here through the binding,
        // and the current page becomes the selected tab.
        onShareOptionClick(view.getId(), viewPager.getCurrentItem());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.statistics_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics2, container, false);
        bindViews(view);
        // mTitle is filled in by the binding, so setTitleAndShow has to come after it.
        ButterKnife.bind(this, view);
        setTitleAndShow(mTitle);
        return view;
    }

    @Override
    public void bindData(List<Object> data) {
        pagerAdapter.setData(data);
    }

    /**
     * An inner, non-static class, so getPageTitle can look up strings through the enclosing
     * fragment.
     */
    public class StatisticsPagerAdapter extends FragmentStatePagerAdapter {
        StatisticsTotalFragment totalFragment;
        StatisticsLatestUseFragment latestFragment;
        List<Object> data;

        public StatisticsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }

        /**
         * Caches each page fragment so setData can reach it later; position 0 is last use, and any
         * other position is totals.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (latestFragment == null) {
                    latestFragment = StatisticsLatestUseFragment.newInstance();
                }
                return latestFragment;
            } else {
                if (totalFragment == null) {
                    totalFragment = StatisticsTotalFragment.newInstance();
                }
                return totalFragment;
            }
        }

        /**
         * Items go only to page fragments that already exist: the last-use page puts them in its
         * list adapter, and the totals page gets them through showStatistics.
         */
        public void setData(List<Object> items) {
            data = items;
            if (latestFragment != null) {
                latestFragment.setData(items);
            }
            if (totalFragment != null) {
                totalFragment.showStatistics(items);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returning null means the pager saves no page state to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
