/*
 * Renders and checks one row of a sign-up form in a RecyclerView. Based on the UserField it is
 * given, it switches one set of bound widgets between a plain text input, a
 * password-and-confirmation pair, a dropdown spinner, a searchable list, a date-picker trigger and
 * a file-attach trigger. Callers must supply options and the selected index before configureField
 * reads them, and setSelectedValue reaches the identifier adapter only after configureField has
 * built it. Typing, focus changes and selections run checks for the field type, which set error
 * messages and notify the FieldValidityListener. Postal codes are validated remotely through the
 * SignUpPresenter, and the address data that comes back is written into its fields adapter.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import app.signup.presenter.SignUpPresenter;
import app.signup.presenter.adapter.SignUpFieldsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import reactive.ApiObserver;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.config.AppConfig.FormParameter.ValueOption;
import velvitro.reader.signUp.model.network.response.PostalCodeInfo;
import velvitro.reader.signUp.view.intents.OpenDocumentIntent;
import velvitro.reader.userData.view.fields.UserField;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.EmailValidator;
import velvitro.reader.utils.signup.adapters.CountrySpinnerAdapter;
import velvitro.reader.utils.signup.adapters.GenderSpinnerAdapter;
import velvitro.reader.utils.signup.adapters.IdentityTypeSpinnerAdapter;
import velvitro.reader.utils.signup.adapters.LocationSpinnerAdapter;
import velvitro.reader.utils.signup.options.IdentityType;
import velvitro.reader.utils.signup.options.LibraryLocation;
import velvitro.reader.utils.widgets.DatePickerHelper;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

/**
 * Acts as its own TextWatcher for all three edit texts and as the listener for both spinner
 * widgets. Each callback therefore branches on fieldType rather than on which widget fired.
 */
