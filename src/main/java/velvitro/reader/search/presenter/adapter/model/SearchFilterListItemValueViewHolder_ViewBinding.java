/*
 * Fills the value holder's label field from the inflated layout, and throws if that view is
 * missing or is not an AppCompatTextView. unbind does nothing.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchFilterListItemValueViewHolder_ViewBinding implements Unbinder {

    public SearchFilterListItemValueViewHolder_ViewBinding(SearchFilterListItemValueViewHolder target, View source) {
        target.mValueLabel = Utils.findRequiredViewAsType(source, R.id.search_filter_value_item_label, "field 'mValueLabel'", AppCompatTextView.class);
    }

  @Override
  public void unbind() {
  }
}
