/*
 * Wires one sign-up field row to its SignUpFieldRowViewHolder. The constructor looks up each
 * required child view in the row's root, stores it in the matching holder field, and attaches
 * listeners that forward events to the holder. The four text inputs forward both clicks and focus
 * changes. The spinner's edit text forwards only focus changes, and the two spinner widgets get no
 * listeners. Finally it copies the validateFieldSignUp boolean resource into the holder.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

public class SignUpFieldRowViewHolder_ViewBinding implements Unbinder {
  public SignUpFieldRowViewHolder_ViewBinding(final SignUpFieldRowViewHolder target, View source) {
    View view;
    // findRequiredView fails when the id is absent and uses the quoted description in its error,
    // so every row layout must contain all of these ids.
    view = Utils.findRequiredView(source, R.id.text_input, "field 'textInputField', method 'onClickEvent', and method 'onFocusChange'");
    target.textInputField = Utils.castView(view, R.id.text_input, "field 'textInputField'", TextInputLayout.class);
    // Debounced: a click arriving before the previous one has been dispatched is dropped, so
    // onClickEvent runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // Focus events are not debounced and fire on both gain and loss; hasFocus tells the two apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The valid variant reuses the same two handlers, so the holder must tell the views apart by
    // the View argument it receives.
    view = Utils.findRequiredView(source, R.id.text_input_valid, "field 'textInputFieldValid', method 'onClickEvent', and method 'onFocusChange'");
    target.textInputFieldValid = Utils.castView(view, R.id.text_input_valid, "field 'textInputFieldValid'", TextInputLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The plain EditText fields follow the same pattern as the TextInputLayout fields, with the
    // same shared handlers.
    view = Utils.findRequiredView(source, R.id.edit_input, "field 'editField', method 'onClickEvent', and method 'onFocusChange'");
    target.editField = Utils.castView(view, R.id.edit_input, "field 'editField'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_input_valid, "field 'editFieldValid', method 'onClickEvent', and method 'onFocusChange'");
    target.editFieldValid = Utils.castView(view, R.id.edit_input_valid, "field 'editFieldValid'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Only stored; no listener is attached to the spinner container itself.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.text_input_spinner, "field 'spinner'", TextInputLayoutWithSpinner.class);
    // Gets a focus listener but no click listener, unlike the four text inputs above.
    view = Utils.findRequiredView(source, R.id.edit_text_input_spinner, "field 'spinnerEditText' and method 'onFocusChange'");
    target.spinnerEditText = Utils.castView(view, R.id.edit_text_input_spinner, "field 'spinnerEditText'", EditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Stored only, with no listeners, like the plain spinner.
    target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once per binding from the row's context, so the value follows the resource qualifiers
    // of the current configuration.
    target.validateFieldSignUp = res.getBoolean(R.bool.validateFieldSignUp);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
