/*
 * Inflates the reader's navigation bar, binds its buttons through ButterKnife, and opens font,
 * theme and media pop-ups above the bar, or passes button clicks to a NavigationListener.
 * setNavigationBarPresenter must run before any click, seek release, dismissPopUps or
 * isAnyPopUpShowing, because those calls use the presenter and the pop-ups it creates. The
 * bookmarkMode, navigationLocked and mediaOverlayEnabled flags decide whether a settings button
 * opens its own pop-up or notifies the listener. setReaderTheme and setThemeNavigation recolour
 * the bar from a ReaderStyle.
 */
package velvitro.reader.reader.navigationBar.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.ResizablePopupWindow;

import reader.settings.presenter.ReaderSettingsPresenter;

import velvitro.reader.reader.navigationBar.view.popups.FontPopUpWindow;
import velvitro.reader.reader.navigationBar.view.popups.MediaPopUpWindow;
import velvitro.reader.reader.navigationBar.view.popups.ThemePopUpWindow;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.widgets.CheckableImageButton;

public class NavigationBarView extends FrameLayout {

    @BindView(R.id.lyMain)
    View lyMain;
    @BindView(R.id.font_size)
    CheckableImageButton btFontSize;
    @BindView(R.id.load_content)
    ImageButton btLoadContent;
    @BindView(R.id.load_content_bookmarks)
    ImageButton btLoadContentBookmarks;
    @BindView(R.id.theme_selector)
    CheckableImageButton btThemeSelector;
    @BindView(R.id.media_overlay)
    CheckableImageButton btMediaOverlay;
    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;
    @BindView(R.id.seekbar)
    SeekBar progressBar;

    /**
     * The inflated layout; it sizes and anchors the pop-ups and receives the background from
     * setThemeNavigation.
     */
    View root;
    private boolean mediaOverlayEnabled;
    /**
     * While bookmarkMode or navigationLocked is true, the three settings buttons notify the
     * listener and open no pop-up.
     */
    private boolean bookmarkMode;
    private boolean navigationLocked;

    FontPopUpWindow fontPopUp;
    MediaPopUpWindow mediaPopUp;
    ThemePopUpWindow themePopUp;
    ReaderSettingsPresenter presenter;
    private NavigationListener dialogListener;
    /**
     * Kept so toggleMediaPopUp can send its theme to the presenter; it stays null until
     * setReaderTheme is called.
     */
    private ReaderStyle readerTheme;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // With a null parent, root gets FrameLayout's default MATCH_PARENT params when it is
        // added. The bind must run before progressBar is used just below.
        root = LayoutInflater.from(context).inflate(R.layout.layout_reader_navigation_bar, null, false);
        ButterKnife.bind(this, root);

