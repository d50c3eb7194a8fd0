/*
 * Binds a TextViewWithTitle's title and value text views from its inflated view. Binding fails
 * with the quoted field description if either view is missing, and unbind releases nothing.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class TextViewWithTitle_ViewBinding implements Unbinder {
  public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, es.velvitro.vodafone.R.id.text_value, "field 'mValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
