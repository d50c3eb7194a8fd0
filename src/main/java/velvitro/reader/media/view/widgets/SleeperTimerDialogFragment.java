/*
 * Dialog for choosing a sleep timer in five-minute steps, choosing chapter end, or clearing an
 * existing timer, with the choice handed to a TimerListener. The choice lives in selectedTime as
 * milliseconds, where 0 means no timer and -1 means chapter end. newInstance stores the mode
 * argument. onCreateView binds the views, styles them for that mode, and shows either the editing
 * buttons or only the delete button, depending on whether selectedTime is already nonzero. Each
 * confirming action goes through onSaveTimeButtonClicked, which logs, notifies and dismisses.
 */
package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.DateUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SleeperTimerDialogFragment extends DialogFragment {


    /**
     * Stepping down by five minutes can land on 0, so a timer removed down to zero saves as no
     * timer.
     */
    public static int noTimerValue = 0;
    public static int endOfChapterValue = -1;

    @BindString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
    String endToChapterLabel;

    @BindView(R.id.text_value)
    AppCompatTextView textValue;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.add_time_button)
    AppCompatButton addTimeButton;
    @BindView(R.id.remove_time_button)
    AppCompatButton removeTimeButton;
    @BindView(R.id.save_time_button)
    AppCompatButton saveTimeButton;
    @BindView(R.id.to_final_chapter_time_button)
    AppCompatButton toFinalChapterTimeButton;
    @BindView(R.id.delete_time_button)
    AppCompatButton deleteTimeButton;

    private TimerListener listener;
    /**
     * Milliseconds or one of the two sentinels, changed in 300,000 ms steps.
     */
    private long selectedTime;
    /**
     * Read from the arguments; it picks the styling and the audio or video analytics event names.
     */
    private int mode;

    private View rootView;

    /**
     * Video mode recolours every view, while other modes keep the layout's own colours.
     */
    private void applyMode(int modeVideo) {
        this.mode = modeVideo;
        if(mode == ExoPlayerMotionView.MODE_VIDEO) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_119));
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
            textValue.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
            addTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            addTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
            removeTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            removeTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
            saveTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video));
            saveTimeButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_button_video));
            toFinalChapterTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video));
            toFinalChapterTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
            deleteTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            deleteTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
        }
        // Any nonzero value, including the chapter-end -1, leaves only the delete button, so
        // selectedTime must be set before the view is created for this choice to see it.
        if(selectedTime != 0) {
            addTimeButton.setVisibility(View.GONE);
            removeTimeButton.setVisibility(View.GONE);
            saveTimeButton.setVisibility(View.GONE);
            toFinalChapterTimeButton.setVisibility(View.GONE);
            deleteTimeButton.setVisibility(View.VISIBLE);
        } else {
            addTimeButton.setVisibility(View.VISIBLE);
            removeTimeButton.setVisibility(View.VISIBLE);
            saveTimeButton.setVisibility(View.VISIBLE);
            toFinalChapterTimeButton.setVisibility(View.VISIBLE);
            deleteTimeButton.setVisibility(View.GONE);
        }

    }

    public static SleeperTimerDialogFragment newInstance(int mode) {
        SleeperTimerDialogFragment f = new SleeperTimerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("MODE", mode);
        f.setArguments(args);
        return f;
    }

    private void updateTimeText() {
        // Skips while the views are unbound; onViewCreated repaints once they exist.
        if (textValue != null) {
            String number;
            int time = DateUtils.toMinutes(selectedTime);
            // Pads to two digits and appends ":00", so a minute count of 5 shows 05:00 and 25
            // shows 25:00; any negative value shows the chapter-end label instead.
            if (time < 10) {
                number = "0".concat(String.valueOf(time));
            } else {
                number = String.valueOf(time);
            }
            textValue.setText(selectedTime < 0 ? endToChapterLabel : number.concat(":00"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTimeText();
    }

    public interface TimerListener {
        void onTimerSaved(long time);
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void removeTimer() {
        selectedTime = noTimerValue;
        onSaveTimeButtonClicked();
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, SleeperTimerDialogFragment.class.getName());
    }

    /**
     * With hasTimer true, the stored value is kept and only the text is refreshed.
     */
    public void setSelectedTime(boolean hasTimer, long time) {
        if (!hasTimer) {
            this.selectedTime = time;
        }
        updateTimeText();
    }

    @OnClick(R.id.add_time_button)
    public void onAddTimeButtonClicked() {
        // Adds five minutes with no upper bound.
        selectedTime += 300000;
        updateTimeText();
    }

    @OnClick(R.id.delete_time_button)
    public void onDeleteTimeButtonClicked() {
        selectedTime = noTimerValue;
        onSaveTimeButtonClicked();
    }

    @OnClick(R.id.remove_time_button)
    public void onRemoveTimeButtonClicked() {
        // Only positive values step down, so 300,000 falls to 0 while 0 and the -1 sentinel stay
        // put.
        if (selectedTime > 0) {
            selectedTime -= 300000;
        }
        updateTimeText();
    }

    /**
     * Logs the event for the current value and passes the value to the listener if one is set; the
     * dialog still closes without a listener.
     */
    @OnClick(R.id.save_time_button)
    public void onSaveTimeButtonClicked() {
        if (listener != null) {
            if (selectedTime == endOfChapterValue) {
                AnalyticsHelper.getInstance().logEvent(mode == ExoPlayerMotionView.MODE_AUDIO ? "EVENT_AUDIO_SLEEP_TIMER_BY_CHAPTERS_END" : "EVENT_VIDEO_SLEEP_TIMER_BY_CHAPTERS_END");
            } else if(selectedTime == noTimerValue) {
                AnalyticsHelper.getInstance().logEvent(mode == ExoPlayerMotionView.MODE_AUDIO ? "EVENT_AUDIO_REMOVE_SLEEP_TIMER" : "EVENT_VIDEO_REMOVE_SLEEP_TIMER");
            } else {
                AnalyticsHelper.getInstance().logEvent(mode == ExoPlayerMotionView.MODE_AUDIO ? "EVENT_AUDIO_SLEEP_TIMER_BY_TIME" : "EVENT_VIDEO_SLEEP_TIMER_BY_TIME");
            }
            listener.onTimerSaved(selectedTime);
        }
        // dismiss commits a fragment transaction that must not run after state is saved, so it
        // runs only while the dialog exists and the fragment is resumed.
        if (getDialog() != null && isResumed()) {
            dismiss();
        }
    }

    @OnClick(R.id.to_final_chapter_time_button)
    public void onToFinalChapterTimeButtonClicked() {
        selectedTime = endOfChapterValue;
        onSaveTimeButtonClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before applyMode, because it styles and hides them.
        rootView = inflater.inflate(R.layout.fragment_sleeper_timer_layout, container);
        ButterKnife.bind(this, rootView);
        // A missing argument defaults to mode 0.
        applyMode(getArguments().getInt("MODE", 0));
        setCancelable(true);
        // Retaining the instance keeps selectedTime, mode and the listener across a configuration
        // change.
        setRetainInstance(true);
        return rootView;
    }


}
