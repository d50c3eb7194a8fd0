/*
 * Shows a paged, auto-advancing banner strip made of challenges and configured banners. Content
 * loads when the view is created: with the permission flag set, the challenge presenter is asked
 * for challenges, which arrive through onChallengesLoaded; otherwise configured banners are shown
 * alone. showBannerItems builds the pages, installs a new adapter through a post and tells the
 * state listener whether anything can be shown. A single Timer drives auto scroll: each move or
 * page change reschedules it, and cancelTimer stops it while the parent is hidden.
 */
package velvitro.reader.catalogue.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.catalogue.adapter.BannerPagerAdapter;
import app.catalogue.presenter.ChallengePresenter;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.main.view.MainView;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.AppPreferences;

public class CatalogBannerFragment extends Fragment implements CatalogBannerListener {

    @BindView(R.id.banner_viewpager)
    ViewPager bannerViewpager;
    private BannerPagerAdapter adapter;
    private BannerStateListener stateListener;
    /**
     * Replaced with a new Timer on each schedule, because a cancelled Timer cannot take new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Stays zero until setIntervalSeconds runs; scheduleAutoScroll does nothing while the value is
     * 250 or less.
     */
    private int intervalMillis = 0;
    private ChallengePresenter presenter;
    private MainView mainListener;
    private View bannerView;

    /**
     * Leaves presenter and mainListener unset, so loadBanners skips the challenge request.
     */
    public CatalogBannerFragment() {
    }

    public CatalogBannerFragment(MainView mainListener) {
        presenter = new ChallengePresenter(this);
        this.mainListener = mainListener;
    }

    /**
     * Show the catalog banners if item list is valid calling BannerStateListener otherwise
     * call empty state listener
     */
    private void showBannerItems(List<Challenge> challenges) {
        // Pages exist when configured banners are non-empty, or when the permission flag is set
        // and challenges were found. Challenges come first, then configured banners, so two
        // challenges and three banners give five pages with the challenges at positions 0 and 1.
        // Challenges are also added without the permission flag when configured banners qualify.
        if ((AppPreferences.getInstance().getConfiguration().getBanners() != null && AppPreferences.getInstance()
                .getConfiguration()
                .getBanners()
                .size() > 0) ||
                ((AppPreferences.getInstance().hasPermissionF() && challenges.size() > 0))) {
            List<Object> itemList = new ArrayList<>();
            if (challenges.size() > 0) {
                itemList.addAll(challenges);
            }
            if (AppPreferences.getInstance().getConfiguration().getBanners() != null
                    && AppPreferences.getInstance().getConfiguration().getBanners().size() > 0) {
                itemList.addAll(AppPreferences.getInstance().getConfiguration().getBanners());
            }

            adapter = new BannerPagerAdapter(getChildFragmentManager(), this, itemList);
            bannerViewpager.post(this::setupBannerAdapter);

            // The listener hears the banner is ready before the posted adapter setup has run.
            if (stateListener != null) {
                stateListener.onBannerReady();
            }
        } else {
            if (stateListener != null) {
                stateListener.onBannerEmpty();
            }
        }
    }

    /**
     * Load banners from challenges if that availables
     */
    private void loadBanners() {
        // Works only while attached to a host. With the permission flag the presenter is asked for
        // challenges, which reach showBannerItems through onChallengesLoaded; without it the
        // configured banners are shown at once with no challenges.
        if (isAdded()) {
            if (AppPreferences.getInstance().hasPermissionF()) {
                if (presenter != null) {
                    presenter.loadChallenges();
                }
            } else {
                showBannerItems(new ArrayList<>());
            }
        }
    }
    /**
     * Set adapter to ViewPager with items
     */
    private void setupBannerAdapter() {
        bannerViewpager.setAdapter(adapter);
        // Auto scroll starts here, using the configured slide time in seconds.
        setIntervalSeconds(AppPreferences.getInstance().getConfiguration().getBannerSlideTime());
    }

    /**
     * Open list from banner item
     */
    @Override
    public void openList(String idList) {
        mainListener.showUserList(idList);
    }

    /**
     * Removes the timer task that moves between banners.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Sets the timer task that moves between banners.
     */
    public void scheduleAutoScroll() {
        // Schedules a single run after the interval, for example 5000 ms for a slide time of 5.
        // Any earlier task is cancelled first, so at most one is pending. Nothing is scheduled on
        // offline reader devices or when the interval is 250 ms or less.
        if (timer != null && intervalMillis > 250 && !AppUtils.isOfflineReaderDevice()) {
            timer.cancel();

            timer = new Timer();
            timer.schedule(new TimerTask() {
                /**
                 * Moves the banner to the next element if there is at least one element.
                 */
                private void scrollToNext() {
                    if (bannerViewpager.getAdapter() != null && bannerViewpager.getAdapter()
                            .getCount() > 0) {
                        // Wraps to the first page: with three pages, current item 2 gives (2 + 1)
                        // % 3 = 0.
                        final int nextItem = (bannerViewpager.getCurrentItem() + 1) % bannerViewpager.getAdapter()
                                .getCount();
                        if (bannerViewpager.getAdapter().getCount() > nextItem) {
                            bannerViewpager.setCurrentItem(nextItem, true);
                            // Rescheduling after each move keeps scrolling going; the page change
                            // listener also reschedules, and each call cancels the one before it.
                            scheduleAutoScroll();
                        }
                    }
                }

                @Override
                public void run() {
                    // A TimerTask runs on the Timer's background thread, so the page change is
                    // posted to the ViewPager's UI thread.
                    bannerViewpager.post(this::scrollToNext);
                }

            }, new Date(System.currentTimeMillis() + intervalMillis));
        }
    }

    /**
     * Sets the delay interval between slides of the banner.
     */
    public void setIntervalSeconds(int seconds) {
        // Converts seconds to milliseconds and restarts scrolling with the new interval. A value
        // of 0 gives 0 ms, so no new task is scheduled.
        intervalMillis = seconds * 1000;
        scheduleAutoScroll();
    }

    /**
     * Reload catalog banners saved
     */
    public void reloadBanners() {
        if (isAdded()) {
            // Rebuilds the pages from the challenges the presenter holds now, together with the
            // current configured banners.
            showBannerItems(presenter.getChallenges());
        }
    }

    /**
     * Set listener to know banner view state
     */
    public void setStateListener(BannerStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        bannerView = inflater.inflate(R.layout.fragment_catalog_banner, container, false);
        ButterKnife.bind(this, bannerView);
        // Padding and page margin are raw pixels; with clipping off, pages can draw into the
        // padding, so the edges of neighbouring pages show.
        bannerViewpager.setClipToPadding(false);
        bannerViewpager.setPadding(32, 32, 32, 0);
        bannerViewpager.setPageMargin(16);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();

        // Loading starts inside onCreateView, where isAdded is already true.
        loadBanners();
        bannerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page change, whether from a swipe or from auto scroll, restarts the
                // countdown to the next slide.
                scheduleAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
            }
        });
        return bannerView;
    }

    /**
     * Open title from banner item
     */
    @Override
    public void openTitle(String idTitle) {
        // Opens the record with the catalogue as its source.
        mainListener.showRecordById(idTitle, RecordSource.CATALOG);
    }

    /**
     * Challenge from catalogue
     */
    @Override
    public void onChallengesLoaded(List<Challenge> data) {
        showBannerItems(data);
    }

    /**
     * Notifies whether the banner has items to show
     */
    public interface BannerStateListener {
        /**
         * Each showBannerItems call invokes exactly one of these, when a listener is set.
         */
        void onBannerEmpty();

        void onBannerReady();
    }
}
