/*
 * Fills LinealDotAnimation's four dot fields by id from the inflated view. A missing id or a view
 * of another type fails with an exception naming the field. unbind is empty and the dot fields
 * keep their views afterwards.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class LinealDotAnimation_ViewBinding implements Unbinder {

  public LinealDotAnimation_ViewBinding(LinealDotAnimation linealDotAnimation, View view) {
    linealDotAnimation.dot0 = Utils.findRequiredViewAsType(view, R.id.dot_0, "field 'dot0'", AppCompatImageView.class);
    linealDotAnimation.dot1 = Utils.findRequiredViewAsType(view, R.id.dot_1, "field 'dot1'", AppCompatImageView.class);
    linealDotAnimation.dot2 = Utils.findRequiredViewAsType(view, R.id.dot_2, "field 'dot2'", AppCompatImageView.class);
    linealDotAnimation.dot3 = Utils.findRequiredViewAsType(view, R.id.dot_3, "field 'dot3'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
