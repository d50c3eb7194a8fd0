/*
 * Runs the reading screen of an Android book reader. It inflates one of two layouts depending on
 * whether touch exploration is on, opens a reader view for the host's book path, puts that view in
 * a frame, and wires a navigation bar, a text-selection widget, floating annotation menus, a TTS
 * player and a bookmark ribbon around it. Callbacks from the reader, the gesture listener and the
 * navigation bar arrive through the contract listener methods. Most of them are forwarded to the
 * reader presenter or turned into view updates through runOnHost. The screen mode is never stored;
 * getViewMode works it out from the loading cover, the popups, the selection widget and the motion
 * layout each time it is called, and most handlers branch on the result.
 */
package velvitro.reader.reader.containerReader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;

import app.annotation.dao.Annotation;
import app.reader.book.format.ContentSource;
import app.reader.toc.ChapterInfo;
import reader.opener.ReaderOpener;
import reader.settings.presenter.ReaderSettingsPresenter;
import reader.session.model.Highlight;
import reader.session.model.PositionChange;
import es.velvitro.vodafone.R;
import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuSelectedText;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.containerReader.view.gesture.ReaderGestureListener;
import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.reader.navigationBar.view.settings.ViewMode;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;
import velvitro.reader.reader.selectedText.model.network.b.WikiResponse;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.widgets.ImageViewLoading;

/**
 * Implements the contract and its listener sub-interfaces itself, so getNavigationListener and
 * getDialogListener both return this same instance.
 */
