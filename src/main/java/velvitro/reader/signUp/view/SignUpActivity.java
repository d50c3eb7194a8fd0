/*
 * Sign-up screen that hosts a list of input fields, a library spinner, a terms checkbox and a
 * register button, and hands its decisions to a SignUpPresenter. onCreate binds the views, hides
 * the validate-code container, builds the presenter with this activity as its SignUpView, and then
 * lets the presenter read the launching intent. The presenter drives the screen back through
 * SignUpView methods such as initViews, setRegisterEnabled and setLoading. The register button can
 * only be enabled while the terms checkbox is marked. A picked file comes back through
 * onActivityResult and reaches the presenter as bytes together with its decoded URI.
 */
package velvitro.reader.signUp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import app.signup.presenter.SignUpPresenter;

import velvitro.reader.main.view.request.ViewConstants;

import java.io.IOException;
import java.net.URLDecoder;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

import org.apache.commons.io.IOUtils;

public class SignUpActivity extends BaseActivity implements SignUpView {

  @BindView(R.id.register_button)
  AppCompatButton registerButton;

  @BindView(R.id.register_fields_list)
  RecyclerView registerFieldsList;

  @BindView(R.id.loadingView)
  NotTouchableLoadingView progressCircular;

  @BindView(R.id.register_library_list)
  SpinnerWithTitle registerLibraryList;

  @BindView(R.id.accept_terms_and_conditions)
  CheckBoxTermsAndConditions acceptTermsAndConditions;

  @BindView(R.id.footerLogin)
  AppCompatTextView footerLogin;

  @BindView(R.id.container_validate_code)
  FragmentContainerView containerValidateCode;

  private SignUpPresenter presenter;

