/*
 * Binds one chapter into a list row, falling back to 0 when the chapter number or duration is
 * null. Label and duration text are built from bound format strings. One click listener is set on
 * both the play button and the whole row.
 */
package velvitro.reader.quanerel.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.quanerel.model.network.audiobook.Chapter;
import velvitro.reader.utils.AppUtils;

/**
 * Row of a Findaway audiobook's chapter list: play button, "chapter N" label and duration.
 * Views and strings are bound by {@link ChaptersViewHolder_ViewBinding}.
 */
public class ChaptersViewHolder extends RecyclerView.ViewHolder {

    AppCompatImageButton mPlayButton;
    AppCompatTextView mChapterLabel;
    AppCompatTextView mChapterDuration;
    String mLabelDuration;
    String mLabelChapter;

    public ChaptersViewHolder(View view) {
        super(view);
        // Runs in the constructor, so the fields are filled before bind is called.
        new ChaptersViewHolder_ViewBinding(this, view);
    }

    public void bind(Chapter chapter, View.OnClickListener onPlay) {
        // A missing chapter number shows as 0; the label string must accept one integer argument.
        int number = chapter.chapterNumber != null ? chapter.chapterNumber : 0;
        mChapterLabel.setText(String.format(mLabelChapter, number));
        // A null duration is formatted as 0.
        long duration = chapter.duration != null ? chapter.duration : 0L;
        mChapterDuration.setText(AppUtils.formatElapsedTime(duration));
        mPlayButton.setOnClickListener(onPlay);
        // The same listener on the row and the button starts the chapter from either tap.
        itemView.setOnClickListener(onPlay);
    }
}
