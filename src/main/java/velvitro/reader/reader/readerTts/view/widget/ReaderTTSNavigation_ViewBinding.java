/*
 * Connects ReaderTTSNavigation's fields to the views of its inflated layout and wires four of them
 * to its onClick method. Each required lookup by id throws an exception naming the field if the
 * view is missing or has another type. A layout change that drops or retypes one of these ids
 * therefore breaks construction of the widget. The language label, play/pause and both skip
 * buttons each get a DebouncingOnClickListener that forwards to target.onClick, which tells them
 * apart by id.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ReaderTTSNavigation_ViewBinding implements Unbinder {
    public ReaderTTSNavigation_ViewBinding(ReaderTTSNavigation target, View source) {
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.mRateSpeechSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_rate_speech, "field 'mRateSpeechSeekBar'", AppCompatSeekBar.class);
        target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress_rate_speech, "field 'mTextProgress'", TextView.class);
        // The same View supplies both the field cast and the click listener, so the label shows
        // the language and also reacts to taps.
        View view = Utils.findRequiredView(source, R.id.text_language, "field 'mTextLocale' and method 'onClick'");
        target.mTextLocale = Utils.castView(view, R.id.text_language, "field 'mTextLocale'", TextView.class);
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the previous one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_play, "field 'playPause' and method 'onClick'");
        target.playPause = Utils.castView(view, R.id.toggle_play, "field 'playPause'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_next, "field 'ibSkipNext' and method 'onClick'");
        target.ibSkipNext = Utils.castView(view, R.id.skip_next, "field 'ibSkipNext'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_prev, "field 'ibSkipPrev' and method 'onClick'");
        target.ibSkipPrev = Utils.castView(view, R.id.skip_prev, "field 'ibSkipPrev'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivIconSpeed = Utils.findRequiredViewAsType(source, R.id.text_speech_rate_icon, "field 'ivIconSpeed'", AppCompatImageView.class);
    }

  @Override
  public void unbind() {
  }
}
