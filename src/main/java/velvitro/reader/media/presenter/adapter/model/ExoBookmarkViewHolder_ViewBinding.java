/*
 * Does ButterKnife's binding for the bookmark row. It looks up the delete button and the three
 * text views by id and stores them in the holder's fields. It also routes delete clicks to the
 * holder's onClickDelete. Each lookup is required, and its description string names the field in
 * the error raised when the layout lacks that id.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ExoBookmarkViewHolder_ViewBinding implements Unbinder {
    public ExoBookmarkViewHolder_ViewBinding(final ExoBookmarkViewHolder holder, View source) {
        View view;
        // One lookup serves both the bookMarkDelete field and the click listener, so the listener
        // is attached to the same button the holder tints.
        view = Utils.findRequiredView(source, R.id.bookmark_delete, "field 'bookMarkDelete' and method 'onClickDelete'");
        holder.bookMarkDelete = Utils.castView(view, R.id.bookmark_delete, "field 'bookMarkDelete'", AppCompatImageButton.class);
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // asks the listener to delete only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClickDelete();
            }
        });
        holder.bookmarkTitle = Utils.findRequiredViewAsType(source, R.id.bookmark_title, "field 'bookmarkTitle'", AppCompatTextView.class);
        holder.bookmarkPosition = Utils.findRequiredViewAsType(source, R.id.bookmark_position, "field 'bookmarkPosition'", AppCompatTextView.class);
        holder.bookmarkChapter = Utils.findRequiredViewAsType(source, R.id.bookmark_chapter, "field 'bookmarkChapter'", AppCompatTextView.class);
    }

  /**
   * Nothing is released or cleared, so the holder's view fields stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
