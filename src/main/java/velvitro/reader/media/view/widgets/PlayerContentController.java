/*
 * Row of player buttons that sends taps to one listener, steps the playback speed itself and shows
 * the sleep-timer countdown. The constructor inflates and binds the children before it reads the
 * styled attributes. Every tap goes through onViewClicked, which drops all taps while no listener
 * is set. A speed tap moves an index through a fixed table, updates the label, tells the listener
 * and announces the new value to accessibility a moment later. setMode tints every icon and label
 * with the styled colour or a default for the mode.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.databinding.StyleableAttrs;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import java.text.NumberFormat;

public class PlayerContentController extends ConstraintLayout {

    @BindView(R.id.content)
    AppCompatImageButton content;
    @BindView(R.id.subtitles)
    AppCompatImageButton subtitles;
    @BindView(R.id.sleep_timer)
    AppCompatImageButton sleepTimer;
    @BindView(R.id.rate_speed)
    AppCompatTextView rateSpeed;
    @BindView(R.id.volume)
    AppCompatImageButton volume;
    @BindView(R.id.bookmark)
    AppCompatImageButton bookmark;
    @BindView(R.id.information)
    AppCompatImageButton information;
    @BindView(R.id.sleep_timer_label)
    AppCompatTextView sleepTimerLabel;

    @BindString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
    String endToChapterLabel;
    @BindString(R.string.STRING_PLAYER_CONTROLLER_PLAYBACK_SPEED)
    String strPlaybackSpeed;

    /**
     * Kept from construction so that setMode can read index 0 of the PlayerContentController
     * styleable later.
     */
    private TypedArray styleAttributes;
    private PlayerControlListener listener;
    // each tap on the speed label moves to the next step, wrapping round to the slow ones
    private float[] speeds = new float[]{1f, 1.25f, 1.5f, 1.75f, 2f, 0.25f, 0.5f, 0.75f};
    /**
     * Index into speeds; index 0 is 1x.
     */
    private int speedIndex = 0;

    public interface PlayerControlListener {
        void onContentClicked();

        void onSubtitlesClicked();

        void onSleepTimerClicked();

        void onVolumeClicked();

        void onBookmarkClicked();

        void onSpeedChanged(float newSpeed);

        void onInformationClicked();
    }

    public PlayerContentController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupAttributes(context, attributeSet);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_player_content_controller, this, true);
        // Binds only after the inflated children are attached to this view, so that lookups by id
        // find them.
        ButterKnife.bind(this);
    }

    private void setupAttributes(Context context, AttributeSet attributeSet) {
        inflateLayout(context);
        styleAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PlayerContentController);
    }

    private void updateSleepTimerLabel(boolean useToEndChapter, long milliseconds) {
        // Visible for the end-of-chapter setting or for any positive remaining time. The text is
        // still set while the label is hidden.
        sleepTimerLabel.setVisibility((useToEndChapter || milliseconds > 0) ? VISIBLE : GONE);
        sleepTimerLabel.setText((useToEndChapter ? endToChapterLabel : formatRemaining(milliseconds)));
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, dropping any part of a second. For
     * example, 3,725,000 ms is 3725 s and shows as 1:02:05, while 65,000 ms shows as 01:05 with no
     * hour field.
     */
    private String formatRemaining(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    private void announceSpeed(NumberFormat numberFormat) {
        // Speaks the playback-speed string followed by the speed formatted for the locale, such as
        // 1.25.
        rateSpeed.announceForAccessibility(strPlaybackSpeed.concat(" ").concat(numberFormat.format(speeds[speedIndex])));
    }

    private void cycleSpeed() {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Increments, then wraps. From index 7 (0.75), the next tap gives 8 % 8 = 0, which is 1x;
        // from index 0 the next tap gives 1.25x.
        speedIndex = ++speedIndex % speeds.length;
        rateSpeed.setText(numberFormat.format(speeds[speedIndex]).concat("x"));
        // The announcement comes 250 ms after the label text changes.
        rateSpeed.postDelayed(() -> announceSpeed(numberFormat), 250);
        // The listener is never null here, because onViewClicked returns before reaching
        // cycleSpeed when no listener is set.
        listener.onSpeedChanged(speeds[speedIndex]);
    }

    private void applyTint(int color) {
        rateSpeed.setTextColor(color);
        sleepTimerLabel.setTextColor(color);
        ImageViewCompat.setImageTintList(content, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(subtitles, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(sleepTimer, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(volume, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(bookmark, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(information, ColorStateList.valueOf(color));
    }

    public void setListener(PlayerControlListener listener) {
        this.listener = listener;
    }

    public void setSleepTimer(boolean useToEndChapter, long milliseconds) {
        // Posted, so the label is updated on the UI thread whichever thread calls this.
        sleepTimerLabel.post(() -> updateSleepTimerLabel(useToEndChapter, milliseconds));
    }

    @OnClick({R.id.content, R.id.subtitles, R.id.sleep_timer, R.id.rate_speed, R.id.volume, R.id.bookmark, R.id.information})
    public void onViewClicked(View view) {
        // Ignores every tap, speed taps included, until setListener has been called.
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.content:
                listener.onContentClicked();
                break;
            case R.id.subtitles:
                listener.onSubtitlesClicked();
                break;
            case R.id.sleep_timer:
                listener.onSleepTimerClicked();
                break;
            case R.id.rate_speed:
                cycleSpeed();
                break;
            case R.id.volume:
                listener.onVolumeClicked();
                break;
            case R.id.bookmark:
                listener.onBookmarkClicked();
                break;
            case R.id.information:
                listener.onInformationClicked();
                break;
        }
    }

    public void setMode(int mode) {
        // A colour set for the styled attribute takes precedence. Otherwise video mode uses
        // color_video_80 and any other value uses color_06.
        applyTint(styleAttributes.getColor(0, ContextCompat.getColor(getContext(), (mode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video_80 : R.color.color_06))));
    }
}