public class SignUpFieldRowViewHolder extends RecyclerView.ViewHolder implements
  TextWatcher,
  TextInputLayoutWithSpinner.SpinnerListener, TextInputLayoutWithSearchSpinner.SelectionListener {

    @BindView(R.id.searchSpinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;
    @BindView(R.id.text_input_spinner)
    TextInputLayoutWithSpinner spinner;
    @BindView(R.id.edit_text_input_spinner)
    EditText spinnerEditText;
    @BindView(R.id.edit_input)
    EditText editField;
    @BindView(R.id.edit_input_valid)
    EditText editFieldValid;
    @BindView(R.id.text_input)
    TextInputLayout textInputField;
    @BindView(R.id.text_input_valid)
    TextInputLayout textInputFieldValid;
    /**
     * Resource flag that turns on remote postal-code validation and locks the address and
     * list-driven fields against typing.
     */
    @BindBool(R.bool.validateFieldSignUp)
    boolean validateFieldSignUp;

    /**
     * Result of the last remote postal-code lookup. It is written from the API callbacks and by
     * afterTextChanged, and read by isInvalid.
     */
    boolean postalCodeValid = false;
    private UserField fieldType;
    private List<ValueOption> options = new ArrayList<>();
    private FieldValidityListener listener;
    /**
     * The value chosen in a spinner or searchable list, or the single fixed entry of an identifier
     * field. Null means nothing is chosen, and configureField and onClear reset it to null.
     */
    private String selectedValue = null;
    /**
     * Set only through setAttachedFile. getFieldValue reports its absolute path for ATTACH_FILES
     * rows.
     */
    private File attachedFile;
    /**
     * Built only for an IDENTIFICADOR_EXTERNO row with more than one custom text. Otherwise it
     * stays null, which makes setSelectedValue fall back to changing the hint.
     */
    private IdentityTypeSpinnerAdapter searchAdapter;
    /**
     * Position handed to the searchable list when configureField shows it. It must be set before
     * configureField runs.
     */
    private int selectedIndex = 0;
    private SignUpPresenter presenter;

    public SignUpFieldRowViewHolder(View view, SignUpPresenter signUpPresenter) {
        super(view);
        // Binding has to happen before the listener registrations below, because the view fields
        // are null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        presenter = signUpPresenter;
        this.spinner.setListener(this);
        this.searchableSpinner.setListener(this);
    }

    /**
     * Starts the adapter's loading state and asks the presenter to resolve the code. Every success
     * and failure path goes through updateSignUpData, which ends the loading state and overwrites
     * the derived address fields.
     */
    private void validatePostalCode(final String postalCode) {
        presenter.getFieldsAdapter().setLoading(true);
        presenter.validatePostalCode(postalCode, new ApiObserver<PostalCodeInfo>() {
            @Override
            public void onSuccess(PostalCodeInfo postalCodeInfo) {
                // The default of "true" sends a null response, or one without an error value, down
                // the rejection path. For example, error "false" or "" is accepted, while a
                // missing error or "true" is rejected.
                String error = "true";
                if (postalCodeInfo != null && postalCodeInfo.getError() != null) {
                    error = postalCodeInfo.getError();
                }
                if (error.isEmpty() || error.contains("false")) {
                    postalCodeValid = true;
                    AppUtils.hideKeyboard();
                    updateSignUpData(postalCodeInfo);
                } else {
                    postalCodeValid = false;
                    updateSignUpData(new PostalCodeInfo());
                    // The callback may arrive off the main thread, so the error display is posted
                    // to the UI thread.
                    App.getCurrentActivity().runOnUiThread(
                      () -> {
                          editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                          textInputField.setError(textInputField.getHint());
                      }
                    );
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed request is treated like a rejected code: derived fields are cleared,
                // the error is shown and a generic error dialog is requested as well.
                updateSignUpData(new PostalCodeInfo());
                postalCodeValid = false;
                App.getCurrentActivity().runOnUiThread(
                  () -> {
                      editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                      textInputField.setError(textInputField.getHint());
                  }
                );
                if (presenter != null) {
                    presenter.showGenericError();
                }
            }
        });
    }

    /**
     * Returns the recycled widgets to a plain visible text input before configureField applies
     * type-specific changes, so that no spinner, password mask or disabled state carries over from
     * the row's previous field.
     */
    private void resetFieldState() {
        textInputFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerEditText.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.GONE);
        textInputField.setPasswordVisibilityToggleEnabled(false);
        textInputFieldValid.setPasswordVisibilityToggleEnabled(false);
        editField.setVisibility(View.VISIBLE);
        editFieldValid.setVisibility(View.VISIBLE);
        editField.setEnabled(true);
        editField.setInputType(InputType.TYPE_CLASS_TEXT);
        editFieldValid.setInputType(InputType.TYPE_CLASS_TEXT);
        editField.setTransformationMethod(null);
        editFieldValid.setTransformationMethod(null);
        // The watcher is removed before it is re-added. Without this, each rebinding of a recycled
        // holder would register it again and afterTextChanged would fire once per registration.
        editField.removeTextChangedListener(this);
        editFieldValid.removeTextChangedListener(this);
        spinnerEditText.removeTextChangedListener(this);
        editField.addTextChangedListener(this);
        editFieldValid.addTextChangedListener(this);
        spinnerEditText.addTextChangedListener(this);
    }

    /**
     * The month is zero-based from the picker and is shifted by one, and no zero padding is added.
     * For example, (2000, 0, 5) becomes "5/1/2000". Setting the text also fires afterTextChanged
     * through the registered watcher.
     */
    private void setDateText(int year, int month, int dayOfMonth) {
        editField.setText(String.valueOf(dayOfMonth).concat("/").concat(String.valueOf(month + 1)).concat("/").concat(String.valueOf(year)));
    }

    /**
     * Copies the lookup result into other rows of the form by fixed adapter index, then tells the
     * adapter to refresh. The failure paths pass a new PostalCodeInfo, so these fields are
     * overwritten with its default values instead of keeping an earlier lookup's data.
     */
    private void saveSignUpData(PostalCodeInfo postalCodeInfo) {
        SignUpFieldsAdapter adapter = presenter.getFieldsAdapter();
        adapter.setFieldValue(22, postalCodeInfo.getDirection());
        adapter.setFieldValue(24, postalCodeInfo.getPopulation());
        adapter.setFieldValue(25, postalCodeInfo.getProvince());
        adapter.setFieldValue(20, postalCodeInfo.getTypeOfAddress());
        adapter.onFieldsChanged();
    }

    private void showSearchableOptions(List<ValueOption> options, int selectedIndex) {
        setSearchableVisibility(true);
        searchableSpinner.setItems(options, selectedIndex);
    }

    private void showSpinnerOptions(SpinnerAdapter adapter) {
        setSpinnerVisibility(true);
        spinner.setAdapter(adapter);
    }

    private void setFieldText(String text) {
        editField.setText(text);
    }

    /**
     * Every call here passes true, which hides the text inputs so that only the searchable list
     * shows.
     */
    private void setSearchableVisibility(boolean isNotName) {
        textInputField.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        textInputFieldValid.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        editField.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        editFieldValid.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        searchableSpinner.setVisibility(View.VISIBLE);
    }

    private void setSpinnerVisibility(boolean isNotName) {
        textInputField.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        textInputFieldValid.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        editField.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        editFieldValid.setVisibility(isNotName ? View.GONE : View.VISIBLE);
        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * The save is posted to the UI thread, but the loading state is switched off immediately on
     * the calling thread.
     */
    private void updateSignUpData(PostalCodeInfo postalCodeInfo) {
        App.getCurrentActivity().runOnUiThread(() -> saveSignUpData(postalCodeInfo));
        presenter.getFieldsAdapter().setLoading(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * For the four location fields this returns the LibraryLocation name of the selected code, or
     * "" for NEVER. Any other configured field returns its constant name, and an unconfigured row
     * returns "".
     */
    public String getDisplayValue() {
        if (fieldType == UserField.BIBLIOMETRO || fieldType == UserField.AEROPUERTO || fieldType == UserField.SANTIAGO || fieldType == UserField.MALLBARRIOINDEPENDENCIA) {
            return LibraryLocation.fromCode(AppUtils.parseIntSafe(selectedValue)) != LibraryLocation.NEVER ? LibraryLocation.fromCode(AppUtils.parseIntSafe(selectedValue)).toString() : "";
        } else {
            return fieldType != null ? fieldType.getConstantName() : "";
        }
    }

    /**
     * Most types prefer typed text and fall back to selectedValue when the text is empty, so a
     * value can come from either a spinner or the keyboard.
     */
    public String getFieldValue() {
        if (fieldType == UserField.CONTRASENNA || fieldType == UserField.FECHA_NACIMIENTO) {
            return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
        } else if (fieldType == UserField.ATTACH_FILES) {
            return attachedFile == null ? null : attachedFile.getAbsolutePath();
        } else if (fieldType == UserField.PAIS || fieldType == UserField.PAIS_ORIGEN || fieldType == UserField.SEXO) {
            return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
        } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            // Produces "<selection>#_#<identifier>", where the identifier comes from
            // spinnerEditText if that is non-empty and from editField otherwise. For example,
            // selection "3" with "12345678" typed gives "3#_#12345678". With no selection, the
            // fixed prefix "7" is used: "7#_#abc".
            String value = "";
            if (editField.getText() != null) {
                value = editField.getText().toString();
            }
            if (selectedValue != null) {
                return selectedValue.concat("#_#").concat(!spinnerEditText.getText().toString().isEmpty() ? spinnerEditText.getText().toString() : value);
            } else {
                return "7#_#".concat(value);
            }
        } else if (fieldType == UserField.BIBLIOMETRO || fieldType == UserField.AEROPUERTO || fieldType == UserField.SANTIAGO || fieldType == UserField.MALLBARRIOINDEPENDENCIA) {
            // Location fields report only a flag: "S" when the selected code maps to a location
            // other than NEVER, otherwise "".
            return LibraryLocation.fromCode(AppUtils.parseDigits(selectedValue)) != LibraryLocation.NEVER ? "S" : "";
        } else {
            return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
        }
    }

    @Override
    public void onClear() {
        selectedValue = null;
        if (textInputField.getHint().toString().endsWith("*") || fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            if (spinner != null && spinner.getVisibility() == View.VISIBLE) {
                spinner.setError(textInputField.getHint());
            }
            if (searchableSpinner != null && searchableSpinner.getVisibility() == View.VISIBLE) {
                searchableSpinner.setError(textInputField.getHint());
            }
        }
    }

    /**
     * Checks run per field type in this order, so a postal code with validation turned off falls
     * through to the generic required-field rule.
     */
    public boolean isInvalid() {
        if (fieldType == UserField.CONTRASENNA) {
            // Password verification
            return editField.getError() != null || editFieldValid.getError() != null
              || (editField.getText() != null
              && editField.getText().toString().isEmpty())
              || (editFieldValid.getText() != null
              && editFieldValid.getText().toString().isEmpty())
              || !editField.getText().toString().equals(editFieldValid.getText().toString());
        } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            // In spinner mode, the typed identifier must be non-empty and the spinner must carry
            // no error. In plain mode, only a non-empty text is required.
            if (spinnerEditText.getVisibility() == View.VISIBLE) {
                return spinner.getError() != null ||
                  (spinnerEditText.getText() != null &&
                    spinnerEditText.getText().toString().isEmpty());
            } else {
                return editField.getText() != null &&
                  editField.getText().toString().isEmpty();
            }
        } else if (fieldType == UserField.CORREO_ELECTRONICO) {
            return editField.getText().toString().isEmpty() ||
              !EmailValidator.isValidEmail(editField.getText().toString()) ||
              !EmailValidator.endsWithAnySuffix(editField.getText().toString(), presenter.getFieldsAdapter().getValidDomains());
        } else if (fieldType == UserField.CODIGO_POSTAL && validateFieldSignUp) {
            // The code must both pass the remote lookup and match the local postal-code format.
            return !postalCodeValid || !EmailValidator.isValidPostalCode(editField.getText().toString());
        } else if  (textInputField.getHint().toString().endsWith("*")) {
            // Required fields shown as a spinner or searchable list need a non-empty selection.
            // Otherwise they need non-empty text.
            if (searchableSpinner.getVisibility() == View.VISIBLE || spinner.getVisibility() == View.VISIBLE) {
                return selectedValue == null || selectedValue.isEmpty();
            } else {
                return editField.getText() != null &&
                  editField.getText().toString().isEmpty();
            }
        } else {
            // Optional fields are invalid only if an error is already set on the text.
            return editField.getError() != null;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {
            if (fieldType == UserField.CONTRASENNA) {
                // Password verification
                if (EmailValidator.isStrongPassword(editField.getText().toString())) {
                    editField.setError(null);
                    textInputField.setError(null);
                    textInputField.setEndIconVisible(true);
                } else {
                    textInputField.setEndIconVisible(false);
                    textInputField.setError(textInputField.getHint());
                    editField.setError(
                      itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                }
                // The confirmation is marked wrong only when it is non-empty and differs, so an
                // untouched confirmation field shows no error yet.
                if (editField.getText().toString().equals(editFieldValid.getText().toString())) {
                    textInputFieldValid.setError(null);
                    textInputFieldValid.setEndIconVisible(true);
                    editFieldValid.setError(null);
                } else if (!editFieldValid.getText().toString().isEmpty()) {
                    textInputFieldValid.setEndIconVisible(false);
                    editFieldValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                    textInputFieldValid.setError(textInputFieldValid.getHint());
                }
            } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
                // Identificador externo
                if (!spinnerEditText.getText().toString().isEmpty()) {
                    // The typed identifier is checked against the format of the IdentityType whose
                    // code is the current selection.
                    if (EmailValidator.validate(spinnerEditText.getText().toString(),
                      IdentityType.fromCode(AppUtils.parseIntSafe(selectedValue)))) {
                        spinnerEditText.setError(null);
                    } else {
                        spinnerEditText.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                    }
                } else {
                    spinnerEditText.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (fieldType == UserField.CORREO_ELECTRONICO) {
                // Email verification
                if (!s.toString().isEmpty() && EmailValidator.isValidEmail(s.toString())) {
                    if (!EmailValidator.endsWithAnySuffix(s.toString(), presenter.getFieldsAdapter().getValidDomains())) {
                        textInputField.setError(textInputField.getHint());
                        editField.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                    } else {
                        editField.setError(null);
                        textInputField.setError(null);
                    }
                } else {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (fieldType == UserField.CODIGO_POSTAL && validateFieldSignUp) {
                // After a successful lookup, an edit that leaves exactly 8 characters marks the
                // code unconfirmed and clears the derived fields without querying again. The next
                // edit that passes the local format check triggers a new lookup.
                if (postalCodeValid && s.toString().length() == 8) {
                    postalCodeValid = false;
                    updateSignUpData(new PostalCodeInfo());
                } else if (!EmailValidator.isValidPostalCode(s.toString())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                } else {
                    textInputField.setError(null);
                    // Only input that passes the local format reaches the remote lookup, which
                    // limits requests during typing.
                    validatePostalCode(s.toString());
                }
            } else if (textInputField.getHint() != null && textInputField.getHint().toString().endsWith("*")) {
                if (s.toString().isEmpty()) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else if (fieldType == UserField.CONTRASENNA) {
            // When a password field is emptied, the end icon is restored on the main field if that
            // one is empty, otherwise on the confirmation field.
            if (editField.getText().toString().isEmpty()) {
                textInputField.setEndIconVisible(true);
            } else if (editFieldValid.getText().toString().isEmpty()) {
                textInputFieldValid.setEndIconVisible(true);
            }
        }
        // Notified after every text change, with or without an error, so the owner can re-run its
        // own validity check.
        if (listener != null) {
            listener.onValidityChanged(false);
        }
    }

    @Override
    public void onOptionSelected(String itemName, int index, int positionToseek) {
        // Non empty selected option
        selectedValue = itemName;
        searchableSpinner.setError(null);
        if (index != 0) {
            presenter.getFieldsAdapter().selectOption(positionToseek, index, getAdapterPosition() + 1);
        }
        if (listener != null) {
            listener.onValidityChanged(false);
        }
    }

    @Override
    public void onOptionSelected(String value, int index) {
        // Changing the identity type discards the typed identifier, and entry is allowed only when
        // a non-first type is chosen. The clear fires afterTextChanged with empty text, which sets
        // no error.
        if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            spinnerEditText.getText().clear();
            spinnerEditText.setEnabled(index != 0);
        }
        selectedValue = value;
        spinner.setError(null);
    }

    /**
     * The file's name is shown as the row text, which also runs afterTextChanged and notifies the
     * listener. A null file is dereferenced.
     */
    public void setAttachedFile(File file) {
        attachedFile = file;
        setFieldText(attachedFile.getName());
    }

    public void setSelectedIndex(int positionToseek) {
        this.selectedIndex = positionToseek;
    }

    /**
     * Must run on every bind. It clears selection state, restores defaults through
     * resetFieldState, then applies the type-specific layout. Types not listed fall to the default
     * plain text input.
     */
    public void configureField(UserField fieldType, String customTexts) {
        this.fieldType = fieldType;
        selectedValue = null;
        searchAdapter = null;
        resetFieldState();
        switch (fieldType) {
            default:
                textInputField.setVisibility(View.VISIBLE);
                break;
            case CONTRASENNA:
                textInputField.setVisibility(View.VISIBLE);
                textInputFieldValid.setVisibility(View.VISIBLE);
                textInputField.setPasswordVisibilityToggleEnabled(true);
                textInputField.setPasswordVisibilityToggleTintList(
                  AppCompatResources.getColorStateList(App.getAppContext(), R.color.color_06));
                textInputFieldValid.setPasswordVisibilityToggleEnabled(true);
                textInputFieldValid.setPasswordVisibilityToggleTintList(
                  AppCompatResources.getColorStateList(App.getAppContext(), R.color.color_06));
                editField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editFieldValid.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editFieldValid.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // The confirmation hint always ends in " *", so it reads as required.
                textInputFieldValid.setHint(
                  App.getStringRes(R.string.SIGNUP_PASS_VERIFICATION).concat(" *"));
                break;
            case IDENTIFICADOR_EXTERNO:
                // customTexts must be non-null. For example, "A;B" splits into two entries and
                // gets a dropdown, while "A" alone becomes a fixed selection with a plain text
                // input.
                searchAdapter =
                  customTexts.split(";").length > 1 ?
                    new IdentityTypeSpinnerAdapter(
                      itemView.getContext(),
                      customTexts.split(";")) :
                    null;
                if (searchAdapter != null) {
                    showSpinnerOptions(searchAdapter);
                    editField.setCompoundDrawablesWithIntrinsicBounds(
                      null, null,
                      ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                      null);
                    // The identifier entry stays disabled until a non-first type is picked in
                    // onOptionSelected.
                    spinnerEditText.setVisibility(View.VISIBLE);
                    spinnerEditText.setEnabled(false);
                } else {
                    if (customTexts.split(";").length == 1) {
                        selectedValue = customTexts.split(";")[0];
                    }
                    textInputField.setVisibility(View.VISIBLE);
                }
                break;
            case FECHA_NACIMIENTO:
                editField.setCompoundDrawablesWithIntrinsicBounds(
                  null, null,
                  ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_calendar_24),
                  null);
                // The cursor is hidden because the date comes from the picker opened on focus, not
                // from typing.
                editField.setCursorVisible(false);
                textInputField.setVisibility(View.VISIBLE);
                break;
            case TIPO_DIRECCION:
            case DIRECCION:
                if (validateFieldSignUp) editField.setEnabled(false);
                textInputField.setVisibility(View.VISIBLE);
                break;
            case PAIS_ORIGEN:
            case PAIS:
                editField.setCompoundDrawablesWithIntrinsicBounds(
                  null, null,
                  ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                  null);
                showSpinnerOptions(new CountrySpinnerAdapter(itemView.getContext()));
                break;
            case SEXO:
            case SEXO_MINISTERIO_COLOMBIA:
                editField.setCompoundDrawablesWithIntrinsicBounds(
                  null, null,
                  ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                  null);
                showSpinnerOptions(new GenderSpinnerAdapter(itemView.getContext()));
                break;
            case ATTACH_FILES:
                editField.setCompoundDrawablesWithIntrinsicBounds(
                  null, null,
                  ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_attach_file),
                  null);
                break;
            case ROL:
            case CENTRO:
            case PROVINCIA:
            case DEPARTAMENTO:
            case POBLACION:
            case CICLO_FORMATIVO:
            case CURSO:
            case GRUPO_DEL_CURSO:
            case POBLACION_MINISTERIO_COLOMBIA:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case CENTRO_MINISTERIO_COLOMBIA:
                // Uses the options and selectedIndex supplied earlier through addOptions and
                // setSelectedIndex. With no options, the row falls back to a plain text input.
                if (options != null && options.size() > 0) {
                    editField.setCompoundDrawablesWithIntrinsicBounds(
                      null, null,
                      ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                      null);
                    showSearchableOptions(options, selectedIndex);
                } else {
                    textInputField.setVisibility(View.VISIBLE);
                }
                // With validation on, these fields cannot be typed into, whether they show a list
                // or plain text.
                if (validateFieldSignUp) editField.setEnabled(false);
                break;
            case SANTIAGO:
            case BIBLIOMETRO:
            case AEROPUERTO:
            case MALLBARRIOINDEPENDENCIA:
                editField.setCompoundDrawablesWithIntrinsicBounds(
                  null, null,
                  ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                  null);
                showSpinnerOptions(new LocationSpinnerAdapter(itemView.getContext()));
                break;
        }
    }

    /**
     * A focus change fires only when focus actually moves. Re-running the focus handler on a click
     * lets a tap on an already focused date or attach field open the picker again.
     */
    @OnClick
    public void onClickEvent(View view) {
        if ((fieldType == UserField.FECHA_NACIMIENTO || fieldType == UserField.ATTACH_FILES) && view.hasFocus()) {
            onFocusChange(view, true);
        }
    }

    @OnFocusChange
    public void onFocusChange(View view, boolean hasFocus) {
        if (fieldType == UserField.FECHA_NACIMIENTO) {
            if (hasFocus) {
                DatePickerHelper datePickerHelper = new DatePickerHelper();
                // The chosen date comes back through setDateText, which writes it into editField.
                datePickerHelper.setOnDateSetListener(this::setDateText);
                datePickerHelper.show();
            }
        } else if (fieldType == UserField.ATTACH_FILES) {
            if (hasFocus) {
                // The chosen document reaches this row only through setAttachedFile.
                new OpenDocumentIntent(App.getCurrentActivity()).launch();
            }
        } else if (fieldType == UserField.CONTRASENNA) {
            // Password verification
            if (!hasFocus) {
                // Password checks run on focus loss. The main field is checked for strength only,
                // while the confirmation needs a strong main password and an exact match.
                switch (view.getId()) {
                    case R.id.edit_input:
                        if (EmailValidator.isStrongPassword(editField.getText().toString())) {
                            textInputField.setError(null);
                        } else {
                            textInputField.setError(
                              itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                        }
                        break;
                    case R.id.edit_input_valid:
                        if (EmailValidator.isStrongPassword(editField.getText().toString()) && editField.getText().toString().equals(editFieldValid.getText().toString())) {
                            textInputFieldValid.setError(null);
                        } else {
                            textInputFieldValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                        }
                        break;
                }
            }
        } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            // Identificador externo
            if (!hasFocus) {
                // On leaving the identifier, an empty or wrongly formatted value shows the hint as
                // its error.
                if (!spinnerEditText.getText().toString().isEmpty()) {
                    if (EmailValidator.validate(spinnerEditText.getText().toString(),
                      IdentityType.fromCode(AppUtils.parseIntSafe(selectedValue)))) {
                        spinnerEditText.setError(null);
                    } else {
                        spinnerEditText.setError(textInputField.getHint());
                    }
                } else {
                    spinnerEditText.setError(textInputField.getHint());
                }
            }
        } else if (fieldType == UserField.CORREO_ELECTRONICO) {
            // Email verification
            if (!hasFocus) {
                // An empty email clears the error on focus loss. Only non-empty text with a bad
                // format or a domain not in the allowed list is flagged.
                if (!editField.getText().toString().isEmpty() && (!EmailValidator.isValidEmail(editField.getText().toString()) || !EmailValidator.endsWithAnySuffix(editField.getText().toString(), presenter.getFieldsAdapter().getValidDomains()))) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else {
            // Other required fields are flagged only when left empty on focus loss. This needs a
            // hint to be set.
            if (textInputField.getHint().toString().endsWith("*")) {
                if (!hasFocus) {
                    if (editField.getText().toString().isEmpty()) {
                        textInputField.setError(textInputField.getHint());
                    } else {
                        textInputField.setError(null);
                    }
                }
            }
        }
        // Unlike afterTextChanged, this passes the actual focus state to the listener.
        if (listener != null) {
            listener.onValidityChanged(hasFocus);
        }
    }

    /**
     * The same hint goes to every input widget, so the row keeps one label whichever widget
     * configureField shows. A trailing "*" marks the field as required for isInvalid, onClear and
     * the focus checks.
     */
    public void setFieldHint(String hint) {
        textInputField.setHint(hint);
        textInputFieldValid.setHint(hint);
        spinner.setTextInputHint(hint);
        searchableSpinner.setTextInputHint(hint);
    }

    /**
     * Keeps its own copy, so later changes to the caller's list do not affect this row. A null
     * list is not handled.
     */
    public void addOptions(List<ValueOption> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    /**
     * Null or empty values are ignored. With an identifier adapter, the value is handed to it as
     * its other text. Otherwise it becomes the hint with " *" appended, for example "Documento"
     * becomes "Documento *", which also makes the row required.
     */
    public void setSelectedValue(String selectedValue) {
        if (selectedValue != null && !selectedValue.isEmpty()) {
            if (searchAdapter != null) {
                searchAdapter.setOtherText(selectedValue);
            } else {
                setFieldHint(selectedValue.concat(" *"));
            }
        }
    }

    public void setListener2(FieldValidityListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the text runs afterTextChanged, so type-specific checks and the listener fire as if
     * the user had typed it.
     */
    public void setEditText(String value) {
        editField.setText(value);
    }
}
