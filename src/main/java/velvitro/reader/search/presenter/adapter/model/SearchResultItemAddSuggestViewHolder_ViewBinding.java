/*
 * Fills the suggestion row's two buttons and title from the inflated layout. Each lookup throws if
 * the id is missing, and both buttons must be AppCompatButton. unbind does nothing.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchResultItemAddSuggestViewHolder_ViewBinding implements Unbinder {
    public SearchResultItemAddSuggestViewHolder_ViewBinding(SearchResultItemAddSuggestViewHolder target, View source) {
        target.buttonOk = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_ok, "field 'buttonOk'", AppCompatButton.class);
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_no, "field 'buttonCancel'", AppCompatButton.class);
        target.title = Utils.findRequiredView(source, R.id.add_suggest_title, "field 'title'");
    }

  @Override
  public void unbind() {
  }
}
