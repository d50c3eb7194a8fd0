/*
 * Fills SearchTextView's fields from the inflated layout, connects the microphone view's click to
 * onClick and loads the close drawable. The microphone view is looked up once and used both as a
 * field and as the click source. Missing or mistyped views fail with an exception naming the
 * field. unbind neither clears the fields nor removes the listener.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchTextView_ViewBinding implements Unbinder {

  public SearchTextView_ViewBinding(SearchTextView searchTextView, View view) {
    searchTextView.searchSuggestText = Utils.findRequiredViewAsType(view, R.id.search_text, "field 'searchSuggestText'", AppCompatEditText.class);
    View searchMicView = Utils.findRequiredView(view, R.id.search_mic, "field 'searchMic' and method 'onClick'");
    searchTextView.searchMic = Utils.castView(searchMicView, R.id.search_mic, "field 'searchMic'", AppCompatImageView.class);
    // The debouncing listener drops clicks that arrive in quick succession, so rapid repeated taps
    // do not each start a voice search.
    searchMicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        searchTextView.onClick(view);
      }
    });
    searchTextView.icClose = ContextCompat.getDrawable(view.getContext(), R.drawable.i_close_24);
  }

  @Override
  public void unbind() {
  }
}
