/*
 * Fills SelectableCircle's root layout and two overlay image fields by id from the inflated view.
 * A missing or mistyped view fails with an exception naming the field. unbind clears nothing, so
 * the fields keep pointing at their views.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SelectableCircle_ViewBinding implements Unbinder {

  public SelectableCircle_ViewBinding(SelectableCircle selectableCircle, View view) {
    selectableCircle.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    selectableCircle.imCircleSelectable = Utils.findRequiredViewAsType(view, R.id.circle_selectable, "field 'imCircleSelectable'", AppCompatImageView.class);
    selectableCircle.imCirclePreSelectable = Utils.findRequiredViewAsType(view, R.id.circle_pre_selectable, "field 'imCirclePreSelectable'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
