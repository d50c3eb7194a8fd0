/*
 * Fills the fragment's bound fields from its inflated view and sends save-button clicks to
 * onSaveBookmarkButtonClicked. Each lookup is required, so a layout that lacks one of the three
 * ids throws at bind time rather than leaving a null field.
 */
package velvitro.reader.media.view.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class BookmarkDialogFragment_ViewBinding implements Unbinder {
    public BookmarkDialogFragment_ViewBinding(BookmarkDialogFragment target, View source) {
        View view = Utils.findRequiredView(source, R.id.save_bookmark_button, "field 'saveBookmark' and method 'onSaveBookmarkButtonClicked'");
        target.saveBookmark = Utils.castView(view, R.id.save_bookmark_button, "field 'saveBookmark'", AppCompatButton.class);
        // The debouncing listener ignores further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveBookmarkButtonClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.nameBookmark = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'nameBookmark'", AppCompatEditText.class);
    }

  @Override
  public void unbind() {
  }
}
