/*
 * Shows a text-to-speech control bar with play/pause, skip buttons, a language label and a seek
 * bar that sets the speech rate. It inflates its own layout into itself, binds the child views and
 * starts at rate 1x. A Theme passed to setStyleReader later recolours the icons, texts, background
 * and seek bar. User actions leave through a TtsNavigationListener: button and label clicks arrive
 * in onClick, and a rate change is reported only when the user lets go of the seek bar. Display
 * updates such as showPlaying, showPaused and setTTSLocale post their work to a view's message
 * queue instead of changing the view at once.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import java.text.DecimalFormat;
import java.util.Locale;

import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.PlayPauseDrawable;

public class ReaderTTSNavigation extends ConstraintLayout {

    /**
     * Set only by setStyleReader; the apply methods read it, so they must not run before a theme
     * is given.
     */
    private Theme readerStyle;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.progress_rate_speech)
    AppCompatSeekBar mRateSpeechSeekBar;
    @BindView(R.id.text_progress_rate_speech)
    TextView mTextProgress;
    @BindView(R.id.text_language)
    TextView mTextLocale;
    @BindView(R.id.toggle_play)
    AppCompatImageButton playPause;
    @BindView(R.id.skip_next)
    AppCompatImageButton ibSkipNext;
    @BindView(R.id.skip_prev)
    AppCompatImageButton ibSkipPrev;
    @BindView(R.id.text_speech_rate_icon)
    AppCompatImageView ivIconSpeed;

    /**
     * Receiver of all user actions; while it is null, clicks and rate changes are dropped.
     */
    private TtsNavigationListener navigationEvents;

    /**
     * Last rate computed from the seek bar; it is written on every progress change and sent to the
     * listener when tracking stops.
     */
    private double speechRate = 1.f;
    /**
     * Formats a rate with at most one decimal and an x suffix, e.g. 2.0 gives 2x and 1.25 gives
     * 1.2x, since DecimalFormat rounds half-even by default.
     */
    DecimalFormat rateFormat = new DecimalFormat("#.#x");
    PlayPauseDrawable playPauseDrawable;

    public ReaderTTSNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Elevation is applied only on API 21 and later, where View.setElevation exists; the value is
     * in pixels.
     */
    private void applyBackground() {
        clMain.setBackground(readerStyle.getBackgroundPopUpDrawable());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clMain.setElevation(10);
        }
    }

    private void applyIconTint() {
        // Each colour string goes through Color.parseColor, which throws IllegalArgumentException
        // if the theme gives a value it cannot parse.
        playPause.setColorFilter(Color.parseColor(readerStyle.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ibSkipNext.setColorFilter(Color.parseColor(readerStyle.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ibSkipPrev.setColorFilter(Color.parseColor(readerStyle.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ivIconSpeed.setColorFilter(Color.parseColor(readerStyle.getIconTintColor()), PorterDuff.Mode.SRC_IN);
    }

    private void applySeekBarTint() {
        // The thumb and the track share the theme's progress colour.
        mRateSpeechSeekBar.getThumb().setColorFilter(Color.parseColor(readerStyle.getProgressColor()), PorterDuff.Mode.SRC_IN);
        mRateSpeechSeekBar.getProgressDrawable().setColorFilter(Color.parseColor(readerStyle.getProgressColor()), PorterDuff.Mode.SRC_IN);
    }

    private void applyTextColors() {
        mTextLocale.setTextColor(Color.parseColor(readerStyle.getCaption1Color()));
        mTextProgress.setTextColor(Color.parseColor(readerStyle.getCaption1Color()));
    }

    private void initView(Context context) {
        // Inflates with this view as parent and attaches the result, so the binding finds the
        // children inside this view.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_tts_reader_navigation, this, true));

        // Runs before the listener is set, so this setProgress reports nothing. Rate 1.0 maps to
        // progress (1.0 - 0.5) * 100 / 1.5 = 33.3, truncated to 33.
        setRateSpeech(1.f);
        mRateSpeechSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0..100 to a speech rate of 0.5x..2.0x
                speechRate = (progress / 100.0 * 1.5) + 0.5;
                // The label follows every step while dragging; e.g. progress 33 gives 33 / 100 *
                // 1.5 + 0.5 = 0.995, shown as 1x.
                postRateText(speechRate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reporting only on release sends one rate per drag instead of one per step.
                if (navigationEvents != null) {
                    navigationEvents.onRateChanged(speechRate);
                }
            }
        });

        // The drawable is bound to the button and starts in the not-playing state.
        playPauseDrawable = new PlayPauseDrawable(playPause);
        playPauseDrawable.setPlaying(false);
        playPause.setImageDrawable(playPauseDrawable);
    }

    private void animateToPlaying() {
        playPauseDrawable.setPaused(true);
    }


    private void animateToPaused() {
        playPauseDrawable.setPlaying(true);
    }

    private void setLocaleText(Locale locale) {
        if (locale != null) {
            mTextLocale.setText(AppUtils.capitalize(locale.getDisplayLanguage()));
        } else {
            mTextLocale.setText("-- --");
        }
    }

    private void setRateText(double rate) {
        mTextProgress.setText(rateFormat.format(rate));
    }

    private void postRateText(double rate) {
        // The text change is queued to the UI thread, so callers on other threads do not change
        // the TextView directly.
        mTextProgress.post(() -> ReaderTTSNavigation.this.setRateText(rate));
    }

    private void setRateSpeech(double newRate) {
        // Inverse of the seek bar mapping: rate 0.5 gives progress 0 and rate 2.0 gives 100.
        mRateSpeechSeekBar.setProgress((int) ((newRate - 0.5f) * 100f / 1.5f));
        postRateText(newRate);
    }

    public void showPlaying() {
        playPause.post(this::animateToPlaying);
    }

    public void showPaused() {
        playPause.post(this::animateToPaused);
    }

    /**
     * With no ids given, the binding decides which views call this. The switch routes by view id,
     * and any id not listed is ignored.
     */
    @OnClick
    public void onClick(View view) {

        if (navigationEvents == null) return;

        switch (view.getId()) {
            case R.id.skip_prev:
                navigationEvents.onSkipPrevious();
                break;
            case R.id.toggle_play:
                navigationEvents.onPlayPauseClick();
                break;
            case R.id.skip_next:
                navigationEvents.onSkipNext();
                break;
            case R.id.text_language:
                navigationEvents.onLanguageClick();
                break;
        }
    }

    public void setNavigationEvents(TtsNavigationListener navigationEvents) {
        this.navigationEvents = navigationEvents;
    }

    /**
     * Needs the views already bound by the constructor. Each apply step reads the theme just
     * stored.
     */
    public void setStyleReader(Theme readerStyle) {
        this.readerStyle = readerStyle;

        applyIconTint();
        applyTextColors();
        applyBackground();
        applySeekBarTint();
    }

    public void setTTSLocale(Locale locale) {
        // Posted to the label's queue; a null locale shows the placeholder "-- --".
        mTextLocale.post(() -> ReaderTTSNavigation.this.setLocaleText(locale));
    }

    /**
     * onRateChanged receives the rate computed from the seek bar progress by the mapping in
     * initView.
     */
    public interface TtsNavigationListener {
        void onSkipPrevious();

        void onPlayPauseClick();

        void onSkipNext();

        void onRateChanged(double rate);

        void onLanguageClick();
    }
}
