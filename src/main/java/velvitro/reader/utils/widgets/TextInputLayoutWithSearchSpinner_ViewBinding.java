/*
 * Wires a TextInputLayoutWithSearchSpinner to its inflated layout. It binds the text input layout,
 * the edit text and both spinners, and routes the edit text's focus changes to the widget's
 * onEditTextFocusChange. A required view that is missing makes binding fail with the quoted
 * description.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

public class TextInputLayoutWithSearchSpinner_ViewBinding implements Unbinder {
  public TextInputLayoutWithSearchSpinner_ViewBinding(TextInputLayoutWithSearchSpinner target, View source) {
    target.textInputAuto = Utils.findRequiredViewAsType(source, R.id.text_input_auto_search, "field 'textInputAuto'", TextInputLayout.class);
    View view;
    // The edit text is looked up once as a plain View, because the same object is both cast into
    // the field and given the focus listener.
    view = Utils.findRequiredView(source, R.id.text_input_edit_text_search, "field 'editInput' and method 'onEditTextFocusChange'");
    target.editInput = Utils.castView(view, R.id.text_input_edit_text_search, "field 'editInput'", AppCompatEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextFocusChange(p0, p1);
      }
    });
    target.textSpinnerSearch = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner_search, "field 'textSpinnerSearch'", CustomSearchableSpinner.class);
    target.textSpinner = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner, "field 'textSpinner'", AppCompatSpinner.class);
  }

  /**
   * Unbinding leaves the focus listener and the field references in place.
   */
  @Override
  public void unbind() {
  }
}