public class ContainerReaderFragment extends BaseFragment implements ContainerReaderContract,
        ContainerReaderContract.ReadingOptionsListener, ContainerReaderContract.SelectedTextListener,
        ContainerReaderContract.PageNavigationListener, NavigationBarView.NavigationListener {

    /**
     * Y offsets for the bookmark ribbon; toggleBookmark compares the ribbon's current translationY
     * with bookmarkTranslationShow to decide whether to hide or show it.
     */
    @BindDimen(R.dimen.dimen_navigation_bar_reader_height)
    int bookmarkTranslationHide, bookmarkTranslationShow, navigationHeight;
    /**
     * Resource flag; when it is false, showSelectedText never opens the selected-text widget and
     * only hides it if it is still visible.
     */
    @BindBool(R.bool.showWidgetText)
    boolean showWidgetText;
    @BindString(R.string.STRING_READER_LABEL_LEFT_PROGRESS)
    String mEpubProgressLabel, mPdfProgressLabel;

    @BindView(R.id.widget_selected_word)
    WidgetSelectedTextView mWidgetSelectedText;
    @BindView(R.id.nav_bar)
    NavigationBarView mNavigationBarView;
    @BindView(R.id.motion_container_reader)
    MotionLayout mMotionToggle;
    @BindView(R.id.container_reader_loading_view)
    ConstraintLayout clProgressInfo, container_reader_loading_view;
    @BindView(R.id.container_reader_item)
    FrameLayout mContainerFrameLayout;
    @BindView(R.id.reader_tts_item)
    ReaderTTSItemView mReaderTTSItemView;
    @BindView(R.id.container_reader_page_progress)
    TextView mContainerReaderPageProgress;
    @BindView(R.id.container_reader_page_info)
    TextView mContainerReaderPageInfo;
    @BindView(R.id.readium_bookmark)
    AppCompatImageView mReadiumBookmark;
    /**
     * Cover image shown while the book loads; its isLoading state is the first check in
     * getViewMode, so while it loads every other mode is masked.
     */
    @BindView(R.id.cover_image)
    ImageViewLoading mImageViewLoading;
    @BindView(R.id.viewDivider)
    View toolbarShadow, viewDivider;

    private View rootView;
    private FloatingMenuSelectedText selectionMenu;
    private FloatingAddAnnotation annotationMenu;
    private ReaderViewCallbacks hostActivity;

    /**
     * Latest text from the reader's selection callback; onAnnotationSaved falls back to it when
     * the saved note is empty.
     */
    private String selectedText;
    /**
     * Horizontal target for the next slide-out of the loading cover. Zero means slide left by the
     * cover's width, onSwipeBack sets plus the width and onBackPressed minus the width;
     * slideLoadingOut resets it to zero when the animation ends.
     */
    private int pendingTranslation;
    /**
     * Set in onCreateView from touch exploration; it picks the layout, keeps the action bar
     * visible in several handlers, and makes getViewMode report reading when no other state
     * applies.
     */
    private boolean accessibilityMode;
    /**
     * True while a floating selection menu is up; swipe and back handlers skip page changes and
     * content taps while it is set.
     */
    private boolean selectionActive;
    /**
     * Set when the highlight edit menu opens, so that the very next onContentTap is swallowed
     * instead of closing what was just opened.
     */
    private boolean ignoreBack;
    private ContainerReaderView readerPresenter;
    private ReaderOpener readerFactory;
    private String lastText = "";
    private ReaderStyle readerTheme;
    private MenuItem bookmarkMenuItem;
    /**
     * Only the first onTtsToggle sees this as true and takes the delayed path; hideMenu also
     * clears it.
     */
    private boolean firstResume = true;
    /**
     * Set in onPause, so that onResume resumes the web view and the TTS view only after a real
     * pause; onDestroy clears it.
     */
    private boolean ttsPending = false;
    /**
     * Pages left after the current one, computed in updatePageInfo; zero makes onReaderScrolled
     * call prepareReader.
     */
    private int pageIndex;
    private ReaderGestureListener gestureHandler;
    /**
     * Guards lockOrientation, so a second call during the cover slide-out does not start another
     * animation.
     */
    private boolean loadingAnimating = false;
    /**
     * Makes bindSelectedText call suspendReading once per selection session; resetReaderView
     * clears it again.
     */
    private boolean dataRequested = false;

    // ====================== UI Helpers ======================

    private void showSelectedText(Boolean showWidget, String text) {
        // Stored even when the text is empty or the widget is disabled, so selectedText always
        // holds the latest selection result.
        selectedText = text;
        if (AppUtils.isNotEmpty(text) && showWidgetText) {
            mWidgetSelectedText.show(text, readerTheme);
            // true slides the widget in from the bottom, false from the top.
            if (showWidget) mWidgetSelectedText.showFromBottom();
            else mWidgetSelectedText.showFromTop();

            if (!text.equalsIgnoreCase(lastText)) lastText = text;
        } else if (mWidgetSelectedText.getVisibility() == View.VISIBLE) {
            // Empty text or a disabled widget hides a widget left visible by an earlier selection.
            mWidgetSelectedText.hide();
        }
    }

    private void showTtsPlayer() {
        // onReaderReady hides the action bar outside accessibility mode and notifies the host
        // before the player appears.
        onReaderReady();
        mReaderTTSItemView.show();
    }

    private void showTtsItem(Theme item) {
        onReaderReady();
        mReaderTTSItemView.showWithTheme(item);
    }

    private void showBookmarkInstant() {
        mReadiumBookmark.setVisibility(View.VISIBLE);
    }

    private void hideBookmarkAnimated() {
        // Slides the ribbon to the hide offset over 200 ms and makes it invisible only after the
        // slide ends; the reader close call and the icon reset below run at once, not after the
        // slide.
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationHide)
                .setDuration(200)
                .withEndAction(this::hideBookmarkInstant)
                .start();

        readerPresenter.closeReader();
        refreshBookmarkIcon();
    }

    private void hideBookmarkInstant() {
        mReadiumBookmark.setVisibility(View.INVISIBLE);
    }

    private void scrollToPosition(int offsetY, int offsetX, boolean callPageEnd) {
        // Hands the host the pixel offset, the content size and the force flag that
        // onProgressUpdate has already converted from dp.
        hostActivity.onSelectionStart(offsetY, offsetX, callPageEnd);
    }

    private void refreshNavigation() {
        readerPresenter.hideDictionary();
        mNavigationBarView.enterBookmarkMode();
    }

    public void lockOrientation() {
        // Replaces the portrait lock from onCreateView by passing -1 to setRequestedOrientation.
        // Then, only while the cover is still loading, it clears the motion layout background and
        // starts the slide-out.
        host.setRequestedOrientation(-1);
        if (getViewMode() == ViewMode.VIEW_MODE_LOADING) {
            mMotionToggle.post(this::clearMotionBackground);
            // loadingAnimating stays true until the slide-out's end listener resets it, so
            // repeated calls start at most one animation.
            if (!loadingAnimating) {
                loadingAnimating = true;
                mImageViewLoading.post(this::slideLoadingOut);
            }
        }
    }

    private void setLoadingProgress(int percent) {
        mImageViewLoading.setProgressCircleLoading(percent);
    }

    private void hideLoadingView() {
        mImageViewLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReaderReady() {
        // Hands refreshReaderState to runOnHost; many reader callbacks in this class reach views
        // the same way.
        runOnHost(() -> refreshReaderState());
    }

    private void noOp() {
    }

    private void updatePageInfo(int totalPages, int currentPage, int percent) {
        // Counts the pages remaining, and a PDF takes one more page off. With totalPages 10 and
        // currentPage 3, an EPUB gives 7 and a PDF gives 6.
        pageIndex = totalPages - (readerFactory.isPdfBook() ? currentPage + 1 : currentPage);

        // The percent label is the number, a space and a percent sign; 42 gives 42 %.
        mContainerReaderPageProgress.setText(String.valueOf(percent).concat(" %"));
        mContainerReaderPageInfo.setText(readerPresenter.formatProgress(pageIndex));
        mNavigationBarView.setNavigationProgress(percent);
    }

    private void setMediaPlaying(boolean enable) {
        mNavigationBarView.setIsMediaPlaying(enable);
    }

    private void applyThemeColors(ReaderStyle style) {
        applyMenuTheme(style);
        // Each style value is a colour string parsed by Color.parseColor, which throws
        // IllegalArgumentException on a malformed value.
        setActionBarColor(Color.parseColor(style.getBackgroundColor()));
        setTitleColor(Color.parseColor(style.getIconColor()));
        setHostLayout(Color.parseColor(style.getAccentColor()));
    }

    private void setMotionBackgroundTransparent() {
        // getContext is null once the fragment is detached, and then the background is left
        // unchanged.
        if (getContext() != null) {
            mMotionToggle.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.transparent)
            );
        }
    }

    private void showBookmarkMenuIcon() {
        // The menu item exists only after onCreateOptionsMenu; before that, the icon swap is
        // skipped.
        if (bookmarkMenuItem != null) {
            runOnHost(this::setBookmarkIconBlack);
        }
    }

    private void refreshBookmarkIcon() {
        if (bookmarkMenuItem != null) {
            runOnHost(this::setBookmarkIconWhite);
        }
    }

    private void showSelectionPosition(int offset, int length) {
        selectionMenu.showAddMenu(offset, length);
    }

    private void showSelectionMenu(HighlightColor color, int x, int y) {
        selectionMenu.showEditMenu(color, x, y);
    }

    private void resetNavigationBar() {
        mNavigationBarView.exitBookmarkMode();
    }

    private void refreshTtsNavigation() {
        mNavigationBarView.enableMediaOverlay();
    }

    private void dismissSelectionMenu() {
        // Clearing selectionActive here lets swipes and back presses change pages again.
        selectionActive = false;
        selectionMenu.closeMenu();
    }

    private void resetReaderView() {
        // Returns the screen to its idle state: controls collapsed, menus and widget closed,
        // reader focus dropped and presenter stopped, loading view re-evaluated, and the suspend
        // flag cleared for the next selection.
        hideToolbarShadow();
        dismissSelectionMenu();
        mWidgetSelectedText.hide();
        mNavigationBarView.dismissPopUps();
        readerPresenter.dropFocus();
        readerPresenter.stopPresenter();
        updateLoadingView();
        dataRequested = false;
    }

    private void hideBookmarkNow() {
        mReadiumBookmark.setVisibility(View.INVISIBLE);
    }

    private void resetBookmarkPosition() {
        // Zero duration moves the ribbon up by its own height at once and hides it, without the
        // reader call that hideBookmarkAnimated makes.
        mReadiumBookmark.animate()
                .translationY(-mReadiumBookmark.getHeight())
                .setDuration(0)
                .withEndAction(this::hideBookmarkNow)
                .start();
        refreshBookmarkIcon();
    }

    private void showBookmarkWithoutAnimation() {
        // Zero-duration jump to the shown offset, run when the reader reports a bookmark through
        // onBookmarkAdded.
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationShow)
                .setDuration(0)
                .withStartAction(this::showBookmarkInstant)
                .start();
        showBookmarkMenuIcon();
    }

    private void slideLoadingOut() {
        mImageViewLoading.animate()
                .translationX(pendingTranslation == 0 ? -mImageViewLoading.getWidth() : pendingTranslation)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end listener hides the cover, moves it back to X zero for the next
                        // load, and resets the target so the next slide goes left by default.
                        loadingAnimating = false;
                        pendingTranslation = 0;
                        mImageViewLoading.setVisibility(View.INVISIBLE);
                        mImageViewLoading.setTranslationX(0);
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
    }

    private void clearMotionBackground() {
        mMotionToggle.setBackgroundColor(0);
    }

    private void showRecivableBookmarkView() {
        mReadiumBookmark.setVisibility(View.VISIBLE);
    }

    private void showBookmarkAnimated() {
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationShow)
                .setDuration(200)
                .start();

        readerPresenter.stopReading();
        showBookmarkMenuIcon();
    }

    private void setLoadingBackgroundColor() {
        mImageViewLoading.setBackgroundColor(
                Color.parseColor(readerTheme == null ? "#00FFFF" : readerTheme.getBackgroundColor())
        );
    }

    private void showReadingMode() {
        runOnHost(this::showControls);
    }

    private void showControls() {
        // Gives the overlay a background, closes any open floating menu, then runs the motion
        // layout to ending_set; the transition listener shows the toolbar shadow when that
        // completes.
        mMotionToggle.setBackgroundColor(ContextCompat.getColor(host, R.color.color_02));
        if (selectionMenu.isShowing()) {
            selectionMenu.dismiss();
        }
        if (annotationMenu.isShowing()) {
            annotationMenu.dismiss();
        }
        mMotionToggle.transitionToEnd();
        host.hideSystemUi();
    }

    private void waitAndRetry() {
        // Runs on the thread started in onTtsToggle, so the 500 ms sleep does not block the UI
        // thread; handleLoadingMode is then handed to runOnHost rather than called from this
        // thread.
        SystemClock.sleep(500);
        runOnHost(this::handleLoadingMode);
    }

    private void setBookmarkIconWhite() {
        bookmarkMenuItem.setIcon(R.drawable.i_bookmark_header_24);
        applyMenuTheme(readerTheme);
    }

    private void setBookmarkIconBlack() {
        bookmarkMenuItem.setIcon(R.drawable.i_bookmark_black_header_24);
        applyMenuTheme(readerTheme);
    }

    private void applyMenuTheme(ReaderStyle theme) {
        if (theme != null) {
            // Tinting is deferred through runOnHost and skipped without a theme, since
            // tintMenuIcon parses the theme's icon colour.
            runOnHost(() -> tintMenuIcon(theme));
        }
    }

    private void tintMenuIcon(ReaderStyle theme) {
        // The icon can be missing before the menu is inflated; SRC_IN recolours the icon's opaque
        // pixels with the theme icon colour.
        if (bookmarkMenuItem != null && bookmarkMenuItem.getIcon() != null) {
            bookmarkMenuItem.getIcon().setColorFilter(Color.parseColor(theme.getIconColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void applyReaderTheme(ReaderStyle theme) {
        mWidgetSelectedText.setReaderTheme(theme);
        mNavigationBarView.setReaderTheme(theme);
        applyThemeColors(theme);

        // These three colour updates are posted to each view's message queue rather than applied
        // at once.
        clProgressInfo.post(() -> applyProgressBackground(theme));
        mContainerReaderPageInfo.post(() -> applyPageInfoColor(theme));
        mContainerReaderPageProgress.post(() -> applyProgressTextColor(theme));

        mReadiumBookmark.setColorFilter(Color.parseColor(theme.getAccentColor()));
        viewDivider.setBackgroundColor(Color.parseColor(theme.getTheme().getDividerColor()));
        toolbarShadow.setBackgroundColor(Color.parseColor(theme.getTheme().getDividerColor()));
    }

    private void applyProgressBackground(ReaderStyle theme) {
        clProgressInfo.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
    }

    private void applyPageInfoColor(ReaderStyle theme) {
        mContainerReaderPageInfo.setTextColor(Color.parseColor(theme.getTextColor()));
    }

    private void applyProgressTextColor(ReaderStyle theme) {
        mContainerReaderPageProgress.setTextColor(Color.parseColor(theme.getTextColor()));
    }

    private void refreshReaderState() {
        // In accessibility mode the action bar stays visible.
        if (!accessibilityMode) host.hideActionBar();
        hostActivity.onReaderRefresh();
    }

    private void finishReading() {
        if (!accessibilityMode) host.hideActionBar();
        // Resets the views through runOnHost, then clears the reader's selection; noOp does
        // nothing.
        resetSelectionState();
        noOp();
        readerPresenter.clearSelection();
    }

    public void resetSelectionState() {
        runOnHost(this::resetReaderView);
    }

    public void hideToolbarShadow() {
        // Hides the shadow at once and posts the motion layout back to starting_set. When that
        // transition completes, the listener in onCreateView refreshes the loading view, except in
        // accessibility mode.
        toolbarShadow.setVisibility(View.GONE);
        mMotionToggle.post(this::resetMotionLayout);
    }

    private void resetMotionLayout() {
        mMotionToggle.transitionToStart();
    }

    private void toggleBookmark() {
        // The ribbon counts as shown only when translationY exactly equals
        // bookmarkTranslationShow. In both branches it first animates to 0, and the end action
        // then slides it to its final offset.
        if (mReadiumBookmark.getTranslationY() == bookmarkTranslationShow) {
            mReadiumBookmark.animate()
                    .translationY(0)
                    .setDuration(200)
                    .withEndAction(this::hideBookmarkAnimated)
                    .start();
        } else {
            // Made visible at the start so the slide is seen; showBookmarkAnimated then stops
            // reading and switches the menu icon to the black one.
            mReadiumBookmark.animate()
                    .translationY(0)
                    .setDuration(200)
                    .withStartAction(this::showRecivableBookmarkView)
                    .withEndAction(this::showBookmarkAnimated)
                    .start();
        }
    }

    private void handleLoadingMode() {
        // Has no effect once loading is over, so the delayed call from onTtsToggle does nothing if
        // loading has already ended.
        if (getViewMode() == ViewMode.VIEW_MODE_LOADING) {
            // Releases the orientation and starts the cover slide-out, then shows the controls in
            // accessibility mode, or returns the layout to its start state otherwise.
            lockOrientation();
            onReaderReady();

            if (accessibilityMode) showReadingMode();
            else hideToolbarShadow();
        }
    }

    private boolean isNotLoading() {
        return getViewMode() != ViewMode.VIEW_MODE_LOADING;
    }

    public boolean isAccessibleReading() {
        // True only when touch exploration is on and the cover has finished loading.
        return accessibilityMode && getViewMode() != ViewMode.VIEW_MODE_LOADING;
    }

    // ====================== Fragment Lifecycle ======================

    public static ContainerReaderFragment newInstance() {
        return new ContainerReaderFragment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshConfiguration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // accessibilityMode is assigned inside the inflate call, so it is set before any later
        // step of this method reads it.
        rootView = inflater.inflate(
                (accessibilityMode = AppUtils.isTouchExplorationEnabled(requireActivity()))
                        ? R.layout.fragment_container_reader_accessibility
                        : R.layout.fragment_container_reader,
                container, false
        );
        // Binding has to happen before any bound view is used below.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        // Portrait is forced while the book loads; lockOrientation later replaces this request.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        readerFactory = new ReaderOpener();
        gestureHandler = new ReaderGestureListener(this);

        mReaderTTSItemView.setContainerTTSPlayerView(this);
        // The reader view is chosen from the host's book path; hostActivity was set in onAttach,
        // which the fragment lifecycle runs before onCreateView.
        readerPresenter = readerFactory.openReader(hostActivity.getBridge().getBookPath());
        readerPresenter.attachContainer(hostActivity, this);
        // The presenter supplies its own view, which is added to the frame, and gets a gesture
        // detector driven by the shared gesture listener, whose last event getTouchEvent returns.
        mContainerFrameLayout.addView(readerPresenter.getItemView());
        readerPresenter.setGestureDetector(new GestureDetector(host, gestureHandler));

        ReaderSettingsPresenter dialogPresenter = new ReaderSettingsPresenter(this, hostActivity);
        mNavigationBarView.setNavigationBarPresenter(dialogPresenter);

        // Both floating menus act on the reader's inner presenter, so they are built only after
        // readerPresenter exists.
        selectionMenu = new FloatingMenuSelectedText(host, readerPresenter.getPresenter());
        annotationMenu = new FloatingAddAnnotation(host, readerPresenter.getPresenter());

        mWidgetSelectedText.setReadiumView(this);

        mMotionToggle.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentState) {
                super.onTransitionCompleted(motionLayout, currentState);
                // Returning to starting_set refreshes the loading view and the background, except
                // in accessibility mode; reaching ending_set shows the toolbar shadow that
                // hideToolbarShadow hid.
                if (!accessibilityMode && currentState == R.id.starting_set) {
                    updateLoadingView();
                } else if (currentState == R.id.ending_set) {
                    toolbarShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        mNavigationBarView.setListenerDialogs(this);
        return rootView;
    }

    public void refreshConfiguration() {
        // Called on every configuration change: cached pages are dropped, then the reader is
        // redrawn.
        readerPresenter.clearPageCache();
        readerPresenter.forceRefresh();
    }

    public void reapplyTheme() {
        if (readerTheme != null) applyThemeColors(readerTheme);
    }

    @Override
    public void onDestroy() {
        ttsPending = false;
        // Releases the reader view and shuts down the TTS presenter before the superclass call.
        readerPresenter.destroyView();
        mReaderTTSItemView.getPresenter().shutdown();
        super.onDestroy();
    }

    public ReaderStyle getReaderTheme() {
        return readerTheme;
    }

    @Override
    public ViewMode getViewMode() {
        // Checks run in priority order: the loading cover, then the annotation menu or selection
        // widget, then the motion layout at starting_set as reading, then open navigation popups
        // as edit. With none of these, accessibility mode counts as reading, and any other motion
        // state counts as edit.
        if (mImageViewLoading.isLoading()) return ViewMode.VIEW_MODE_LOADING;
        else if (annotationMenu.isShowing() || mWidgetSelectedText.isShown()) return ViewMode.VIEW_MODE_ANNOTATION;
        else if (mMotionToggle.getCurrentState() == R.id.starting_set) return ViewMode.VIEW_MODE_READING;
        else if (mNavigationBarView.isAnyPopUpShowing()) return ViewMode.VIEW_MODE_EDIT;
        else if (accessibilityMode) return ViewMode.VIEW_MODE_READING;
        else return ViewMode.VIEW_MODE_EDIT;
    }

    public void bindSelectedText(Boolean showWidget) {
        // The selected text arrives later through a callback to showSelectedText; the flag makes
        // suspendReading run only on the first request, until resetReaderView clears it.
        readerPresenter.requestSelection(text -> showSelectedText(showWidget, text));
        if (!dataRequested) {
            dataRequested = true;
            readerPresenter.suspendReading();
        }
    }

    @Override
    public void onScrollProgress(double percent) {
        readerPresenter.setTextZoom2(percent);
    }

    @Override
    public void onMediaOverlayClicked() {
        showStringRes(R.string.ERROR_TTS_NOT_AVAILABLE);
    }

    @Override
    public void onNavigationPaused() {
        readerPresenter.pauseWebView();
    }

    private void hideNavigationIfShowing() {
        // Touching the controls closes the selection menu, and this also clears selectionActive.
        if (selectionMenu.isShowing()) dismissSelectionMenu();
    }

    @Override
    public void onControlsTouched() {
        runOnHost(this::hideNavigationIfShowing);
    }

    @Override
    public void onNavigationAction(String color, HighlightColor hcColor, String note) {
        readerPresenter.lookupWord(color, hcColor);
    }

    @Override
    public void onNavigationNote(HighlightColor color, String value) {
        readerPresenter.showLookupResult(color, value);
    }

    @Override
    public void onTtsToggle() {
        // The first call waits 500 ms on a background thread before leaving the loading state
        if (firstResume) {
            firstResume = false;
            new Thread(this::waitAndRetry).start();
        } else {
            handleLoadingMode();
        }
        // With the TTS player visible, the toggle also asks the reader for the current TTS element
        // through onSwipeForward, which does this only for Readium books.
        if (mReaderTTSItemView.isShown()) onSwipeForward();
    }

    private void updateLoadingView() {
        ViewMode mode = getViewMode();
        // Reading and annotation modes hide the cover and clear the overlay background; loading
        // mode only recolours the cover; edit mode changes nothing.
        if (mode == ViewMode.VIEW_MODE_READING || mode == ViewMode.VIEW_MODE_ANNOTATION) {
            mImageViewLoading.post(this::hideLoadingView);
            mMotionToggle.post(this::setMotionBackgroundTransparent);
        } else if (mode == ViewMode.VIEW_MODE_LOADING) mImageViewLoading.post(this::setLoadingBackgroundColor);
    }

    @Override
    public void onNextPage() {
        readerPresenter.clearSearch();
    }

    @Override
    public void onChapterSelected(String chapterId) {
        readerPresenter.searchText(chapterId);
    }

    @Override
    public void onReaderClose() {
        ((ReaderViewActivity) host).finishWithResult();
    }

    @Override
    public void hideMenu() {
        // prepareReader runs first, so open selection UI is closed before the page reloads;
        // clearing firstResume makes any later onTtsToggle skip the delayed path.
        prepareReader();
        firstResume = false;
        readerPresenter.reloadPage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement ReaderViewCallbacks; otherwise this cast throws
        // ClassCastException.
        hostActivity = (ReaderViewCallbacks) context;
    }

    // ====================== Options Menu ======================

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.readium_bookmark, menu);
        // Kept so that icon swaps and tinting can reach the bookmark item later.
        bookmarkMenuItem = menu.findItem(R.id.ic_menu_bookmark);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the bookmark item is handled here; returning false leaves every other item to other
        // handlers.
        if (item.getItemId() == R.id.ic_menu_bookmark) {
            AnalyticsHelper.getInstance().logEvent("READER_INSERT_BOOKMARK_FROM_PAGE");
            toggleBookmark();
            return true;
        }
        return false;
    }

    @Override
    public ContainerReaderContract.ReadingOptionsListener getNavigationListener() {
        return this;
    }

    @Override
    public ContainerReaderContract.SelectedTextListener getDialogListener() {
        return this;
    }

    @Override
    public void onLoadingProgress(int progress) {
        runOnHost(() -> setLoadingProgress(progress));
    }

    @Override
    public void onTtsRequested() {
        // TTS navigation is enabled only for Readium books.
        if (readerFactory.isReadiumBook()) runOnHost(this::refreshTtsNavigation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remembering the pause lets onResume restore the web view and the TTS view once.
        ttsPending = true;
        readerPresenter.pause();
    }

    @Override
    public void prepareReader() {
        // While the cover is loading, nothing is reset.
        if (getViewMode() != ViewMode.VIEW_MODE_LOADING) runOnHost(this::finishReading);
    }

    public void setLoadingImage(String url) {
        mImageViewLoading.loadImage(url);
    }

    public void goToChapter(ChapterInfo chapter) {
        prepareReader();
        readerPresenter.setPageLocator(chapter);
    }

    @Override
    public void setReaderTheme2(ReaderStyle theme) {
        // Stored first because later code, such as the bookmark icon swaps and the loading cover
        // colour, reads the field rather than a parameter.
        readerTheme = theme;
        readerPresenter.setReadingTheme(theme);
        applyReaderTheme(theme);
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        mNavigationBarView.updateMediaButtonVisibility(enabled);
    }

    @Override
    public void clearSelectedWord() {
        mWidgetSelectedText.clearTranslate();
    }

    @Override
    public void setAnnotations(List<Annotation> annotations) {
        readerPresenter.setHighlights(annotations);
    }

    @Override
    public void onTtsShown() {
        runOnHost(this::showTtsPlayer);
    }

    @Override
    public void onThemeSelectorClicked() {
        showStringRes(R.string.ERROR_SCREEN_SETTINGS_NOT_AVAILABLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ttsPending) {
            ttsPending = false;
            readerPresenter.resumeWebView();
            mReaderTTSItemView.onResume();
        }
    }

    @Override
    public void showLoadError(String type) {
        hostActivity.onErrorMessage(type);
        // The host shows the load error, and the same type is also logged to the crash reporter.
        CrashReporter.logError("ShowErrorReaderLoading", type);
    }

    @Override
    public void showSnackbar(String message) {
        Snackbar bar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        bar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // Once the snackbar goes away, the loading view is re-evaluated for the current
                // mode.
                updateLoadingView();
            }

            @Override
            public void onShown(Snackbar transientBottomBar) {
            }
        });
        bar.show();
    }

    @Override
    public void showNetworkError(String message) {
        resetSelectionState();
        // Being offline takes precedence over the given message: the no-connection string is shown
        // instead.
        showMessage(!NetworkCookieManager.isOnline()
                ? App.getStringRes(R.string.STRING_WIDGET_READER_MESSAGE_NO_INTERNET_CONNECTION)
                : message);
    }

    @Override
    public void onSwipeBack() {
        // In plain reading mode, with no selection and no TTS player, a swipe refreshes the
        // viewport and sets the next cover slide-out to move right by the cover's width. Otherwise
        // it closes the TTS player or, when nothing is selected, acts like a content tap.
        if (getViewMode() == ViewMode.VIEW_MODE_READING && !selectionActive && !mReaderTTSItemView.isShown()) {
            readerPresenter.refreshViewport();
            pendingTranslation = mImageViewLoading.getWidth();
        } else if (mReaderTTSItemView.isShown()) mReaderTTSItemView.hide();
        else if (!selectionActive) onContentTap();
    }

    @Override
    public void onAnnotationSaved(String highlightId, String note) {
        selectionActive = false;
        // An empty note is replaced by the last selected text; readerTheme has to be set already,
        // because its theme is passed to the menu.
        annotationMenu.show(highlightId, note.equals("") ? selectedText : note, readerTheme.getTheme());
        // The options menu is rebuilt and the action bar hidden after the annotation menu appears.
        host.invalidateOptionsMenu();
        host.hideActionBar();
    }

    @Override
    public void onNavigationDetached() {
        readerPresenter.showTtsElement();
    }

    @Override
    public void onSwipeForward() {
        if (readerFactory.isReadiumBook()) readerPresenter.showTtsElement();
    }

    @Override
    public void onAnnotationEdit(String annotationId, String newText) {
        readerPresenter.updateLocation(annotationId, newText);
    }

    @Override
    public void setLanguage(String lang) {
        // A null or empty tag falls back to the device locale's language.
        if (lang == null || lang.isEmpty()) lang = Locale.getDefault().getLanguage();

        // The TTS presenter gets the language's display name, in the default locale, and the
        // widget gets at most the first two characters, so es-ES gives es.
        mReaderTTSItemView.getPresenter().chooseLanguage(Locale.forLanguageTag(lang).getDisplayLanguage());
        String shortLang = lang.length() > 2 ? lang.substring(0, 2) : lang;
        mWidgetSelectedText.setCurrentTitle(shortLang);
    }

    @Override
    public void hideSelectedText() {
        mWidgetSelectedText.clearWikiSections();
    }

    @Override
    public void onSearchResult(String query, int pageIndex) {
        prepareReader();
        readerPresenter.showPage(query, pageIndex);
    }

    @Override
    public void onProgressUpdate(PositionChange change, boolean forceUpdate) {
        // Offsets arrive in dp and are converted to pixels; the size is the span from the start
        // offset to the end offset.
        int offset = (int) AppUtils.dpToPx(change.getCurrentOffset());
        int contentSize = (int) AppUtils.dpToPx(change.getEndOffset() - change.getStartOffset());
        runOnHost(() -> scrollToPosition(offset, contentSize, forceUpdate));
    }

    @Override
    public MotionEvent getTouchEvent() {
        return gestureHandler.getLastEvent();
    }

    @Override
    public ContainerReaderView getPresenter() {
        return readerPresenter;
    }

    @Override
    public ContentSource getReaderSettings() {
        return hostActivity.getBridge().getFormat();
    }

    @Override
    public void setTtsItems(List<Highlight> items) {
        // A null list changes nothing; otherwise the media button visibility is turned off and the
        // TTS presenter receives the items.
        if (items != null) {
            setNavigationEnabled(false);
            mReaderTTSItemView.getPresenter().updateElements(items);

            if (mContainerFrameLayout != null) {
                // Builds an accessibility description from readable items only, each preceded by a
                // space, so readable items A and B give A B with a leading space.
                String description = "";
                for (Highlight item : items) {
                    if (item.isReadable()) {
                        description = description.concat(" ").concat(item.getText());
                    }
                }
                mContainerFrameLayout.setContentDescription(description);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Ignored while loading. Hiding collapses the overlay; showing brings back the reader
        // view, the title and the theme colours, and rebuilds the options menu.
        if (isNotLoading()) {
            if (hidden) {
                hideToolbarShadow();
            } else {
                hostActivity.showReaderView();
                onReaderReady();
                if (host.getSupportActionBar() != null) {
                    host.getSupportActionBar().setTitle(hostActivity.getBridge().getTitle());
                    // readerTheme has to be set here, since applyThemeColors parses its colours.
                    applyThemeColors(readerTheme);
                }
                host.invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onReaderScrolled() {
        readerPresenter.scrollToTts();
        // When no pages remain after the current one, any open selection UI is closed.
        if (pageIndex == 0) prepareReader();
    }

    @Override
    public void showSelectedWord(TranslateResponse response) {
        mWidgetSelectedText.setTranslateResponse(response);
    }

    @Override
    public void onNavigationItemSelected(HighlightColor color, int x, int y) {
        // ignoreBack lets the menu survive the tap that follows its opening; selectionActive
        // blocks page swipes until the menu is closed.
        ignoreBack = true;
        runOnHost(() -> showSelectionMenu(color, x, y));
        selectionActive = true;
    }

    @Override
    public void showSelectedDefinition(WikiResponse definition) {
        mWidgetSelectedText.setWikiOverview(definition);
    }

    @Override
    public void showSelectedTranslation(WikiResponse definition) {
        mWidgetSelectedText.setWikiSections(definition);
    }

    public void showSelectionAt(int offset, int length) {
        // Marked active right away, while the menu itself is shown through runOnHost.
        runOnHost(() -> showSelectionPosition(offset, length));
        selectionActive = true;
    }

    @Override
    public void clearSelection() {
        mWidgetSelectedText.clearWikiOverview();
    }

    @Override
    public void onSelectionToggle(boolean selected) {
        if (selected) runOnHost(this::refreshNavigation);
    }

    @Override
    public void onNext() {
        readerPresenter.onViewportChanged();
    }

    @Override
    public void onBackPressed() {
        // Mirrors onSwipeBack, but refreshes the page and makes the next cover slide-out move left
        // by the cover's width.
        if (getViewMode() == ViewMode.VIEW_MODE_READING && !selectionActive && !mReaderTTSItemView.isShown()) {
            readerPresenter.refreshPage();
            pendingTranslation = -mImageViewLoading.getWidth();
        } else if (mReaderTTSItemView.isShown()) mReaderTTSItemView.hide();
        else if (!selectionActive) onContentTap();
    }

    @Override
    public void onMediaToggle(boolean isPlaying) {
        runOnHost(() -> setMediaPlaying(isPlaying));
    }

    @Override
    public void onScrollTo(double position) {
        prepareReader();
        readerPresenter.setSpeechRate(position);
    }

    @Override
    public void onBookmarkTap() {
        toggleBookmark();
    }

    @Override
    public void onFontSizeClicked() {
        showStringRes(R.string.ERROR_TEXT_SETTINGS_NOT_AVAILABLE);
    }

    @Override
    public void onPageChanged(int currentPage, int totalPages, int percent) {
        runOnHost(() -> updatePageInfo(totalPages, currentPage, percent));
    }

    @Override
    public void onBookmarkAdded() {
        runOnHost(this::showBookmarkWithoutAnimation);
    }

    @Override
    public void hideBookmarkMenu() {
        runOnHost(this::resetBookmarkPosition);
    }

    @Override
    public void onNavigationVisibility(boolean visible) {
        if (visible) runOnHost(this::resetNavigationBar);
    }

    @Override
    public void onLastPage() {
        readerPresenter.clearHighlights();
    }

    @Override
    public void onPreviousPage() {
        readerPresenter.showSelection();
    }

    @Override
    public void onTtsItemSelected(Theme ttsItem) {
        runOnHost(() -> showTtsItem(ttsItem));
    }

    @OnLongClick
    boolean onLongClick(View view) {
        // Consumes the long click in every mode except reading, so only in reading mode does it
        // pass on to other handlers.
        return getViewMode() != ViewMode.VIEW_MODE_READING;
    }

    @Override
    public void onContentTap() {
        if (isNotLoading()) {
            // A pending ignoreBack swallows exactly one tap. Otherwise, edit or annotation mode
            // hides the action bar and closes the selection UI, and reading mode shows the
            // controls.
            if (ignoreBack) ignoreBack = false;
            else if (getViewMode() == ViewMode.VIEW_MODE_EDIT || getViewMode() == ViewMode.VIEW_MODE_ANNOTATION) {
                host.hideActionBar();
                resetSelectionState();
            } else if (getViewMode() == ViewMode.VIEW_MODE_READING) {
                showReadingMode();
            }
        }
    }
}
