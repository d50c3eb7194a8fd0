/*
 * Binds a TextViewWithTitle by finding its title and value TextViews in source and storing them on
 * the target; each lookup throws if the id is missing, and unbind leaves both fields set.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class TextViewWithTitle_ViewBinding implements Unbinder {
  public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'textViewValue'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
