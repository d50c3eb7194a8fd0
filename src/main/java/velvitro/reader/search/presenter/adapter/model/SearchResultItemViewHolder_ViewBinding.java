/*
 * Fills the result row's title, cover and format icon fields from the inflated layout. Each lookup
 * throws if the id is missing or the type differs. unbind does nothing.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchResultItemViewHolder_ViewBinding implements Unbinder {

    public SearchResultItemViewHolder_ViewBinding(SearchResultItemViewHolder target, View source) {
        target.resultTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'resultTitle'", AppCompatTextView.class);
        target.resultCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'resultCover'", AppCompatImageView.class);
        target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
    }

  @Override
  public void unbind() {
  }
}