  /****************************************************************************************** lifecycle */

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_sign_up);
    // Binding must come before the presenter is built, since the SignUpView callbacks the
    // presenter invokes all touch these bound fields.
    ButterKnife.bind(this);

    // Stays hidden until showValidateCodeContainer reveals it; onCodeSent hides it again.
    containerValidateCode.setVisibility(View.GONE);

    presenter = new SignUpPresenter(this);
    presenter.handleIntent(getIntent());

    setTitle(R.string.SIGNUP_SECTION);

    showBackArrow();
  }

  /**************************************************************************************** actions */

  /**
   * Click listener on the register button. If the acceptTermsAndConditions checkbox is marked, it
   * will attempt to register the user by making the proper action in the Presenter, otherwise it
   * shows the user an error message.
   */
  @OnClick(R.id.register_button)
  public void onClickRegister(final View v) {

    if (!acceptTermsAndConditions.isChecked()) {
      showMessage(getString(R.string.terms_no_accept));
    } else {
      presenter.submitRegistration();
    }
  }

  /************************************************************************************** overrides */

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only results for request code ViewConstants.twelve are handled; any other code is ignored
    // here after the base class has seen it.
    if (requestCode == ViewConstants.twelve) {
      // A cancelled picker or a result without a URI leaves the presenter untouched.
      if (resultCode == RESULT_OK && data.getData() != null) {
        try {
          // The whole picked content is read into memory before the presenter gets it.
          byte[] contentByte =
                  IOUtils.toByteArray(getContentResolver().openInputStream(data.getData()));
          // The name passed on is the full URI string with percent escapes decoded, so %20 becomes
          // a space; it is not just a display file name.
          String nameFile = URLDecoder.decode(data.getData().toString(), "UTF-8");
          presenter.attachFile(nameFile, contentByte);
        } catch (IOException e) {
          // On a read failure the error is only printed and no file is attached.
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Closes the screen directly instead of using the default back handling.
    finish();
  }

  /**
   * Interface method.
   * Required to enable/disable the register button and set its translucency.
   */
  @Override
  public void setRegisterEnabled(boolean enable) {
    // Both the checkbox and the caller's flag must hold. For example, setRegisterEnabled(true)
    // with the terms unchecked still leaves the button disabled at alpha 0.38.
    registerButton.setEnabled(acceptTermsAndConditions.isChecked() && enable);
    registerButton.setAlpha(acceptTermsAndConditions.isChecked() && enable ? 1 : (float) 0.38);
  }

  /**
   * Interface method.
   */
  @Override
  public void showNoApprovalDialog() {

    // Accepting dismisses the dialog and closes the activity.
    showDialog(R.string.SIGNUP_SECTION,
            R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED, R.string.REUSABLE_KEY_ACCEPT,
            (dialogInterface, i) -> finishAfterAcceptDialog(dialogInterface, i));

  }

  @Override
  public void showMessageOrDialog(int messageId, boolean showDialog) {

    // With a dialog, accepting closes the screen; otherwise the error is shown by id and the user
    // stays on the form.
    if (showDialog) {
      showDialog(R.string.SIGNUP_SECTION, messageId,
              R.string.REUSABLE_KEY_ACCEPT,
              (dialogInterface, i) -> finishAfterDialog(dialogInterface, i));
    } else {
      showErrorById(messageId);
    }
  }

  private void finishAfterDialog(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    finish();
  }

  private void finishAfterAcceptDialog(DialogInterface dialogInterface, int i){
    dialogInterface.dismiss();
    finish();
  }

  @Override
  public void initViews() {
    // initially disable the register button
    setRegisterEnabled(false);
    // bind the library spinner to its adapter
    registerLibraryList.setAdapter(presenter.getSpinnerAdapter());
    registerLibraryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Each selection is forwarded to the presenter by position before the view adjusts itself.
        presenter.onCountrySelected(position);

        // A selection callback also takes down the loading view if it is still showing.
        if (progressCircular.getVisibility() != View.GONE) {
          progressCircular.setVisibility(View.GONE);
        }

        // With a single option there is nothing to choose, so the whole spinner is hidden.
        if(presenter.getSpinnerAdapter().getCount() == 1){
          registerLibraryList.setVisibility(View.GONE);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> spinner) {
        // Nothing to be done here
      }
    });
    // enable the spinner only when it has more than one option
    registerLibraryList.setSpinnerEnabled(presenter.getSpinnerAdapter().getCount() > 1);
    // add the proper layout manager, the custom one
    registerFieldsList.setLayoutManager(new HorizontalLayoutManager(this));
    // set the adapter
    registerFieldsList.setAdapter(presenter.getFieldsAdapter());
    // use the default item animator
    registerFieldsList.setItemAnimator(new DefaultItemAnimator());

    // marking the checkbox lets the presenter decide whether the register button is enabled
    acceptTermsAndConditions.setOnCheckedChangeListener(
            (compoundButton, b) -> onTermsCheckedChanged(compoundButton, b));
    // A non-empty configured registration message is rendered as HTML with clickable links; when
    // it is empty, the footer keeps its layout visibility.
    if (!AppPreferences.getInstance().getConfiguration().getRegistrationMessage().isEmpty()) {
      footerLogin.setVisibility(View.VISIBLE);
      footerLogin.setText(Html.fromHtml(AppPreferences.getInstance().getConfiguration().getRegistrationMessage()));
      footerLogin.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * Checkbox listener that passes the new checked state on to updateRegisterButton.
   */
  private void onTermsCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    updateRegisterButton(isChecked);
  }

  /**
   * Method that check the if the register button should be enabled or not
   *
   * @param isTermsAccepted {@link Boolean} boolean that determines if the userCredentials have accepted the terms
   */
  public void updateRegisterButton(final boolean isTermsAccepted) {
    // Unchecking always disables the button, here at alpha 0.34. Checking leaves the decision to
    // the presenter's updateSubmitState.
    if (!isTermsAccepted) {

      this.registerButton.setEnabled(false);
      this.registerButton.setAlpha(0.34f);
    } else {

      presenter.updateSubmitState();
    }
  }

  @Override
  public void setLoading(boolean showProgressCircular) {
    // View.post queues the change on the main thread, so the presenter may call this from any
    // thread; the validate-code methods below work the same way.
    progressCircular.post(() -> setProgressVisible(showProgressCircular));
  }

  @Override
  public void showErrorMessage(String error) {
    showMessage(error);
  }

  @Override
  public void showWarningMessage(String error) {
    showMessage(error);
  }

  @Override
  public void showValidateCodeContainer() {
    containerValidateCode.post(() -> revealValidateCode());
  }

  @Override
  public void onCodeSent(String code) {
    containerValidateCode.post(() -> hideValidateCode());
    // Guarded because the presenter is only assigned in onCreate.
    if (presenter != null) {
      // The code passed back becomes the presenter's library code, while the container hide is
      // queued separately.
      presenter.setLibraryCode(code);
    }
  }

  private void setProgressVisible(boolean showProgressCircular) {
    progressCircular.setVisibility(showProgressCircular ? View.VISIBLE : View.GONE);
  }

  private void revealValidateCode() {
    containerValidateCode.setVisibility(View.VISIBLE);
  }

  private void hideValidateCode() {
    containerValidateCode.setVisibility(View.GONE);
  }
}
