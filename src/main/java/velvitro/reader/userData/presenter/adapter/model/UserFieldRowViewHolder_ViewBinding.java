package velvitro.reader.userData.presenter.adapter.model;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

public class UserFieldRowViewHolder_ViewBinding implements Unbinder {
    public UserFieldRowViewHolder_ViewBinding(UserFieldRowViewHolder userFieldRowViewHolder, View view) {
        View textInputView = c_2.d(view, R.id.text_input, "field 'textInputField', method 'onClickEvent', and method 'onFocusChange'");
        userFieldRowViewHolder.textInputField = c_2.b(textInputView, R.id.text_input, "field 'textInputField'", TextInputLayout.class);
        textInputView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        textInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        View textInputValidView = c_2.d(view, R.id.text_input_valid, "field 'textInputFieldValid', method 'onClickEvent', and method 'onFocusChange'");
        userFieldRowViewHolder.textInputFieldValid = c_2.b(textInputValidView, R.id.text_input_valid, "field 'textInputFieldValid'", TextInputLayout.class);
        textInputValidView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        textInputValidView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        View editInputView = c_2.d(view, R.id.edit_input, "field 'editField', method 'onClickEvent', and method 'onFocusChange'");
        userFieldRowViewHolder.editField = c_2.b(editInputView, R.id.edit_input, "field 'editField'", EditText.class);
        editInputView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        editInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        View editInputValidView = c_2.d(view, R.id.edit_input_valid, "field 'editFieldValid', method 'onClickEvent', and method 'onFocusChange'");
        userFieldRowViewHolder.editFieldValid = c_2.b(editInputValidView, R.id.edit_input_valid, "field 'editFieldValid'", EditText.class);
        editInputValidView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                userFieldRowViewHolder.onClickEvent(v);
            }
        });
        editInputValidView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        userFieldRowViewHolder.spinner = c_2.e(view, R.id.text_input_spinner, "field 'spinner'", TextInputLayoutWithSpinner.class);
        View spinnerEditView = c_2.d(view, R.id.edit_text_input_spinner, "field 'spinnerEditText' and method 'onFocusChange'");
        userFieldRowViewHolder.spinnerEditText = c_2.b(spinnerEditView, R.id.edit_text_input_spinner, "field 'spinnerEditText'", EditText.class);
        spinnerEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userFieldRowViewHolder.onFocusChange(v, hasFocus);
            }
        });
        userFieldRowViewHolder.searchableSpinner = c_2.e(view, R.id.searchSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
    }
}
