/*
 * One screen with two modes chosen by setTutorMode. Data mode shows the UserDataPresenter's field
 * list and, when the facet is visible, a tutors frame. Password mode shows old, new and confirm
 * password fields. onCreateView binds the views, creates the presenter and attaches its adapter.
 * The save button either hands tutor acceptance to the presenter and calls saveFields, or checks
 * the password fields locally before calling saveUser. The presenter reports back through the
 * UserDataView methods, and the success dialogs return to the previous screen through
 * host.onBackPressed. setTutorMode touches bound views, so it must run after onCreateView.
 */
package velvitro.reader.userData.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import app.main.facet.FacetBuilder;
import app.userdata.presenter.UserDataPresenter;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.userData.view.widgets.TutorsEmailFrame;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.EmailValidator;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class UserDataViewFragment extends BaseFragment implements UserDataView {

    @BindView(R.id.loading_view)
    ProgressBar loadingView;

    @BindString(R.string.STRING_LABEL_USER_DATA)
    String mTitleUser;

    @BindString(R.string.STRING_USER_CONTRASENNA)
    String mTitlePass;

    @BindView(R.id.rvField)
    RecyclerView mDataRecyclerView;

    @BindView(R.id.edit_old_password)
    AppCompatEditText editOldPassword;
    @BindView(R.id.edit_new_password)
    AppCompatEditText editNewPassword;
    @BindView(R.id.edit_confirm_new_password)
    AppCompatEditText editConfirmNewPassword;

    @BindView(R.id.text_new_password)
    TextInputLayout txtNewPassword;

    @BindView(R.id.text_current_password)
    TextInputLayout textCurrentpassword;

    @BindView(R.id.text_confirm_password)
    TextInputLayout textConfirmPassword;

    @BindView(R.id.btnSaveData)
    View btnSave;

    @BindView(R.id.btnCancelData)
    View btnCancel;

    @BindView(R.id.framePassword)
    View framePassword;

    /**
     * Not bound by ButterKnife. It is set only when the facet is visible and is null otherwise,
     * which is why every use checks for null.
     */
    TutorsEmailFrame tutorsFrame;

    @BindView(R.id.titleTutors)
    AppCompatTextView titleTutors;

    private UserDataPresenter presenter;

    /**
     * Defaults to false, so until setTutorMode(true) is called, save and cancel take the password
     * path.
     */
    private boolean tutorMode;

    @Override
    public void hideLoading() {
        // Hiding the loader also closes the soft keyboard.
        AppUtils.hideKeyboard();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailure() {
        showMessage(getString(R.string.USER_DATA_FAILURE_MESSAGE));
    }

    @Override
    public void showError() {
        // Shows the same message as showFailure.
        showMessage(getString(R.string.USER_DATA_FAILURE_MESSAGE));
    }

    @Override
    public void showDataSavedDialog() {
        showDialog(R.string.MENU_POPUP_INFORMATION_LABEL, R.string.USER_DATA_SUCCESS_MESSAGE, R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> onDialogDismissed(dialog, which));
    }

    @Override
    public void showPasswordChangedDialog() {
        // The new password is stored before the dialog appears, and submitPasswordChange compares
        // the next old-password entry against this stored value.
        if (editNewPassword != null && null != editNewPassword.getText()) {
            AppPreferences.getInstance().setActivateUserPassword(editNewPassword.getText().toString());
        }
        showDialog(R.string.MENU_POPUP_INFORMATION_LABEL, R.string.USER_DATA_SUCCESS_MESSAGE, R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> onResetConfirmed(dialog, which));
    }

    /**
     * Dismisses the dialog and then leaves the screen if a host is attached.
     */
    private void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (null != host) {
            host.onBackPressed();
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        // Cancel is handled in the else branch. Ids other than cancel and save do nothing.
        if (id != R.id.btnCancelData) {
            if (id == R.id.btnSaveData) {
                AnalyticsHelper.getInstance()
                        .logEvent(tutorMode ? "EVENT_SEND_DATA" : "EVENT_EDIT_PASSWORD_CONFIRM");
                if (tutorMode) {
                    if (tutorsFrame != null) {
                        AnalyticsHelper.getInstance().logEvent("EVENT_SENT_TUTORS_USER_DATA");
                        // refreshIfHasItems decides the accepted flag before saveFields runs.
                        // Without a tutors frame, setAccepted is skipped and saveFields still
                        // runs.
                        presenter.setAccepted(tutorsFrame.refreshIfHasItems());
                    }
                    presenter.saveFields();
                } else {
                    submitPasswordChange();
                }
            }
        } else {
            AnalyticsHelper.getInstance()
                    .logEvent(tutorMode ? "EVENT_CANCEL_EDIT_DATA" : "EVENT_EDIT_PASSWORD_CANCEL");
            if (null != host) {
                host.onBackPressed();
            }
        }
    }

    @OnTextChanged
    public void onTextChanged(Editable text) {
        // An empty field counts as valid so that a blank box shows no error. Null text falls to
        // the error branch.
        if (text != null && (EmailValidator.isStrongPassword(text.toString()) || text.toString().isEmpty())) {
            editNewPassword.setError(null);
            txtNewPassword.setError(null);
        } else {
            // The layout's error is set to its own hint text, and the field itself carries the
            // format message.
            txtNewPassword.setError(txtNewPassword.getHint());
            editNewPassword.setError(getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
        }
    }

    @OnTextChanged
    public void onTextChangedConfirm(Editable text) {
        if (text != null) {
            if (text.toString().isEmpty()) {
                editConfirmNewPassword.setError(null);
                textConfirmPassword.setError(null);
                return;
            }

            // The confirm text must equal the current new-password text exactly. If the
            // new-password field is null, the code falls through to the mismatch error.
            if (editNewPassword != null && editNewPassword.getText().toString().equals(text.toString())) {
                editConfirmNewPassword.setError(null);
                textConfirmPassword.setError(null);
                return;
            }
        }

        textConfirmPassword.setError(textConfirmPassword.getHint());
        editConfirmNewPassword.setError(getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        btnSave.setEnabled(enabled);
        // A disabled save button is dimmed to 38% opacity instead of being hidden.
        btnSave.setAlpha(enabled ? 1f : 0.38f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_data, container, false);
        ButterKnife.bind(this, view);

        setTitleAndShow(mTitleUser);
        setSaveEnabled(true);

        // The root is forced to the screen width by a layout listener. The cast assumes the parent
        // uses FrameLayout.LayoutParams. The listener removes itself only in the pass where it
        // changed the width, so if the width already matches it stays registered.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getMeasuredWidth() != App.getScreenWidth()) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = App.getScreenWidth();
                    view.setLayoutParams(layoutParams);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The presenter is created after binding, since the adapter it supplies is attached
        // straight away.
        presenter = new UserDataPresenter(this);

        mDataRecyclerView.setLayoutManager(new HorizontalLayoutManager(getContext()));
        mDataRecyclerView.setAdapter(presenter.getAdapter());
        mDataRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The tutors frame is used only when the facet is visible, which leaves tutorsFrame null
        // otherwise.
        if (new FacetBuilder().isVisible()) {
            tutorsFrame = view.findViewById(R.id.tutorListField);
            tutorsFrame.attachContent(view);
        }

        return view;
    }

    private void onResetConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearPasswordFields();
        if (null != host) {
            host.onBackPressed();
        }
    }

    public void clearPasswordFields() {
        // Setting each field to empty text triggers the watchers, which clear the confirm errors
        // because empty text counts as valid.
        txtNewPassword.setErrorEnabled(false);
        editConfirmNewPassword.setText("");
        editNewPassword.setText("");
        editOldPassword.setText("");
    }

    public void submitPasswordChange() {
        // Any null text is treated the same as an empty field.
        if (editOldPassword.getText() == null || editNewPassword.getText() == null || editConfirmNewPassword.getText() == null) {
            showEmptyPasswordError();
            return;
        }

        // Checks run in order: empty, then old password against the stored one, then strength,
        // then match. For example, a correct old password with a weak new one shows the format
        // error even if the confirm field differs.
        if (editOldPassword.getText().toString().isEmpty() ||
                editNewPassword.getText().toString().isEmpty() ||
                editConfirmNewPassword.getText().toString().isEmpty()) {
            showEmptyPasswordError();
        } else if (!editOldPassword.getText().toString()
                .equals(AppPreferences.getInstance().getActivateUserPassword())) {
            showChangePasswordError();
        } else if (!EmailValidator.isStrongPassword(editNewPassword.getText().toString())) {
            showInvalidPasswordError();
        } else if (editNewPassword.getText().toString()
                .contentEquals(editConfirmNewPassword.getText().toString())) {
            // saveUser receives the new password first and the old one second.
            presenter.saveUser(editNewPassword.getText().toString(), editOldPassword.getText().toString());
        } else {
            showPasswordMismatchError();
        }
    }

    private void showEmptyPasswordError() {
        showMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD));
    }

    private void showInvalidPasswordError() {
        showMessage(getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
    }

    private void showPasswordMismatchError() {
        showMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
    }

    private void showChangePasswordError() {
        showMessage(getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR));
    }

    /**
     * Visibility changes are posted to each view's queue, while the password mode clears text and
     * sets masking at once.
     */
    public void setTutorMode(boolean mode) {
        tutorMode = mode;
        if (mode) {
            setTitleAndShow(mTitleUser);
            framePassword.post(this::hidePasswordFrame);
            mDataRecyclerView.post(this::showRecyclerView);
            if (null != tutorsFrame) {
                tutorsFrame.post(this::showTutorsFrame);
                titleTutors.post(this::showTutorsTitle);
            }
        } else {
            setTitleAndShow(mTitlePass);
            // Clearing the text fires the watchers, which reset the errors shown on the new and
            // confirm fields.
            editNewPassword.setText("");
            editConfirmNewPassword.setText("");
            editOldPassword.setText("");
            // Password masking is set each time password mode is entered.
            editNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editConfirmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            framePassword.post(this::showPasswordFrame);
            mDataRecyclerView.post(this::hideRecyclerView);
            if (null != tutorsFrame) {
                tutorsFrame.post(this::hideTutorsFrame);
                titleTutors.post(this::hideTutorsTitle);
            }
        }
    }

    private void hidePasswordFrame() {
        framePassword.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mDataRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showTutorsFrame() {
        tutorsFrame.setVisibility(View.VISIBLE);
    }

    private void showTutorsTitle() {
        titleTutors.setVisibility(View.VISIBLE);
    }

    private void showPasswordFrame() {
        framePassword.setVisibility(View.VISIBLE);
    }

    private void hideRecyclerView() {
        mDataRecyclerView.setVisibility(View.GONE);
    }

    private void hideTutorsFrame() {
        tutorsFrame.setVisibility(View.GONE);
    }

    private void hideTutorsTitle() {
        titleTutors.setVisibility(View.GONE);
    }
}
