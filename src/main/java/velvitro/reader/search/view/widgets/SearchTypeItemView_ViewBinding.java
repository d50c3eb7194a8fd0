/*
 * Fills SearchTypeItemView's bound fields as ButterKnife would. It finds the icon, label and
 * background views by id, failing if one is missing or of the wrong type, and loads the "select"
 * and "selected" description strings from resources. It runs inside initLayout, before
 * setIsSelected reads these fields.
 */
package velvitro.reader.search.view.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchTypeItemView_ViewBinding implements Unbinder {
    public SearchTypeItemView_ViewBinding(SearchTypeItemView target, View source) {
        target.searchTypeIcon = Utils.findRequiredViewAsType(source, R.id.search_type_icon, "field 'searchTypeIcon'", AppCompatImageView.class);
        target.searchTypeText = Utils.findRequiredViewAsType(source, R.id.search_type_text, "field 'searchTypeText'", AppCompatTextView.class);
        target.backgroundItem = Utils.findRequiredView(source, R.id.background_search_type, "field 'backgroundItem'");
        Resources resources = source.getContext().getResources();
        target.contentItemSelect = resources.getString(R.string.STRING_ITEM_ROW_SELECT);
        target.contentItemSelected = resources.getString(R.string.STRING_ITEM_ROW_SELECTED);
    }

  @Override
  public void unbind() {
  }
}
