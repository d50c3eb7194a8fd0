/*
 * Shows a pop-up window with four theme buttons and a brightness seek bar, and reports the user's
 * choices to a ThemePopupListener. The constructor inflates the layout, binds the fields, sets up
 * the window and tags each button with its Theme. setThemeSettings must be called before any theme
 * button is clicked, because selectTheme writes into the shared ReaderSetting. Each theme change
 * recolours the pop-up from the chosen Theme, notifies the listener and moves the single check
 * mark to the chosen button. On Chrome OS the brightness controls are hidden, and every
 * brightness-related step is skipped.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import reader.settings.model.ReaderSetting;

import velvitro.reader.reader.navigationBar.view.settings.Theme;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.ResizablePopupWindow;

public class ThemePopUpWindow extends ResizablePopupWindow {
    /**
     * Receives onBrightnessSelected when the seek bar is released and onThemeSelected on every
     * theme selection, including the one made by setThemeSettings.
     */
    final ThemePopupListener themeListener;
    @BindView(R.id.buttonA)
    AppCompatImageButton buttonWhiteTheme;
    @BindView(R.id.buttonB)
    AppCompatImageButton buttonBlackTheme;
    @BindView(R.id.buttonC)
    AppCompatImageButton buttonSephiaTheme;
    @BindView(R.id.buttonD)
    AppCompatImageButton buttonDarkGray;
    @BindView(R.id.seekBarBrightness)
    SeekBar seekBarBrightness;
    @BindView(R.id.lyMain)
    LinearLayout lyMain;
    @BindView(R.id.ibBrightLow)
    AppCompatImageButton ibBrightLow;
    @BindView(R.id.ibBrightHigh)
    AppCompatImageButton ibBrightHigh;
    @BindView(R.id.tvPromptBrightness)
    AppCompatTextView tvPromptBrightness;
    @BindView(R.id.tvPromptBkgColor)
    AppCompatTextView tvPromptBkgColor;
    @BindView(R.id.clSeekBar)
    ConstraintLayout clSeekBar;
    /**
     * There is only one check drawable, and it moves between buttons; selectTheme retints it with
     * the colour of each new theme.
     */
    @BindDrawable(R.drawable.i_check_24)
    Drawable drawableCheck;
    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;
    final private Context context;
    /**
     * Holds the caller's ReaderSetting object itself, and selectTheme overwrites its themes field,
     * so the caller sees the new theme without a return value.
     */
    ReaderSetting themeSettings;

    public ThemePopUpWindow(Context context, ThemePopupListener listener) {
        super(context);
        themeListener = listener;
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_popup_theme, null, false);
        // Binding must come before setBackgroundDrawable, because the background field is filled
        // by the bind; without it the window would get a null background.
        ButterKnife.bind(this, layout);
        setContentView(layout);
        this.setBackgroundDrawable(background);

        // PopupWindow.setElevation exists only from API 21, so older devices skip the shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setElevation(10.0f);
        }

        // Chrome OS gets no brightness control, so the seek bar container and its prompt are
        // removed from the layout.
        if (AppUtils.isChromeOs(context)) {
            clSeekBar.setVisibility(View.GONE);
            tvPromptBrightness.setVisibility(View.GONE);
        }
        // The window is not focusable, so keys and focus stay with the window behind it, and with
        // outside touch off, touches outside the pop-up do not dismiss it.
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);

        //set tag of buttons
        buttonWhiteTheme.setTag(Theme.WHITE_THEME);
        buttonBlackTheme.setTag(Theme.BLACK_THEME);
        buttonSephiaTheme.setTag(Theme.SEPIA_THEME);
        buttonDarkGray.setTag(Theme.DARK_GRAY_THEME);

        if (!AppUtils.isChromeOs(context)) {
            seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    //not used
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //not used
                }

                // A brightness event is sent only when the finger lifts, not on each step.
                // Progress 0 is sent as 1, so the listener never gets zero: releasing at 0 sends
                // 1, and releasing at 37 sends 37.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //on stop tracking touch the seekbar emit a brightness event
                    themeListener.onBrightnessSelected(seekBar.getProgress() == 0 ? 1 : seekBar.getProgress());
                }
            });
        }
    }

    private void applyBackground() {
        // The same theme drawable is applied to both the content layout and the window, so the
        // window outline matches the themed content.
        lyMain.setBackground(themeSettings.themes.getBackgroundPopUpDrawable());
        this.setBackgroundDrawable(themeSettings.themes.getBackgroundPopUpDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setElevation(10.0f);
        }
    }

    private void applyIconColors() {
        // Color.parseColor throws IllegalArgumentException if the theme returns a string it cannot
        // parse.
        ibBrightHigh.setColorFilter(Color.parseColor(themeSettings.themes.getIconTintColor()),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
        ibBrightLow.setColorFilter(Color.parseColor(themeSettings.themes.getIconTintColor()),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    private void applySeekBarColor() {
        // Both the progress track and the thumb get the same tint, so the whole seek bar follows
        // the theme.
        seekBarBrightness.getProgressDrawable().setColorFilter(
                Color.parseColor(themeSettings.themes.getProgressColor()),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
        seekBarBrightness.getThumb().setColorFilter(
                Color.parseColor(themeSettings.themes.getProgressColor()),
                android.graphics.PorterDuff.Mode.SRC_ATOP);

    }

    private void applyTextColor() {
        // The brightness prompt is hidden on Chrome OS, so only the background-colour prompt is
        // recoloured there.
        if (!AppUtils.isChromeOs(context)) {
            tvPromptBrightness.setTextColor(Color.parseColor(themeSettings.themes.getCaption1Color()));
        }
        tvPromptBkgColor.setTextColor(Color.parseColor(themeSettings.themes.getCaption1Color()));
    }

    /**
     * Icon and seek bar tints are applied only where the brightness controls are visible.
     */
    private void applyTheme() {
        applyTextColor();
        applyBackground();
        if (!AppUtils.isChromeOs(context)) {
            applyIconColors();
            applySeekBarColor();
        }
    }

    /**
     * Requires themeSettings to be non-null. All four buttons are cleared first so that only one
     * check shows; then the tinted check goes onto the button whose case matches, and a theme with
     * no matching case leaves every button unchecked.
     */
    private void selectTheme(Theme theme) {
        themeSettings.themes = theme;
        applyTheme();
        themeListener.onThemeSelected(theme);
        buttonWhiteTheme.setImageDrawable(null);
        buttonBlackTheme.setImageDrawable(null);
        buttonSephiaTheme.setImageDrawable(null);
        buttonDarkGray.setImageDrawable(null);
        drawableCheck.setColorFilter(Color.parseColor(theme.getCheckColor()), PorterDuff.Mode.SRC_ATOP);
        switch (theme) {
            case WHITE_THEME:
                buttonWhiteTheme.setImageDrawable(drawableCheck);
                break;
            case BLACK_THEME:
                buttonBlackTheme.setImageDrawable(drawableCheck);
                break;
            case SEPIA_THEME:
                buttonSephiaTheme.setImageDrawable(drawableCheck);
                break;
            case DARK_GRAY_THEME:
                buttonDarkGray.setImageDrawable(drawableCheck);
                break;
            default:
                break;
        }
    }

    /**
     * setProgress fires only onProgressChanged, which is empty here, so restoring the saved
     * brightness sends no brightness event; the selectTheme call, however, still calls
     * onThemeSelected.
     */
    public void setThemeSettings(ReaderSetting themeSettings) {
        this.themeSettings = themeSettings;

        if (!AppUtils.isChromeOs(context)) {
            seekBarBrightness.setProgress(themeSettings.brightness);
        }
        selectTheme(themeSettings.themes);
        applyTheme();
    }

    /**
     * One handler serves all four buttons and reads the Theme from the tag set in the constructor.
     */
    @OnClick({R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD})
    public void onClickButtonTheme(View v) {
        selectTheme((Theme) v.getTag());
    }
}
