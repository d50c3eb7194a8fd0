/*
 * Fills the chapter row holder for ButterKnife. It looks up and casts three required views by id,
 * then reads two format strings from the row's resources. No click listeners are attached here.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ExoChapterViewHolder_ViewBinding implements Unbinder {
    public ExoChapterViewHolder_ViewBinding(ExoChapterViewHolder holder, View source) {
        holder.chapterButton = Utils.findRequiredViewAsType(source, R.id.chapter_button, "field 'chapterButton'", AppCompatImageButton.class);
        holder.mChapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_label, "field 'mChapterLabel'", AppCompatTextView.class);
        holder.mChapterDuration = Utils.findRequiredViewAsType(source, R.id.chapter_duration, "field 'mChapterDuration'", AppCompatTextView.class);
        // The strings come from the row view's context, so they follow that context's
        // configuration and locale.
        Resources r = source.getContext().getResources();
        holder.mLabelDuration = r.getString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS);
        holder.mLabelChapter = r.getString(R.string.STRING_CHAPTER_READ_FORMAT);
    }

  /**
   * Nothing is released, so the holder keeps its views and strings after unbinding.
   */
  @Override
  public void unbind() {
  }
}
