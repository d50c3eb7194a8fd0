/*
 * Binds a TextViewWithValue's label and value text views from its inflated view. Binding fails
 * with the quoted field description if either view is missing, and unbind releases nothing.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class TextViewWithValue_ViewBinding implements Unbinder {
  public TextViewWithValue_ViewBinding(TextViewWithValue target, View source) {
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", AppCompatTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
