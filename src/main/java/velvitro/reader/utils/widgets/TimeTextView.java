/*
 * setTimeRead writes the visible duration, using "--" for zero, and splits it into hours, minutes
 * and seconds. The accessibility delegate turns those parts into a spoken description each time
 * node info is requested. The unit strings it uses are loaded by ButterKnife in the constructor.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.AppUtils;

/**
 * Text view that shows a read time and describes it for screen readers
 */
public class TimeTextView extends AppCompatTextView {

    /**
     * Package-private so the ButterKnife binding class can assign them; they are filled in before
     * any description is built.
     */
    @BindString(R.string.PLAYER_SECONDS_SLEEP_TIMER) String strSeconds;
    @BindString(R.string.PLAYER_MINUTES_SLEEP_TIMER) String strMinute;
    @BindString(R.string.PLAYER_HOUR_SLEEP_TIMER) String strHour;
    @BindString(R.string.PLAYER_HOURS_SLEEP_TIMER) String strHours;
    @BindString(R.string.FORMAT_HOUR) String timeFormat;

    /**
     * -1 marks that setTimeRead has not run yet; until then the description falls back to the
     * visible text unless that text is "--".
     */
    private int hours = -1;
    private int minutes = -1;
    private int seconds = -1;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupAccessibility(context);
    }

    /**
     * Setup accessibility labels
     */
    private void setupAccessibility(Context context) {
        ButterKnife.bind(this);

        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(view, info);

                // Recomputing here keeps the spoken form in step with the last setTimeRead without
                // updating it on every text change.
                updateContentDescription();
            }
        });
    }

    /**
     * Sets hours, minutes and seconds into content description for correct screen reader read.
     */
    private void updateContentDescription() {
        // Uses the spoken form when the text is "--" or any part is non-negative, and the visible
        // text otherwise. For example, parts 1, 2 and 5 yield "1"+strHours+" 2"+strMinute+"
        // 5"+strSeconds. strHour is chosen only when hours is 0.
        if (getText().toString().equalsIgnoreCase("--")
                || (hours >= 0 || minutes >= 0 || seconds >= 0))
            setContentDescription(
                    String.valueOf(hours)
                            .concat(hours == 0 ? strHour : strHours)
                            .concat(" ")
                            .concat(String.valueOf(minutes))
                            .concat(strMinute)
                            .concat(" ")
                            .concat(String.valueOf(seconds))
                            .concat(strSeconds)
            );
        else
            setContentDescription(getText());
    }

    public void setTimeRead(long durationMillis){
        if(durationMillis == 0L){
            setText("--");
        } else {
            setText(AppUtils.formatDuration(durationMillis));
        }

        // Integer division drops the milliseconds, and hours are not capped at 24: 90000000 ms
        // gives 25 hours, 0 minutes and 0 seconds, while 3725000 ms gives 1, 2 and 5.
        long totalSeconds = durationMillis / 1000;

        hours = (int) ((totalSeconds / 3600));
        minutes = (int) ((totalSeconds / 60) % 60);
        seconds = (int) (totalSeconds % 60);

    }
}
