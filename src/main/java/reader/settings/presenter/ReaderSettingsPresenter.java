/*
 * Mediates between the reader's settings popups and the container view. Each change handler reads
 * the stored settings for the current record, changes one field, writes it back with updateSetting
 * and, except for brightness, calls applySettings, which reads the record again and hands a new
 * ReaderStyle to the container. Settings are keyed by the book path read from the bridge at
 * construction, and the first read for a new key inserts a default row, so the following update
 * finds a row to change.
 */
package reader.settings.presenter;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.navigationBar.view.popups.MarginPopupListener;
import velvitro.reader.reader.navigationBar.view.popups.ThemePopUpCallback;
import velvitro.reader.reader.navigationBar.view.popups.ThemePopupListener;
import velvitro.reader.reader.navigationBar.view.settings.ColumnNumber;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.analytics.AnalyticsHelper;

import reader.settings.model.ReaderSetting;
import reader.settings.store.SettingsRepository;

public class ReaderSettingsPresenter implements ThemePopupListener, MarginPopupListener, ThemePopUpCallback {

    private final ContainerReaderContract containerView;
    private final ReaderViewCallbacks baseView;
    /**
     * Book path from the bridge, used as the record id for every settings read and write.
     */
    private final String userId;
    private final SettingsRepository settingsRepository;

    /**
     * The path is read once here, so a presenter stays tied to the book that was open when it was
     * built.
     */
    public ReaderSettingsPresenter(ContainerReaderContract containerView, ReaderViewCallbacks baseView) {
        this.containerView = containerView;
        this.baseView = baseView;
        this.userId = baseView.getBridge().getBookPath();
        this.settingsRepository = new SettingsRepository();
    }

    /**
     * Reads settings afresh rather than taking them as an argument, so the style reflects what was
     * last stored.
     */
    public void applySettings() {
        containerView.setReaderTheme2(new ReaderStyle(getCurrentSettings()));
    }

    @Override
    public void onPopUpClosed() {
        containerView.getNavigationListener().onLastPage();
    }

    @Override
    public ReaderSetting getThemeSettings() {
        return getCurrentSettings();
    }

    @Override
    public void onTextSizeChanged(TextSize textSize) {
        // Compares against the stored size before overwriting it; equal sizes log the DOWN event.
        ReaderSetting settings = getCurrentSettings();
        if (textSize.getNumVal() > settings.textSize.getNumVal()) {
            AnalyticsHelper.getInstance().logEvent("READER_CHANGE_SIZE_FONT_UP");
        } else {
            AnalyticsHelper.getInstance().logEvent("READER_CHANGE_SIZE_FONT_DOWN");
        }
        settings.textSize = textSize;
        settingsRepository.updateSetting(settings);
        applySettings();
    }

    @Override
    public void onThemeSelected(Theme theme) {
        // Themes outside these four cases log no event but are still saved and applied below.
        switch (theme) {
            case WHITE_THEME:
                AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_WHITE");
                break;
            case DARK_GRAY_THEME:
                AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_GRAY");
                break;
            case BLACK_THEME:
                AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_BLACK");
                break;
            case SEPIA_THEME:
                AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_SEPIA");
                break;
        }
        ReaderSetting settings = getCurrentSettings();
        settings.themes = theme;
        settingsRepository.updateSetting(settings);
        applySettings();
    }

    @Override
    public void onBrightnessSelected(int brightness) {
        // Brightness is saved and set on the screen directly; no style is rebuilt.
        AnalyticsHelper.getInstance().logEvent("READER_CHANGE_BRIGHTNESS");
        ReaderSetting settings = getCurrentSettings();
        settings.brightness = brightness;
        settingsRepository.updateSetting(settings);
        App.setScreenBrightness(brightness);
    }

    @Override
    public void onColumnNumberChanged(ColumnNumber columnNumber) {
        // Column changes are saved and applied without an analytics event.
        ReaderSetting settings = getCurrentSettings();
        settings.columnNumber = columnNumber;
        settingsRepository.updateSetting(settings);
        applySettings();
    }

    @Override
    public void onFontFamilySelected(FontFamily fontFamily) {
        AnalyticsHelper.getInstance().logEvent("READER_CHANGE_TYPE_FONT");
        ReaderSetting settings = getCurrentSettings();
        settings.fontFamily = fontFamily;
        settingsRepository.updateSetting(settings);
        applySettings();
    }

    @Override
    public void onInterlineSizeChanged(InterlineSize interlineSize) {
        ReaderSetting settings = getCurrentSettings();
        // The previous value is captured before the field is overwritten so the direction can be
        // logged; a null previous value, or an equal or smaller new value, logs the DOWN event.
        // Unlike text size, the write happens before logging.
        InterlineSize previousInterline = settings.interlineSize;
        settings.interlineSize = interlineSize;
        settingsRepository.updateSetting(settings);
        if (previousInterline != null && interlineSize.getNumVal() > previousInterline.getNumVal()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_INTERLINE_UP");
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_INTERLINE_DOWN");
        }
        applySettings();
    }

    @Override
    public void onBrightnessChanged(double brightness) {
        containerView.getNavigationListener().onScrollProgress(brightness);
    }

    @Override
    public void onSettingsChanged() {
        containerView.getNavigationListener().onPreviousPage();
    }

    @Override
    public void onMarginSizeChanged(MarginSize marginSize) {
        ReaderSetting settings = getCurrentSettings();
        // Same pattern as interline: the previous margin is kept for the up or down event, and a
        // null or non-increasing change logs DOWN.
        MarginSize previousMargin = settings.marginSize;
        settings.marginSize = marginSize;
        settingsRepository.updateSetting(settings);
        if (previousMargin != null && marginSize.getNumVal() > previousMargin.getNumVal()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_MARGINS_UP");
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_READER_CHANGE_MARGINS_DOWN");
        }
        applySettings();
    }

    @Override
    public void onHide() {
        containerView.getNavigationListener().onNextPage();
    }

    /**
     * Each call goes to the database and returns a new object, so edits to one result are
     * invisible to the next call until updateSetting has written them.
     */
    public ReaderSetting getCurrentSettings() {
        return settingsRepository.getOrCreateSetting(userId);
    }

    public void onCloseSettings() {
        baseView.openNotesAndBookmarks();
    }

    public void onResetSettings() {
        baseView.openToc();
    }

    public void setZoom(double newZoom) {
        containerView.onScrollTo(newZoom);
    }

    public void showLoading() {
        containerView.prepareReader();
    }

    public void setTheme(Theme theme) {
        containerView.onTtsItemSelected(theme);
    }
}