        addView(root);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Also updated by setNavigationProgress, because the fromUser flag is ignored; if
            // neither has run, releasing the thumb sends a zoom of 0.0.
            int lastProgress;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                lastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the percentage into a fraction, e.g. 75 becomes 0.75.
                presenter.setZoom(lastProgress / 100d);
            }
        });
    }

    private void applyBackground(ReaderStyle readerStyle) {
        // Color.parseColor throws IllegalArgumentException if the style's colour string cannot be
        // parsed.
        root.setBackgroundColor(Color.parseColor(readerStyle.getBackgroundColor()));
    }

    private void setMediaButtonVisible(boolean visible) {
        btMediaOverlay.setVisibility(visible ? VISIBLE : GONE);
    }

    private void showMediaButton() {
        btMediaOverlay.setVisibility(VISIBLE);
    }

    public void dismissPopUps() {
        // All three pop-ups must already exist. The buttons are unchecked as well, so every toggle
        // that closes the others starts from a cleared state.
        themePopUp.dismiss();
        fontPopUp.dismiss();
        mediaPopUp.dismiss();
        btFontSize.setChecked(false);
        btThemeSelector.setChecked(false);
        btMediaOverlay.setChecked(false);
    }

    private void createFontPopUp() {
        fontPopUp = new FontPopUpWindow(getContext(), presenter);
    }

    private void createMediaPopUp() {
        mediaPopUp = new MediaPopUpWindow(getContext(), presenter);
    }

    private void createThemePopUp() {
        themePopUp = new ThemePopUpWindow(getContext(), presenter);
    }

    @OnClick({R.id.font_size, R.id.theme_selector, R.id.load_content, R.id.media_overlay,
            R.id.load_content_bookmarks})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.font_size:
                // The two load buttons below always act, whatever the flags say.
                if (navigationLocked || bookmarkMode) {
                    if (dialogListener != null) {
                        dialogListener.onFontSizeClicked();
                    }
                } else {
                    toggleFontPopUp();
                }
                break;
            case R.id.theme_selector:
                if (navigationLocked || bookmarkMode) {
                    if (dialogListener != null) {
                        dialogListener.onThemeSelectorClicked();
                    }
                } else {
                    toggleThemePopUp();
                }
                break;
            case R.id.media_overlay:
                if (navigationLocked || bookmarkMode) {
                    if (dialogListener != null) {
                        dialogListener.onMediaOverlayClicked();
                    }
                } else {
                    toggleMediaPopUp();
                }
                break;
            case R.id.load_content_bookmarks:
                loadContentBookmarks();
                break;
            case R.id.load_content:
                loadContent();
                break;
        }

        // Runs for every bound button, including the ones that were forwarded or that toggled a
        // pop-up.
        if (dialogListener != null) {
            dialogListener.onControlsTouched();
        }
    }

    private void loadContent() {
        dismissPopUps();
        presenter.onResetSettings();
    }

    private void loadContentBookmarks(){
        dismissPopUps();
        presenter.onCloseSettings();
    }

    private void showPopUp(ResizablePopupWindow popUpWindow) {
        // With BOTTOM gravity the y offset counts up from the bottom of the window, so the
        // pop-up's bottom edge sits root.getHeight() pixels above it.
        int offsetY = root.getHeight();
        if (popUpWindow instanceof FontPopUpWindow
                || popUpWindow instanceof ThemePopUpWindow
                || popUpWindow instanceof MediaPopUpWindow) {
            // Example: a root 1080 px wide gives a 980 px pop-up on a phone and an 860 px one on a
            // tablet.
            popUpWindow.setWidth(root.getWidth() - (AppUtils.isTablet() ? 220 : 100));
        }
        popUpWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offsetY);
    }

    private void toggleFontPopUp() {
        if (fontPopUp.isShowing())
            fontPopUp.dismiss();
        else {
            dismissPopUps();
            AnalyticsHelper.getInstance().logEvent("EVENT_READER_PAGE_SETTINGS");
            showPopUp(fontPopUp);
        }
        // The button's checked state follows the pop-up's real state after the toggle.
        btFontSize.setChecked(fontPopUp.isShowing());
    }

    private void toggleMediaPopUp() {
        if (mediaPopUp.isShowing())
            mediaPopUp.dismiss();
        else {
            dismissPopUps();
            // With the overlay enabled, the pop-up is never shown: the presenter gets the stored
            // theme, or showLoading if no theme has been set, and the button ends up unchecked.
            if (mediaOverlayEnabled) {
                if (readerTheme != null) {
                    presenter.setTheme(readerTheme.getTheme());
                } else presenter.showLoading();
            } else showPopUp(mediaPopUp);
        }
        btMediaOverlay.setChecked(mediaPopUp.isShowing());
    }

    private void toggleThemePopUp() {
        if (themePopUp.isShowing())
            themePopUp.dismiss();
        else {
            dismissPopUps();
            // The pop-up is filled with the current settings before it opens, so it shows them
            // rather than older values.
            themePopUp.setThemeSettings(presenter.getCurrentSettings());
            showPopUp(themePopUp);
        }
        btThemeSelector.setChecked(themePopUp.isShowing());
    }

    public boolean isAnyPopUpShowing() {
        return fontPopUp.isShowing() || mediaPopUp.isShowing() || themePopUp.isShowing();
    }

    public void enterBookmarkMode() {
        this.bookmarkMode = true;
        this.navigationLocked = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fontPopUp != null && fontPopUp.isShowing())
            fontPopUp.dismiss();
        // Only the font pop-up is rebuilt here; the theme and media pop-ups keep their instances.
        createFontPopUp();
    }

    //--------- PUBLIC METHODS--------------------------------------

    public void updateMediaButtonVisibility(boolean visible) {
        // Does nothing once enableMediaOverlay has run, so the button it made visible stays
        // visible. Posting applies the change on the UI thread.
        if (!mediaOverlayEnabled) btMediaOverlay.post(() -> setMediaButtonVisible(visible));
    }

    public void exitBookmarkMode() {
        this.bookmarkMode = false;
        // This keeps the settings buttons going to the listener until enableMediaOverlay or
        // setIsMediaPlaying clears the lock.
        this.navigationLocked = true;
    }

    public void enableMediaOverlay() {
        // The flags change at once, but the button only becomes visible when the posted call runs.
        btMediaOverlay.post(this::showMediaButton);
        mediaOverlayEnabled = true;
        navigationLocked = false;
        bookmarkMode = false;
    }

    public void setIsMediaPlaying(boolean playing) {
        mediaPopUp.setPlaying(playing);
        navigationLocked = false;
        bookmarkMode = false;
    }

    public void setListenerDialogs(NavigationListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setNavigationBarPresenter(ReaderSettingsPresenter presenter) {
        // Every call builds new pop-up instances that use this presenter.
        this.presenter = presenter;
        createFontPopUp();
        createThemePopUp();
        createMediaPopUp();
    }

    public void setNavigationProgress(double percentage) {
        // The cast truncates, e.g. 42.9 becomes 42. This also fires onProgressChanged, which
        // updates lastProgress.
        progressBar.setProgress((int) percentage);
    }

    public void setReaderTheme(ReaderStyle theme) {
        this.readerTheme = theme;
        lyMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        // Buttons use the link colour and the seek bar uses the accent colour; a string that
        // cannot be parsed throws from Color.parseColor.
        btFontSize.setColorFilter(Color.parseColor(theme.getLinkColor()), PorterDuff.Mode.SRC_IN);
        btLoadContent.setColorFilter(Color.parseColor(theme.getLinkColor()), PorterDuff.Mode.SRC_IN);
        btLoadContentBookmarks.setColorFilter(Color.parseColor(theme.getLinkColor()), PorterDuff.Mode.SRC_IN);
        btThemeSelector.setColorFilter(Color.parseColor(theme.getLinkColor()), PorterDuff.Mode.SRC_IN);
        btMediaOverlay.setColorFilter(Color.parseColor(theme.getLinkColor()), PorterDuff.Mode.SRC_IN);
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor(theme.getAccentColor()), PorterDuff.Mode.SRC_IN);
        progressBar.getThumb().setColorFilter(Color.parseColor(theme.getAccentColor()), PorterDuff.Mode.SRC_IN);
    }

    public void setThemeNavigation(ReaderStyle theme) {
        // Colours root, not lyMain, and does it later through the view's message queue.
        root.post(() -> applyBackground(theme));
    }

    /**
     * Receives the settings clicks that are passed on while navigation is locked or bookmark mode
     * is on, and gets onControlsTouched after every bound click.
     */
    public interface NavigationListener {
        void onThemeSelectorClicked();

        void onFontSizeClicked();

        void onMediaOverlayClicked();

        void onControlsTouched();
    }


}
