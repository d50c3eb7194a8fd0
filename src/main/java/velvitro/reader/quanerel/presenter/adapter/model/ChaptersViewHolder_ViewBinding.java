/*
 * Fills a chapter row holder from its inflated row view. It finds the play button, chapter label
 * and duration text by id, and loads two format strings from the view's resources into the
 * holder's fields. Utils.findRequiredViewAsType throws if a view is missing or has another type,
 * so the row layout must contain all three ids.
 */
package velvitro.reader.quanerel.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ChaptersViewHolder_ViewBinding implements Unbinder {

    public ChaptersViewHolder_ViewBinding(ChaptersViewHolder chapterAdapterHolder, View source) {
        chapterAdapterHolder.mPlayButton = Utils.findRequiredViewAsType(source, R.id.chapter_button, "field 'mPlayButton'", AppCompatImageButton.class);
        chapterAdapterHolder.mChapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_label, "field 'mChapterLabel'", AppCompatTextView.class);
        chapterAdapterHolder.mChapterDuration = Utils.findRequiredViewAsType(source, R.id.chapter_duration, "field 'mChapterDuration'", AppCompatTextView.class);

        // The strings come from the row view's own context, so they follow that context's locale
        // and configuration.
        Resources res = source.getContext().getResources();
        chapterAdapterHolder.mLabelDuration = res.getString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS);
        chapterAdapterHolder.mLabelChapter = res.getString(R.string.STRING_CHAPTER_READ_FORMAT);
    }

  /**
   * Nothing is released here, so the holder keeps its views and strings after unbind.
   */
  @Override
  public void unbind() {
  }
}
