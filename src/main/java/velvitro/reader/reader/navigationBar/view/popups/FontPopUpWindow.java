/*
 * Shows a non-focusable popup of reading controls (font family, text size, line spacing, margins,
 * one or two columns) and turns each button press or seek bar move into a call on the
 * MarginPopupListener passed in. The popup keeps no values of its own. After each change,
 * refresh() asks the listener for the current ReaderSetting, then rewrites seek bar ranges and
 * positions, re-tints every control from the settings' theme and reattaches the seek bar
 * listeners. settings is null until showAtLocation() first loads it, so the tint methods and
 * column handlers depend on the popup having been shown. A separate FontFamilyWindow, centred on
 * the same parent, handles the family choice and triggers a refresh when it closes.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.ColumnNumber;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.ResizablePopupWindow;

import reader.settings.model.ReaderSetting;

public class FontPopUpWindow extends ResizablePopupWindow {

    @BindView(R.id.spinner_font_family)
    TextView spinnerFontFamily;

    @BindView(R.id.txtFontType)
    TextView txtFontType;

    @BindView(R.id.txtFontSize)
    TextView txtFontSize;

    @BindView(R.id.txtMargins)
    TextView txtMargins;

    @BindView(R.id.txtLineSpacing)
    TextView txtLineSpacing;

    @BindView(R.id.txtColumns)
    TextView txtColumns;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;

    @BindView(R.id.font_down)
    AppCompatImageButton buttonFontDown;

    @BindView(R.id.font_up)
    AppCompatImageButton buttonFontUp;

    @BindView(R.id.seekBarFontSize)
    SeekBar seekBarFontSize;

    @BindView(R.id.font_interline_down)
    AppCompatImageButton buttonInterlineDown;

    @BindView(R.id.font_interline_up)
    AppCompatImageButton buttonInterlineUp;

    @BindView(R.id.seekBarLineSpacing)
    SeekBar seekBarLineSpacing;

    @BindView(R.id.font_margin_down)
    AppCompatImageButton buttonMarginDown;

    @BindView(R.id.font_margin_up)
    AppCompatImageButton buttonMarginUp;

    @BindView(R.id.seekBarMargins)
    SeekBar seekBarMargins;

    @BindView(R.id.column_one)
    AppCompatImageButton columnOne;

    @BindView(R.id.column_two)
    AppCompatImageButton columnTwo;

    /**
     * Filled by ButterKnife.bind in the constructor and used only as the first window background;
     * applyBackgrounds later replaces it with the theme's pop-up drawable.
     */
    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;

    @BindDrawable(R.drawable.background_search_radius)
    Drawable backgroundMargin;

    View contentView;

    /**
     * Receives every setting change and is the only source of the ReaderSetting shown here; the
     * same instance is handed to the FontFamilyWindow.
     */
    MarginPopupListener listener;

    /**
     * Snapshot from listener.getCurrentSettings(), replaced on each refresh(); null until
     * showAtLocation() runs.
     */
    ReaderSetting settings;

    private final FontFamilyWindow fontFamilyWindow;

    /**
     * Parent from the last showAtLocation(); the font family window is shown on it, so it is set
     * before the family label can be tapped.
     */
    View anchorView;

    public FontPopUpWindow(Context context, MarginPopupListener listener) {
        super(context);

        this.listener = listener;

        // With a null root, the layout's own root layout params are not applied; the view is only
        // handed to the popup below.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_font, null, false);

        // Must come before setBackgroundDrawable, which uses the bound background drawable;
        // binding goes through the generated FontPopUpWindow_ViewBinding.
        ButterKnife.bind(this, contentView);

        this.setContentView(contentView);

        this.setBackgroundDrawable(background);

        // PopupWindow.setElevation exists only from Lollipop (API 21), hence the version check
        // here and in applyBackgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }

        // Touchable but not focusable, and taps outside do not close it, so the reading view
        // underneath keeps focus while the popup stays open.
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);

        // Closing the family picker calls refresh(), so the label shows whatever family the
        // listener now reports.
        fontFamilyWindow = new FontFamilyWindow(context, listener);
        fontFamilyWindow.setOnDismissListener(
                () -> refresh());
    }

    /**
     * Applies the theme's pop-up drawable to both the root layout and the window, and marks the
     * chosen column button with the theme's column drawable: columnNumber numVal 0 highlights
     * columnOne, any other value highlights columnTwo.
     */
    private void applyBackgrounds() {
        clMain.setBackground(settings.themes.getBackgroundPopUpDrawable());
        setBackgroundDrawable(settings.themes.getBackgroundPopUpDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }

        if (settings.columnNumber.getNumVal() == 0) {
            columnOne.setBackgroundDrawable(settings.themes.getColumnDrawable());
            columnTwo.setBackgroundDrawable(settings.themes.getBackgroundPopUpDrawable());
        } else {
            columnTwo.setBackgroundDrawable(settings.themes.getColumnDrawable());
            columnOne.setBackgroundDrawable(settings.themes.getBackgroundPopUpDrawable());
        }
    }

    /**
     * SRC_IN keeps each icon's shape and replaces its colour with the theme's app text colour;
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void tintButtons() {
        buttonFontUp.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        buttonFontDown.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        buttonInterlineUp.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        buttonInterlineDown.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        buttonMarginUp.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        buttonMarginDown.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        ivExpand.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        columnOne.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        columnTwo.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Both the thumb and the progress drawable of each bar take the theme's progress colour.
     */
    private void tintSeekBars() {
        seekBarFontSize.getThumb().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarFontSize.getProgressDrawable().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarLineSpacing.getThumb().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarLineSpacing.getProgressDrawable().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarMargins.getThumb().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarMargins.getProgressDrawable().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The family label uses getColorText, like the section titles, not the button colour.
     */
    private void tintSpinner() {
        spinnerFontFamily.setTextColor(Color.parseColor(settings.themes.getColorText()));
    }

    private void tintTextLabels() {
        txtFontType.setTextColor(Color.parseColor(settings.themes.getColorText()));
        txtFontSize.setTextColor(Color.parseColor(settings.themes.getColorText()));
        txtMargins.setTextColor(Color.parseColor(settings.themes.getColorText()));
        txtLineSpacing.setTextColor(Color.parseColor(settings.themes.getColorText()));
        txtLineSpacing.setTextColor(Color.parseColor(settings.themes.getColorText()));
        txtColumns.setTextColor(Color.parseColor(settings.themes.getColorText()));
    }

    /**
     * Reports SINGLE and logs the analytics event, then swaps the highlight directly from the
     * theme without calling refresh().
     */
    @OnClick(R.id.column_one)
    void onClickColumnOne(View v) {
        listener.onColumnNumberChanged(ColumnNumber.SINGLE);

        AnalyticsHelper.getInstance().logEvent("EVENT_READER_ONE_COLUMN");

        columnOne.setBackgroundDrawable(settings.themes.getColumnDrawable());
        columnTwo.setBackgroundDrawable(settings.themes.getBackgroundPopUpDrawable());
    }

    /**
     * Same as onClickColumnOne, for DOUBLE.
     */
    @OnClick(R.id.column_two)
    void onClickColumnTwo(View v) {
        listener.onColumnNumberChanged(ColumnNumber.DOUBLE);

        AnalyticsHelper.getInstance().logEvent("EVENT_READER_TWO_COLUMNS");

        columnTwo.setBackgroundDrawable(settings.themes.getColumnDrawable());
        columnOne.setBackgroundDrawable(settings.themes.getBackgroundPopUpDrawable());
    }

    /**
     * Both font buttons route here and the view id picks the direction; refresh() then re-reads
     * the settings so the seek bar shows the new size.
     */
    @OnClick({R.id.font_down, R.id.font_up})
    void onFontClick(View v) {
        switch (v.getId()) {
            case R.id.font_up:
                increaseFontSize();
                break;
            case R.id.font_down:
                decreaseFontSize();
                break;
        }
        refresh();
    }

    /**
     * Both line spacing buttons route here; refresh() afterwards moves the bar to the value the
     * listener now holds.
     */
    @OnClick({R.id.font_interline_down, R.id.font_interline_up})
    void onInterlineClick(View view) {
        switch (view.getId()) {
            case R.id.font_interline_up:
                increaseLineSpacing();
                break;
            case R.id.font_interline_down:
                decreaseLineSpacing();
                break;
        }
        refresh();
    }

    /**
     * Both margin buttons route here, followed by the same refresh().
     */
    @OnClick({R.id.font_margin_down, R.id.font_margin_up})
    void onMarginClick(View view) {
        switch (view.getId()) {
            case R.id.font_margin_up:
                increaseMargins();
                break;
            case R.id.font_margin_down:
                decreaseMargins();
                break;
        }
        refresh();
    }

    /**
     * runOnUiThread runs the action at once when called on the UI thread, as click callbacks are,
     * so the picker opens before refresh() re-reads the settings.
     */
    @OnClick(R.id.spinner_font_family)
    void onSpinnerFontFamilyItemSelected(View view) {
        App.getCurrentActivity().runOnUiThread(
                () -> showFontFamilyWindow());

        refresh();
    }

    /**
     * Steps one below the current numVal and leaves the bounds to setFontSize; at TS_MINIMUM the
     * result stays TS_MINIMUM.
     */
    private void decreaseFontSize() {
        int lastFontSize = settings.textSize.getNumVal();
        int newFontSize = lastFontSize - 1;

        setFontSize(newFontSize);
    }

    /**
     * Clamps before indexing: a value under M_MINIMUM's numVal is raised to it.
     * InterlineSize.values() is indexed by numVal, so each constant's numVal must equal its
     * position.
     */
    private void decreaseLineSpacing() {
        int newLineSpacing = settings.interlineSize.getNumVal() - 1;

        if (newLineSpacing < InterlineSize.M_MINIMUM.getNumVal()) {
            newLineSpacing = InterlineSize.M_MINIMUM.getNumVal();
        }

        listener.onInterlineSizeChanged(InterlineSize.values()[newLineSpacing]);
    }

    /**
     * Same lower clamp as line spacing, against MarginSize.M_MINIMUM, with the same
     * numVal-equals-position rule.
     */
    private void decreaseMargins() {
        int newMargins = settings.marginSize.getNumVal() - 1;

        if (newMargins < MarginSize.M_MINIMUM.getNumVal()) {
            newMargins = MarginSize.M_MINIMUM.getNumVal();
        }
        listener.onMarginSizeChanged(MarginSize.values()[newMargins]);
    }

    private void increaseFontSize() {
        int lastFontSize = settings.textSize.getNumVal();
        int newFontSize = lastFontSize + 1;

        setFontSize(newFontSize);
    }

    /**
     * At M_ULTRA_LARGE, numVal + 1 is pulled back, so the listener receives the same size again.
     */
    private void increaseLineSpacing() {
        int newLineSpacing = settings.interlineSize.getNumVal() + 1;

        if (newLineSpacing > InterlineSize.M_ULTRA_LARGE.getNumVal()) {
            newLineSpacing = InterlineSize.M_ULTRA_LARGE.getNumVal();
        }

        listener.onInterlineSizeChanged(InterlineSize.values()[newLineSpacing]);
    }

    /**
     * Upper clamp at MarginSize.M_ULTRA_LARGE, mirroring increaseLineSpacing.
     */
    private void increaseMargins() {
        int newMargins = settings.marginSize.getNumVal() + 1;

        if (newMargins > MarginSize.M_ULTRA_LARGE.getNumVal()) {
            newMargins = MarginSize.M_ULTRA_LARGE.getNumVal();
        }

        listener.onMarginSizeChanged(MarginSize.values()[newMargins]);
    }

    // Clamps the value to the supported text size range
    private void setFontSize(int number) {
        // Values at or past either end map straight to the end constants; anything between indexes
        // TextSize.values(), so numVal must equal the position. For example, TS_MEGA_ULTRA_LARGE's
        // numVal + 1 yields TS_MEGA_ULTRA_LARGE.
        if (number <= TextSize.TS_MINIMUM.getNumVal()) {
            listener.onTextSizeChanged(TextSize.TS_MINIMUM);
        } else if (number >= TextSize.TS_MEGA_ULTRA_LARGE.getNumVal()) {
            listener.onTextSizeChanged(TextSize.TS_MEGA_ULTRA_LARGE);
        } else {
            listener.onTextSizeChanged(TextSize.values()[number]);
        }
    }

    /**
     * Reattached on every refreshViews(). Each bar passes its progress through as the setting's
     * numVal, which works because refreshViews sets max to the largest constant's numVal. fromUser
     * is not checked, so progress set by code while a listener is attached is reported as well.
     */
    private void setupSeekBarListeners() {
        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Goes through setFontSize, so progress at 0 or at max snaps to the end constants.
                setFontSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not used
            }
        });

        seekBarLineSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Indexed without a clamp; the bar's max, M_ULTRA_LARGE's numVal, bounds the
                // index.
                listener.onInterlineSizeChanged(InterlineSize.values()[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not used
            }
        });

        seekBarMargins.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same unclamped index, bounded by MarginSize.M_ULTRA_LARGE's numVal as the bar's
                // max.
                listener.onMarginSizeChanged(MarginSize.values()[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //not used
            }
        });
    }

    /**
     * setMax comes before setProgress on each bar because ProgressBar clamps progress to the
     * current max, and a value above a stale max would be cut. Colours are reapplied since
     * settings is a fresh snapshot.
     */
    private void refreshViews() {
        spinnerFontFamily.setText(settings.fontFamily.getFamilyName());

        seekBarFontSize.setMax(TextSize.TS_MEGA_ULTRA_LARGE.getNumVal());
        seekBarFontSize.setProgress(settings.textSize.getNumVal());

        seekBarLineSpacing.setMax(InterlineSize.M_ULTRA_LARGE.getNumVal());
        seekBarLineSpacing.setProgress(settings.interlineSize.getNumVal());

        seekBarMargins.setMax(MarginSize.M_ULTRA_LARGE.getNumVal());
        seekBarMargins.setProgress(settings.marginSize.getNumVal());

        applyAllColors();
        setupSeekBarListeners();
    }

    /**
     * Gravity.CENTER with zero offsets centres the picker in the window that holds anchorView.
     */
    private void showFontFamilyWindow() {
        fontFamilyWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    private void applyAllColors() {
        tintButtons();
        tintTextLabels();
        applyBackgrounds();
        tintSeekBars();
        tintSpinner();
    }

    /**
     * The one path for syncing with the listener: fetch the current settings, then redraw every
     * control from them.
     */
    private void refresh() {
        settings = listener.getCurrentSettings();
        refreshViews();
    }

    /**
     * Closes the family picker together with this popup so it does not stay on screen on its own.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        fontFamilyWindow.dismiss();
    }

    /**
     * Stores the parent for the family picker, then loads settings and redraws; this is the first
     * point at which settings becomes non-null.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        anchorView = parent;

        settings = listener.getCurrentSettings();
        refresh();
    }
}
