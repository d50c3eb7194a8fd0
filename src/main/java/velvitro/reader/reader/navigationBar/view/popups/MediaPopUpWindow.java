/*
 * Shows a popup with volume and speed seek bars and previous, play/pause and next buttons, and
 * forwards the speed and button presses to a ThemePopUpCallback. The volume bar reads and writes
 * the music stream volume of App's AudioManager directly. The speed bar maps progress to a
 * multiplier, updates its label while dragging and reports the value to the controller only when
 * the drag ends. Colours come from the controller's theme settings, loaded each time the popup is
 * shown; settings stays null before that.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import java.text.DecimalFormat;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.PlayPauseDrawable;
import velvitro.reader.utils.widgets.ResizablePopupWindow;

import reader.settings.model.ReaderSetting;

public class MediaPopUpWindow extends ResizablePopupWindow {

    @BindDrawable(R.drawable.background_floating_pop_up_b)
    Drawable background;

    @BindView(R.id.mSpeedLabel)
    AppCompatTextView mSpeedLabel;

    @BindView(R.id.speed)
    SeekBar mSpeedSeekBar;

    @BindView(R.id.volume)
    SeekBar mVolumeSeekBar;

    @BindView(R.id.toggleplay)
    AppCompatImageButton mTogglePlay;

    @BindView(R.id.next)
    AppCompatImageButton ibNext;

    @BindView(R.id.prev)
    AppCompatImageButton ibPrev;

    @BindView(R.id.mLyMain)
    LinearLayout mLyMain;

    @BindView(R.id.ivSpeed)
    AppCompatImageView ivSpeed;

    @BindView(R.id.ivVolumeDown)
    AppCompatImageView ivVolumeDown;

    @BindView(R.id.ivVolumeUp)
    AppCompatImageView ivVolumeUp;

    /**
     * Draws into mTogglePlay, so it can only be built after binding.
     */
    private final PlayPauseDrawable playPauseDrawable;

    private final ThemePopUpCallback controller;

    /**
     * Last speed computed from the bar; progress 0 to 100 maps to 0.5 through 2.0.
     */
    private double playbackSpeed = 1.0;

    private ReaderSetting settings;

    /**
     * The pattern writes at most one decimal with a literal x suffix: 1.0 gives 1x, and 1.25 gives
     * 1.2x under the default half-even rounding.
     */
    DecimalFormat speedFormat = new DecimalFormat("#.#x");

    public MediaPopUpWindow(Context context, ThemePopUpCallback controller) {
        super(context);
        this.controller = controller;

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_mediaoverlay, null, false);

        // Must run before setBackgroundDrawable and the PlayPauseDrawable, which use the bound
        // drawable and button.
        ButterKnife.bind(this, contentView);

        this.setContentView(contentView);

        this.setBackgroundDrawable(background);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }

        playPauseDrawable = new PlayPauseDrawable(mTogglePlay);
        playPauseDrawable.setPlaying(false);

        mTogglePlay.setImageDrawable(playPauseDrawable);

        // Touchable but not focusable, and outside taps do not close it, so the content underneath
        // keeps focus.
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);

        // Runs last because it reads and wires the bound seek bars.
        setupControls();
    }

    private void applyBackground() {
        mLyMain.setBackground(settings.themes.getBackgroundPopUpDrawable());
        setBackgroundDrawable(settings.themes.getBackgroundPopUpDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }
    }

    private void tintButtons() {
        ivVolumeUp.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        ivVolumeDown.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        ibNext.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        ibPrev.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        mTogglePlay.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        ivSpeed.setColorFilter(Color.parseColor(settings.themes.getTextAppColor()), PorterDuff.Mode.SRC_IN);
    }

    private void tintSeekBars() {
        mSpeedSeekBar.getThumb().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        mSpeedSeekBar.getProgressDrawable().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        mVolumeSeekBar.getThumb().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
        mVolumeSeekBar.getProgressDrawable().setColorFilter(Color.parseColor(settings.themes.getProgressColor()), PorterDuff.Mode.SRC_IN);
    }

    private void tintSpeedLabel() {
        mSpeedLabel.setTextColor(Color.parseColor(settings.themes.getColorText()));
    }

    private void setupControls() {
        // The bar's max and position come from STREAM_MUSIC, so its steps match the stream's
        // volume steps; both are read once, at construction.
        mVolumeSeekBar.setMax(App.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mVolumeSeekBar.setProgress(App.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC));

        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 changes the volume without showing the system volume UI or playing a
                // sound.
                App.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not used.
            }
        });

        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is mapped linearly onto a speed starting at 0.5x
                playbackSpeed = (progress / 100.0 * 1.5) + 0.5;

                // The label follows every change: progress 50 gives 50/100*1.5+0.5 = 1.25 and
                // shows 1.2x; 0 shows 0.5x, and 100 shows 2x.
                updateSpeedLabel(playbackSpeed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The speed reaches the controller only when the finger lifts, through
                // onBrightnessChanged, so one drag makes one controller call.
                controller.onBrightnessChanged(playbackSpeed);
            }
        });

        // Puts the starting speed of 1.0 on the bar and the label.
        setSpeed(playbackSpeed);
    }

    private void setSpeed(double speed) {
        // Inverse of the progress mapping: 1.0 gives 100*0.5/1.5 = 33.3, truncated to 33. The
        // listener is already attached, so if progress changes it reports back and sets
        // playbackSpeed to 33/100*1.5+0.5 = 0.995; the label is then written from the exact speed.
        mSpeedSeekBar.setProgress((int) (100 * (speed - 0.5) / 1.5));

        updateSpeedLabel(speed);
    }

    private void applyColors() {
        tintButtons();
        tintSpeedLabel();
        applyBackground();
        tintSeekBars();
    }

    private void updateSpeedLabel(double speed) {
        mSpeedLabel.setText(speedFormat.format(speed));
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            playPauseDrawable.setPaused(true);
        } else {
            playPauseDrawable.setPlaying(true);
        }
    }

    /**
     * Each button only notifies the controller: toggleplay calls onPopUpClosed, next calls onHide,
     * and prev calls onSettingsChanged. The drawable's state changes only through setPlaying.
     */
    @OnClick({R.id.next, R.id.prev, R.id.toggleplay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toggleplay:
                controller.onPopUpClosed();
                break;
            case R.id.next:
                controller.onHide();
                break;
            case R.id.prev:
                controller.onSettingsChanged();
                break;
        }
    }

    /**
     * The only place settings is assigned; colours are applied after the window is shown, each
     * time it is shown.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        settings = controller.getThemeSettings();
        applyColors();
    }
}
