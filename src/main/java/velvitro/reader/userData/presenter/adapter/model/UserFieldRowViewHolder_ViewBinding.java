/*
 * Connects one data row's views to its view holder by looking each id up in the row's root view,
 * storing the cast view in the holder's field, and forwarding events to the holder. The four text
 * inputs each get a debounced click listener that calls onClickEvent and a focus listener that
 * calls onFocusChange. The spinner's inner edit text gets only the focus listener, and the two
 * spinner widgets are only assigned. All work runs in the constructor, so the row layout must
 * already be inflated. unbind is empty, so the fields and listeners stay attached.
 */
package velvitro.reader.userData.presenter.adapter.model;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

public class UserFieldRowViewHolder_ViewBinding implements Unbinder {
    public UserFieldRowViewHolder_ViewBinding(UserFieldRowViewHolder userFieldRowViewHolder, View view) {
        // findRequiredView throws if the id is not under view, and puts this description in the
        // message, so it names the field and both handler methods tied to this view.
        View textInputView = Utils.findRequiredView(view, R.id.text_input, "field 'textInputField', method 'onClickEvent', and method 'onFocusChange'");
        // castView checks that the view is a TextInputLayout before the holder field is assigned,
        // so a layout change to another widget type fails here rather than later in the holder.
        userFieldRowViewHolder.textInputField = Utils.castView(textInputView, R.id.text_input, "field 'textInputField'", TextInputLayout.class);
        // Butterknife's debounced listener drops further clicks from any debounced listener until
        // a re-enable posted on the main thread runs, so a double tap reaches onClickEvent once.
        textInputView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        // One focus handler serves every input, so the view is passed through and the holder can
        // tell which field gained or lost focus.
        textInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        // The valid-state text layout is wired the same way as text_input and shares the same
        // click and focus handlers.
        View textInputValidView = Utils.findRequiredView(view, R.id.text_input_valid, "field 'textInputFieldValid', method 'onClickEvent', and method 'onFocusChange'");
        userFieldRowViewHolder.textInputFieldValid = Utils.castView(textInputValidView, R.id.text_input_valid, "field 'textInputFieldValid'", TextInputLayout.class);
        textInputValidView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        textInputValidView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        // The plain edit field also reports to onClickEvent and onFocusChange, so the holder
        // receives events from both layouts and edit texts.
        View editInputView = Utils.findRequiredView(view, R.id.edit_input, "field 'editField', method 'onClickEvent', and method 'onFocusChange'");
        userFieldRowViewHolder.editField = Utils.castView(editInputView, R.id.edit_input, "field 'editField'", EditText.class);
        editInputView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        editInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        // The valid-state edit field repeats the edit_input wiring.
        View editInputValidView = Utils.findRequiredView(view, R.id.edit_input_valid, "field 'editFieldValid', method 'onClickEvent', and method 'onFocusChange'");
        userFieldRowViewHolder.editFieldValid = Utils.castView(editInputValidView, R.id.edit_input_valid, "field 'editFieldValid'", EditText.class);
        editInputValidView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        editInputValidView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        // The spinner layout is only stored; it gets no listener here.
        userFieldRowViewHolder.spinner = Utils.findRequiredViewAsType(view, R.id.text_input_spinner, "field 'spinner'", TextInputLayoutWithSpinner.class);
        // Only focus is forwarded for the spinner's edit text, so taps on it never reach
        // onClickEvent.
        View spinnerEditView = Utils.findRequiredView(view, R.id.edit_text_input_spinner, "field 'spinnerEditText' and method 'onFocusChange'");
        userFieldRowViewHolder.spinnerEditText = Utils.castView(spinnerEditView, R.id.edit_text_input_spinner, "field 'spinnerEditText'", EditText.class);
        spinnerEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        // The searchable spinner is stored without any listener.
        userFieldRowViewHolder.searchableSpinner = Utils.findRequiredViewAsType(view, R.id.searchSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
    }

  /**
   * Nothing is released, so the holder keeps its view references and the listeners stay set on the
   * views.
   */
  @Override
  public void unbind() {
  }
}
