/*
 * Binds the views of SignUpActivity. The constructor finds each required view by id in the given
 * root and assigns it to the activity's field. It also attaches a debounced click listener to the
 * register button that calls onClickRegister. Every view is required, so a layout missing any of
 * these ids fails during binding.
 */
package velvitro.reader.signUp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

public class SignUpActivity_ViewBinding implements Unbinder {
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    View view;
    // findRequiredViewAsType both looks up and casts the view, failing with the quoted field name
    // if the id is missing or has the wrong type.
    target.registerFieldsList = Utils.findRequiredViewAsType(source, R.id.register_fields_list, "field 'registerFieldsList'", RecyclerView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'progressCircular'", NotTouchableLoadingView.class);
    target.registerLibraryList = Utils.findRequiredViewAsType(source, R.id.register_library_list, "field 'registerLibraryList'", SpinnerWithTitle.class);
    target.acceptTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.accept_terms_and_conditions, "field 'acceptTermsAndConditions'", CheckBoxTermsAndConditions.class);
    // The register button is fetched as a plain View first, so the same reference can be cast into
    // the field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onClickRegister'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", AppCompatButton.class);
    // Debounced, so a quick double tap calls onClickRegister only once and does not trigger two
    // submissions from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister(v);
      }
    });
    target.footerLogin = Utils.findRequiredViewAsType(source, R.id.footerLogin, "field 'footerLogin'", AppCompatTextView.class);
    // Assigned here so that onCreate, which runs this binding first, can hide the container
    // immediately afterwards.
    target.containerValidateCode = Utils.findRequiredViewAsType(source, R.id.container_validate_code, "field 'containerValidateCode'", FragmentContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
