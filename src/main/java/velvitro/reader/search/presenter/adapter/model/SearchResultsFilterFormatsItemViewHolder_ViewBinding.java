/*
 * Fills a format filter row's icon, its value text view and its checkbox from the inflated layout.
 * Each lookup throws if the id is missing or has a different type. unbind does nothing.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterFormatsItemViewHolder_ViewBinding implements Unbinder {

    public SearchResultsFilterFormatsItemViewHolder_ViewBinding(SearchResultsFilterFormatsItemViewHolder target, View source) {
        target.icFormat = Utils.findRequiredViewAsType(source, R.id.ic_format_book, "field 'icFormat'", AppCompatImageView.class);
        target.icTextValue = Utils.findRequiredViewAsType(source, R.id.ic_format_text, "field 'icTextValue'", TextViewWithValue.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
    }

  @Override
  public void unbind() {
  }
}
