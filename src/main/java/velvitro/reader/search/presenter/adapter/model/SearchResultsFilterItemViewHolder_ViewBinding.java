/*
 * Assigns the filter item row's label and checkbox fields by looking each view up by id in the
 * source view and checking it against the field's type; Butterknife throws if one is missing.
 * unbind does nothing, so the fields keep their views.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder_ViewBinding implements Unbinder {

    public SearchResultsFilterItemViewHolder_ViewBinding(SearchResultsFilterItemViewHolder target, View source) {
        target.textViewWithValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'textViewWithValue'", TextViewWithValue.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
    }

  @Override
  public void unbind() {
  }
}
