/*
 * Binds a SpinnerWithTitle's title text view and spinner from its inflated view, and fails with
 * the quoted field description if either view is missing.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SpinnerWithTitle_ViewBinding implements Unbinder {
  public SpinnerWithTitle_ViewBinding(SpinnerWithTitle target, View source) {
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, es.velvitro.vodafone.R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
  }

  /**
   * Nothing is released on unbind, so the target keeps both view references.
   */
  @Override
  public void unbind() {
  }
}
