/*
 * Shows one chapter as a list row with a label and a duration. The label is either a free title or
 * a chapter number put into a resource format string. setMode colors the row for the player mode
 * and stores that mode. setSelected later reads the stored mode to choose between highlight and
 * normal backgrounds. The unselected background matches the one setMode applies, so both paths
 * leave the row looking the same.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.utils.AppUtils;

public class ExoChapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.chapter_button)
    AppCompatImageButton chapterButton;

    @BindView(R.id.chapter_label)
    AppCompatTextView mChapterLabel;
    /**
     * Format string used by setChapterNumber, with the chapter number as its only argument.
     */
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String mLabelChapter;
    @BindView(R.id.chapter_duration)
    AppCompatTextView mChapterDuration;
    @BindString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS)
    String mLabelDuration;

    /**
     * The mode applied last. The constructor sets it through setMode, so setSelected always has a
     * value to read.
     */
    private int mode;

    public ExoChapterViewHolder(View view, int playerMode) {
        super(view);
        ButterKnife.bind(this, view);
        setMode(playerMode);
    }

    public void setDuration(long duration) {
        // The duration is passed to the formatter unscaled, whereas the bookmark row multiplies
        // its seconds by 1000. Callers must already supply the unit the formatter takes.
        mChapterDuration.setText(AppUtils.formatElapsedTime(duration));
    }

    /**
     * setLabel and setChapterNumber both write mChapterLabel, so whichever is called last decides
     * the text.
     */
    public void setLabel(String title) {
        mChapterLabel.setText(title);
    }

    public void setChapterNumber(int chapterNumber) {
        // The number is formatted with the default locale; for example, 3 fills the format's
        // integer placeholder.
        mChapterLabel.setText(String.format(mLabelChapter, chapterNumber));
    }

    public void setMode(int playerMode) {
        this.mode = playerMode;
        // Calling setMode after setSelected(true) resets this background and so removes the
        // highlight.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_119 : R.color.color_02));
        ImageViewCompat.setImageTintList(chapterButton, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video_80 : R.color.color_06)));
        mChapterLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video : R.color.text_color_default));
        mChapterDuration.setTextColor(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video : R.color.text_color_default));
    }

    public void setSelected(boolean selected) {
        if (selected) {
            // The highlight color depends on the stored mode, not on a mode passed in, so setMode
            // must run first when the mode changes.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), mode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video_07 : R.color.color_36));
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), mode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_119 : R.color.color_02));
        }
    }
}
