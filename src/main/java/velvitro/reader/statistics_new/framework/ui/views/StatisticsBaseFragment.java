/*
 * Base screen for the statistics views: it shows a share panel, renders the current figures into a
 * share card, and passes that card as a bitmap to the image share helper. A ShareStatsPresenter
 * built with this fragment supplies counts, last-use minutes, thumbnails and share text, and
 * drives the view callbacks. shareEnabled is flipped by hideLoading and showNoConnection, and
 * subclasses read it to decide whether the share menu item is shown. A share starts with
 * shareStatistics, which opens the panel by animating the MotionLayout to its end state. A tap on
 * an option then goes through onShareOptionClick, which logs, builds title and bitmap, shares, and
 * closes the panel again, while subclasses supply the layout and pass presenter data on through
 * bindData.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import es.velvitro.vodafone.R;
import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.intents.ImageShareHelper;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.network.NetworkCookieManager;
import app.model.ContentType;
import app.stats.share.ShareStatsPresenter;

public abstract class StatisticsBaseFragment extends BaseFragment implements StatisticsContentView {

    @BindView(R.id.motion_view)
    protected MotionLayout motionView;
    @BindView(R.id.cover_title)
    TextView coverTitleLastReading;
    @BindView(R.id.shared_reading_percent)
    TextView sharedReadingPercent;
    @BindView(R.id.shared_reading_time)
    TextView sharedReadingTime;
    @BindView(R.id.label_reading_first)
    TextView labelReading;
    @BindView(R.id.icon_reading_first)
    ImageView iconReading;
    @BindView(R.id.cover_last_reading)
    ImageView coverLastReading;
    @BindView(R.id.container_share)
    View containerShare;
    @BindView(R.id.statistics_scorm)
    protected AppCompatTextView shareOptionSCorm;
    @BindView(R.id.statistics_video)
    protected AppCompatTextView shareOptionVideo;
    @BindView(R.id.statistics_audio)
    protected AppCompatTextView shareOptionAudio;
    @BindView(R.id.statistics_ebook)
    protected AppCompatTextView shareOptionEBook;
    @BindView(R.id.statistics_all)
    protected AppCompatTextView shareOptionAll;
    @BindString(R.string.STATISTICS)
    protected String mTitle;
    @BindView(R.id.backgroundStatistics)
    protected View backgroundStatistics;
    @BindView(R.id.statistics_empty)
    protected View emptyView;
    @BindView(R.id.text_empty_message)
    protected AppCompatTextView tvEmptyData;
    @BindView(R.id.loading_view)
    protected View mLoadingView;
    /**
     * Read by subclasses when they prepare the options menu; it becomes true when loading finishes
     * and false when there is no connection.
     */
    public boolean shareEnabled;
    /**
     * Created during field initialisation with this fragment as its view, so it already exists
     * before onCreate runs; it is released in onDestroy.
     */
    private final ShareStatsPresenter presenter = new ShareStatsPresenter(this);


    @Override
    public void showLoading() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Enabling share and then invalidating the menu makes the host run onPrepareOptionsMenu
        // again, where subclasses show or hide the share action.
        shareEnabled = true;
        // getActivity is null while the fragment is detached, so the menu refresh is skipped then.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void showContent() {
        shareOptionAudio.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        shareOptionVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage() {
        shareOptionEBook.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoConnection() {
        shareEnabled = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void hideEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        shareOptionSCorm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        // Posted to the loading view's queue so the visibility change runs on the UI thread, after
        // any work already queued there.
        mLoadingView.post(this::hideLoadingView);
    }

    @Override
    public void refreshData() {
        mLoadingView.post(this::showLoadingView);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEmptyData.setText(R.string.STATS_NO_DATA);
    }


    @Override
    public void setItems(List<Object> data) {
        // Presenter data goes straight to the subclass, which decides which child views receive
        // it.
        bindData(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls the subclasses' onCreateOptionsMenu and
        // onPrepareOptionsMenu, so no share action would appear.
        setHasOptionsMenu(true);
    }

    /**
     * id is the clicked view, and selectedTab (0 for last use, 1 for totals) picks both the
     * analytics event and the card layout. Example: statistics_video on tab 0 logs
     * EVENT_SHARE_LAST_USE_STATS_VIDEO and shares a last-use card, while on tab 1 it logs the
     * total event and shares a totals card. The all option always logs the total event, because
     * getShareBitmap never draws a last-use card for ALL.
     */
    protected void onShareOptionClick(int id, int selectedTab) {
        switch (id) {
            case R.id.statistics_scorm:
                AnalyticsHelper.getInstance().logEvent(selectedTab == 0 ? "EVENT_SHARE_LAST_USE_STATS_SCORM" : "EVENT_SHARE_TOTAL_STATS_SCORM");
                new ImageShareHelper(host, getShareTitle(selectedTab, ContentType.SCORMS), getShareBitmap(selectedTab, ContentType.SCORMS)).shareImage();
                break;
            case R.id.statistics_video:
                AnalyticsHelper.getInstance().logEvent(selectedTab == 0 ? "EVENT_SHARE_LAST_USE_STATS_VIDEO" : "EVENT_SHARE_TOTAL_STATS_VIDEO");
                new ImageShareHelper(host, getShareTitle(selectedTab, ContentType.VIDEO), getShareBitmap(selectedTab, ContentType.VIDEO)).shareImage();
                break;
            case R.id.statistics_audio:
                AnalyticsHelper.getInstance().logEvent(selectedTab == 0 ? "EVENT_SHARE_LAST_USE_STATS_AUDIO" : "EVENT_SHARE_TOTAL_STATS_AUDIO");
                new ImageShareHelper(host, getShareTitle(selectedTab, ContentType.AUDIO), getShareBitmap(selectedTab, ContentType.AUDIO)).shareImage();
                break;
            case R.id.statistics_ebook:
                AnalyticsHelper.getInstance().logEvent(selectedTab == 0 ? "EVENT_SHARE_LAST_USE_STATS_EBOOK" : "EVENT_SHARE_TOTAL_STATS_EBOOK");
                new ImageShareHelper(host, getShareTitle(selectedTab, ContentType.EBOOKS), getShareBitmap(selectedTab, ContentType.EBOOKS)).shareImage();
                break;
            case R.id.statistics_all:
                AnalyticsHelper.getInstance().logEvent("EVENT_SHARE_TOTAL_STATS_ALL");
                new ImageShareHelper(host, getShareTitle(selectedTab, ContentType.ALL), getShareBitmap(selectedTab, ContentType.ALL)).shareImage();
                break;
            // Any other id, such as the dimmed background, shares nothing and only goes on to
            // close the panel.
            default:
                break;
        }
        // Runs after every click, so the panel collapses both after a share and after a tap
        // outside the options.
        setShareMode(false);
    }


    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    public String getShareTitle(int currentItem, ContentType type) {
        // Only tab index 1 passes true to getShareText; every other index passes false.
        return presenter.getShareText(currentItem == 1, type);
    }

    public Bitmap getShareBitmap(int selectedTab, ContentType type) {
        // Last-use mode is chosen only for tab 0 with a single content type. Example: tab 0 with
        // AUDIO gives lastUse true, while tab 0 with ALL, or tab 1 with any type, gives false and
        // a totals card.
        return buildShareBitmap(type, presenter.getCount(), presenter.getLastTime(), selectedTab == 0 && type != ContentType.ALL);
    }

    /**
     * Fills the share card with the count and formatted minutes, picks icon, label and cover by
     * mode and type, then draws the card into a bitmap of its current size.
     */
    public Bitmap buildShareBitmap(ContentType type, int count, long minutes, boolean lastUse) {
        sharedReadingPercent.setText(String.valueOf(count));
        sharedReadingTime.setText(AppUtils.formatHoursMinutes(minutes));
        if (lastUse) {
            iconReading.setImageResource(R.drawable.i_percentage_64);
            labelReading.setText(App.getStringRes(R.string.STATS_SHARE_STATS_PERCENTAGE));
            if (type == ContentType.ALL) {
                coverLastReading.setImageResource(R.drawable.img_statistics_all);
            } else {
                // The thumbnail title is set in both cases, but it stays visible only when the
                // thumbnail failed and the placeholder cover is shown instead.
                coverTitleLastReading.setText(presenter.getThumbnail(type).getText());
                if (!presenter.getThumbnail(type).isFailed()) {
                    coverLastReading.setImageDrawable(presenter.getThumbnail(type).getDrawable());
                    coverTitleLastReading.setVisibility(View.GONE);
                } else {
                    coverLastReading.setImageResource(R.drawable.acsm_thumbnail);
                    coverTitleLastReading.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Totals mode uses a fixed illustration for each content type; a type not listed here
            // leaves the cover from the previous call unchanged.
            switch (type) {
                case AUDIO:
                    coverLastReading.setImageResource(R.drawable.img_statistics_audio);
                    break;
                case EBOOKS:
                    coverLastReading.setImageResource(R.drawable.img_statistics_ebook);
                    break;
                case VIDEO:
                    coverLastReading.setImageResource(R.drawable.img_statistics_video);
                    break;
                case SCORMS:
                    coverLastReading.setImageResource(R.drawable.img_statistics_education);
                    break;
                case ALL:
                    coverLastReading.setImageResource(R.drawable.img_statistics_all);
                    break;
            }
            labelReading.setText(App.getStringRes(R.string.STATS_TOTAL_OF_RESOURCES));
            iconReading.setImageResource(R.drawable.i_all_items_64);
        }
        // The card must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of zero; ARGB_8888 keeps any transparency in the card.
        Bitmap bitmap = Bitmap.createBitmap(containerShare.getWidth(), containerShare.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the card, with the values set above, into the bitmap instead of onto the screen.
        containerShare.draw(canvas);
        return bitmap;
    }

    public void shareStatistics(int selectedItem) {
        // When offline, the panel stays closed and a no-internet dialog is shown instead.
        if (NetworkCookieManager.isOnline()) {
            // The all option is offered only on the totals tab (1) and is hidden on the last-use
            // tab.
            if (selectedItem == 1) {
                AnalyticsHelper.getInstance().logEvent("EVENT_SHARE_TOTAL_STATS_BUTTON");
                shareOptionAll.setVisibility(View.VISIBLE);
            } else {
                AnalyticsHelper.getInstance().logEvent("EVENT_SHARE_LAST_USE_STATS_BUTTON");
                shareOptionAll.setVisibility(View.GONE);
            }
            setShareMode(true);
        } else {
            showNoInternetDialog();
        }
    }

    public void setShareMode(boolean isShareMode) {
        if (isShareMode) {
            // Both changes are posted so they run on the UI thread after pending work; share mode
            // animates the motion layout to its end state and shows the dimmed background.
            motionView.post(this::expandShareMotion);
            backgroundStatistics.post(this::showBackground);
        } else {
            motionView.post(this::collapseShareMotion);
            backgroundStatistics.post(this::hideBackground);
        }
    }

    /**
     * The flag is the framework's hidden state, so when it is false the fragment has just been
     * shown and the presenter loads data again.
     */
    @Override
    public void onHiddenChanged(boolean menuVisible) {
        super.onHiddenChanged(menuVisible);
        if (!menuVisible) {
            presenter.loadData();
        }
    }

    private void showBackground() {
        backgroundStatistics.setVisibility(View.VISIBLE);
    }

    private void hideBackground() {
        backgroundStatistics.setVisibility(View.GONE);
    }

    private void collapseShareMotion() {
        motionView.transitionToStart();
    }

    private void expandShareMotion() {
        motionView.transitionToEnd();
    }

    /**
     * Receives the items that setItems gets from the presenter; each subclass forwards them to its
     * own child views.
     */
    public abstract void bindData(List<Object> data);

    public void loadStatistics() {
        presenter.refresh();
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }
}
