/*
 * Drives the sign-up screen. handleIntent must run first, because it builds the repository and
 * both adapters from the client library in the intent and the stored configuration. After that,
 * the view forwards country choices, postal code checks, file attachments and submission here.
 * Submission collects the field values, registers them and maps the server's success message to a
 * dialog. Field edits call updateSubmitState, which enables registration only while every field
 * row is valid.
 */
package app.signup.presenter;

import android.content.Intent;

import es.velvitro.vodafone.R;

import app.signup.model.SignUpListener;
import app.signup.model.SignUpRepository;
import app.signup.presenter.adapter.LibrarySpinnerAdapter;
import app.signup.presenter.adapter.SignUpFieldsAdapter;

import java.util.ArrayList;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.signUp.model.network.request.RegisterParam;
import velvitro.reader.signUp.model.network.response.PostalCodeInfo;
import velvitro.reader.signUp.view.SignUpView;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SignUpPresenter {
    private final SignUpView view;
    /**
     * Stays null unless setLibraryCode is called, and a null code sends registration without a
     * library code.
     */
    private String libraryCode = null;
    private AppConfig libraryData;

    private LibrarySpinnerAdapter spinnerAdapter;
    private SignUpFieldsAdapter fieldsAdapter;
    private SignUpRepository repository;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
    }

    public void validatePostalCode(String code, SingleSubscriber<PostalCodeInfo> observer) {
        repository.validatePostalCode(code, observer);
    }

    public LibrarySpinnerAdapter getSpinnerAdapter() {
        return spinnerAdapter;
    }

    public SignUpFieldsAdapter getFieldsAdapter() {
        return fieldsAdapter;
    }

    public void attachFile(String uri, byte[] data) {
        fieldsAdapter.attachFile(uri);
    }

    public void handleIntent(Intent intent) {
        // Nothing is built when the extra is absent, so every method that uses the repository or
        // the adapters depends on this extra being present.
        if (intent.getParcelableExtra("extra_bundle_client_library") != null) {
            ClientLibrary clientLibrary = intent.getParcelableExtra("extra_bundle_client_library");
            if (clientLibrary != null) {
                repository = new SignUpRepository(clientLibrary);
                libraryData = repository.getLibraryData();
                // A custom sign-up configuration also shows the code validation container before
                // the views are initialised.
                if (libraryData.isCustomSignUp()) {
                    view.showValidateCodeContainer();
                }
                // Both adapters get the same register option list, so spinner position i refers to
                // option i in onCountrySelected.
                spinnerAdapter = new LibrarySpinnerAdapter(libraryData.getRegisterOptions());
                fieldsAdapter = new SignUpFieldsAdapter(libraryData.getRegisterOptions(), this);
                view.initViews();
            }
        }
    }

    public void submitRegistration() {
        ArrayList<RegisterParam> registerParams = fieldsAdapter.collectValues();
        repository.register(libraryCode, registerParams, new SignUpListener() {
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onSuccess(String msg) {
                // The two validation messages each show a message or dialog; any other success
                // message is logged as a completed sign-up and shows the no-approval dialog.
                switch (msg) {
                    case "NEEDS_VALIDATION":
                        view.showMessageOrDialog(R.string.SIGNUP_ACCOUNT_APPROVAL_NEEDED, true);
                        break;
                    case "NEEDS_ACCOUNT_VALIDATION":
                        view.showMessageOrDialog(R.string.SIGNUP_ACCOUNT_VALIDATION_NEEDED, true);
                        break;
                    default:
                        AnalyticsHelper.getInstance().logEvent("EVENT_SIGNUP_OK");
                        view.showNoApprovalDialog();
                        break;
                }
            }
        });
    }

    public void onCountrySelected(int itemPosition) {
        // The position indexes the register options in spinner order; the option's name selects
        // its fields and its library becomes the code sent as CODIGO.
        fieldsAdapter.loadFields(libraryData.getRegisterOptions().get(itemPosition).getName(), libraryData.getRegisterOptions().get(itemPosition).getLibrary());
    }

    public void updateSubmitState() {
        // Registration is enabled only when no row is invalid and every row has a view holder.
        view.setRegisterEnabled(!fieldsAdapter.hasInvalidFields());
    }

    public void setLibraryCode(String code) {
        this.libraryCode = code;
    }

    public void showGenericError() {
        view.showWarningMessage(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
    }

    public void setLoading(boolean isLoading) {
        view.setLoading(isLoading);
    }
}
