/*
 * Wires a LoginActivity to its inflated layout. Each required view is looked up by id under
 * source, cast to the field's declared type and stored on the target, and a failed lookup throws
 * an IllegalStateException whose message names the field. Seven views get a debouncing click
 * listener that routes every tap to the single target.onClick(View): the terms check box and the
 * activate, register, about, forgot-password, support and accessibility buttons. That one method
 * must tell them apart by id. Booleans and strings for branding, URLs and error texts are then
 * copied from the context's resources.
 */
package velvitro.reader.logIn.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextViewWithTitle;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // findRequiredViewAsType does the lookup and the cast in one step; the quoted description is
    // used only in the exception message when the id is absent or the view has another type.
    target.lyUserCredential = Utils.findRequiredViewAsType(source, R.id.lyUserCredential, "field 'lyUserCredential'", LinearLayout.class);
    target.inputEdtUserName = Utils.findRequiredViewAsType(source, R.id.layout_username, "field 'inputEdtUserName'", TextInputLayout.class);
    target.inputEdtPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'inputEdtPassword'", TextInputLayout.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AppCompatEditText.class);
    target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
    target.mLibraryName = Utils.findRequiredViewAsType(source, R.id.library_name, "field 'mLibraryName'", TextViewWithTitle.class);
    // Bound to R.id.lstPartnerLibrariesIds; the field name and the id differ, so search layouts by
    // the id.
    target.lsLoginOptionsList = Utils.findRequiredViewAsType(source, R.id.lstPartnerLibrariesIds, "field 'lsLoginOptionsList'", SpinnerWithTitle.class);
    target.containerCheckTerms = Utils.findRequiredView(source, R.id.container_check_terms, "field 'containerCheckTerms'");
    // view is reused as scratch: each click-bound view is found once, cast for its field, then
    // given its listener before view moves on to the next id.
    View view;
    // The lookup is untyped first because the same View object also receives the click listener;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.termsCheckBox, "field 'chkTerms' and method 'onClick'");
    target.chkTerms = Utils.castView(view, R.id.termsCheckBox, "field 'chkTerms'", CheckBoxTermsAndConditions.class);
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives while an earlier
    // debounced tap is still being processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnActivate, "field 'btActivate' and method 'onClick'");
    target.btActivate = Utils.castView(view, R.id.btnActivate, "field 'btActivate'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'btRegister' and method 'onClick'");
    target.btRegister = Utils.castView(view, R.id.register_button, "field 'btRegister'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_button_about, "field 'btAbout' and method 'onClick'");
    // About, support and accessibility are stored as plain View fields, so no cast is made and any
    // view type at those ids is accepted.
    target.btAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'txForgotPassword' and method 'onClick'");
    target.txForgotPassword = Utils.castView(view, R.id.forgot_password_button, "field 'txForgotPassword'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.account_button_support, "field 'btSupport' and method 'onClick'");
    target.btSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_button_accessibility, "field 'buttonAccessibility' and method 'onClick'");
    target.buttonAccessibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The guest-login button gets no click listener from this binding, unlike the activate button
    // above.
    target.btActivateGuest = Utils.findRequiredViewAsType(source, R.id.btnActivateGuest, "field 'btActivateGuest'", AppCompatButton.class);
    target.lstTypeLogin = Utils.findRequiredViewAsType(source, R.id.lstTypeLogin, "field 'lstTypeLogin'", SpinnerWithTitle.class);
    target.containerGuest = Utils.findRequiredViewAsType(source, R.id.containerGuest, "field 'containerGuest'", LinearLayout.class);
    // Resource values are read once, at bind time; a later configuration change does not update
    // these fields unless binding runs again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both booleans come from resources, so a resource qualifier set can switch them without code
    // changes.
    target.hiddenLibraryList = res.getBoolean(R.bool.hiddenLibraryList);
    target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
    target.accessibilityURL = res.getString(R.string.accessibilityURL);
    target.redirectUri = res.getString(R.string.logout_redirect_uri);
    target.mMaxDevicesErrorMessage = res.getString(R.string.DEVICES_ERROR_MAX_DEVICES);
    target.mErrorConnectionMessage = res.getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
    target.mErrorUnexpected = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    target.mErrorNoLibrary = res.getString(R.string.LOGIN_ERROR_NO_LIBRARY_SELECTED);
    target.appName = res.getString(R.string.app_name_branding);
    target.registerURL = res.getString(R.string.registerURL);
    target.forgotPasswordURL = res.getString(R.string.forgotPasswordURL);
    target.promptGuestLogin = res.getString(R.string.GUESTS_LOGIN);
    target.promptGuestLoginSchool = res.getString(R.string.GUESTS_LOGIN_SCHOOL);
  }

  /**
   * No reference to the target is kept, so there is nothing to clear; the click listeners stay
   * attached to their views.
   */
  @Override
  public void unbind() {
  }
}
