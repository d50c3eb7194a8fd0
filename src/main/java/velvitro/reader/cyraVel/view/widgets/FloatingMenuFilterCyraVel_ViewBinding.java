/*
 * Assigns the three status label views and three checkboxes of the filter dialog by id and type.
 */
package velvitro.reader.cyraVel.view.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class FloatingMenuFilterCyraVel_ViewBinding implements Unbinder {
    /**
     * Every lookup is required, so a layout lacking any of these six ids, or holding a different
     * view type there, fails here.
     */
    public FloatingMenuFilterCyraVel_ViewBinding(FloatingMenuFilterCyraVel popup, View view) {
        popup.checkTextProcess = Utils.findRequiredViewAsType(view, R.id.check_text_process, "field 'checkTextProcess'", CyraVelStatusTextView.class);
        popup.checkTextBought = Utils.findRequiredViewAsType(view, R.id.check_text_bought, "field 'checkTextBought'", CyraVelStatusTextView.class);
        popup.checkTextRefused = Utils.findRequiredViewAsType(view, R.id.check_text_refused, "field 'checkTextRefused'", CyraVelStatusTextView.class);
        popup.checkProcess = Utils.findRequiredViewAsType(view, R.id.check_process, "field 'checkProcess'", CheckBox.class);
        popup.checkBought = Utils.findRequiredViewAsType(view, R.id.check_bought, "field 'checkBought'", CheckBox.class);
        popup.checkRefused = Utils.findRequiredViewAsType(view, R.id.check_refused, "field 'checkRefused'", CheckBox.class);
    }

  /**
   * Unbinding does nothing; the dialog's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
