/*
 * Shows a cancelable dialog where a guest enters a user name and password and must accept the
 * terms before the login is passed to a LoginPresenter. One shared instance is created on first
 * use, the listener is set on it, and onCreateView binds the views before any click can arrive.
 * Every click goes to onClick, which branches on the clicked view's id: the login button starts a
 * login or reports bad credentials, an unchecked terms box sends the host LoginActivity back to
 * its guest login step, and any other bound view closes the dialog.
 */
package velvitro.reader.logIn.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import app.login.presenter.LoginPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;

public class DialogLoginGuest extends DialogFragment {

    /**
     * Created on first use and never cleared, so every getInstance call returns the same fragment
     * along with the listener last set on it.
     */
    private static DialogLoginGuest instance = null;

    public static DialogLoginGuest getInstance() {
        if (instance == null) {
            instance = new DialogLoginGuest();
        }
        return instance;
    }

    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName;

    @BindView(R.id.edtPassword)
    AppCompatEditText edtPassword;

    @BindView(R.id.termsCheckBox)
    CheckBoxTermsAndConditions chkTerms = null;

    private LoginPresenter loginListener;

    public void setLoginListener(final LoginPresenter loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * No ids are listed here; the binding class attaches this method to the login button, the
     * cancel button and the terms checkbox view.
     */
    @OnClick
    public void onClick(final View v) {
        if (v.getId() == R.id.btnLogin) {
            if (chkTerms.isChecked()) {
                String userName = "";
                String password = "";
                // A null Editable leaves the empty string, which then counts as missing input
                // below.
                if (edtUserName.getText() != null) {
                    userName = edtUserName.getText().toString();
                }
                if (edtPassword.getText() != null) {
                    password = edtPassword.getText().toString();
                }
                // Without a listener the click does nothing and the dialog stays open.
                if (loginListener != null) {
                    // Both fields must be non-empty, so "guest" with an empty password takes the
                    // error path; either way the dialog closes afterwards.
                    if (!userName.isEmpty() && !password.isEmpty()) {
                        AnalyticsHelper.getInstance().logEvent("EVENT_GUEST_ACCESS");
                        loginListener.startLogin(userName, password);
                    } else {
                        loginListener.showWrongCredentialsError();
                    }
                    dismiss();
                }
            } else {
                if (requireActivity() instanceof LoginActivity) {
                    ((LoginActivity) requireActivity()).showGuestLogin();
                }
            }
        } else {
            // Reached by the cancel button and also by a click on the terms checkbox view itself.
            dismiss();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_login_guest, container);
        ButterKnife.bind(this, rootView);
        // The terms label inside the checkbox gets no click handling here
        chkTerms.findViewById(R.id.text).setOnClickListener(null);
        setCancelable(true);
        return rootView;
    }

}
