/*
 * Assigns the two child views of a CyraVelStatusTextView by id and type.
 */
package velvitro.reader.cyraVel.view.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class CyraVelStatusTextView_ViewBinding implements Unbinder {
    /**
     * Each lookup fails at once if the id is missing from the layout or holds another view type.
     */
    public CyraVelStatusTextView_ViewBinding(CyraVelStatusTextView view, View view2) {
        view.suggestStatus = Utils.findRequiredViewAsType(view2, R.id.text_status, "field 'suggestStatus'", TextView.class);
        view.suggestIconStatus = Utils.findRequiredViewAsType(view2, R.id.icon_status, "field 'suggestIconStatus'", ImageView.class);
    }

  /**
   * Unbinding does nothing, so the fields stay assigned.
   */
  @Override
  public void unbind() {
  }
}
