/*
 * Fills SelectableImageView's three image fields by id and resolves its two hint strings from the
 * resources of the view's context. initView reads strClickToSelect right after binding, so the
 * strings must be set here first. A missing or mistyped view fails with an exception naming the
 * field, and unbind clears nothing.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SelectableImageView_ViewBinding implements Unbinder {

  public SelectableImageView_ViewBinding(SelectableImageView selectableImageView, View view) {
    selectableImageView.imSelectable = Utils.findRequiredViewAsType(view, R.id.image_selectable, "field 'imSelectable'", AppCompatImageView.class);
    selectableImageView.imCircleSelectable = Utils.findRequiredViewAsType(view, R.id.circle_selectable, "field 'imCircleSelectable'", AppCompatImageView.class);
    selectableImageView.imCirclePreSelectable = Utils.findRequiredViewAsType(view, R.id.circle_pre_selectable, "field 'imCirclePreSelectable'", AppCompatImageView.class);
    Context context = view.getContext();
    Resources res = context.getResources();
    selectableImageView.strClickToSelect = res.getString(R.string.STRING_ITEM_ROW_CLICK_TO_SELECT);
    selectableImageView.strClickToUnSelect = res.getString(R.string.STRING_ITEM_ROW_CLICK_TO_UNSELECT);
  }

  @Override
  public void unbind() {
  }
}
