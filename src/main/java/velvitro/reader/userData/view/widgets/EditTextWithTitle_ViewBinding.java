/*
 * Binds an EditTextWithTitle to its layout by finding the title TextView and the value EditText
 * inside source and assigning them to the target's fields; unbind does nothing, so the fields stay
 * assigned.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class EditTextWithTitle_ViewBinding implements Unbinder {
  public EditTextWithTitle_ViewBinding(EditTextWithTitle target, View source) {

    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'editTextTitle'", TextView.class);
    target.editTextValue = Utils.findRequiredViewAsType(source, R.id.editTextValue, "field 'editTextValue'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
