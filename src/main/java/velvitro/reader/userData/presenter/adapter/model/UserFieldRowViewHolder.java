/*
 * A RecyclerView row that renders one user-data form field as a plain text input, a password input
 * with a confirm copy, a dropdown spinner or a searchable spinner, depending on the UserField
 * given to bind. bind resets every view and then shows the widget that suits the field kind. Typed
 * text, spinner picks and search picks are sent to the UserDataPresenter through setFieldValue,
 * keyed by the field's numeric code. getValue and hasValidationError read the row's current state
 * back when the form is submitted: picker fields use selectedValue and text fields use the edit
 * text. For searchable-list fields, addOptions and setSelectedIndex must run before bind, because
 * bind reads options and selectedIndex when it is called.
 */
package velvitro.reader.userData.presenter.adapter.model;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import app.userdata.presenter.UserDataPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.config.AppConfig.FormParameter.ValueOption;
import velvitro.reader.signUp.view.intents.OpenDocumentIntent;
import velvitro.reader.userData.view.fields.UserField;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.EmailValidator;
import velvitro.reader.utils.signup.adapters.CountrySpinnerAdapter;
import velvitro.reader.utils.signup.adapters.GenderSpinnerAdapter;
import velvitro.reader.utils.signup.adapters.LocationSpinnerAdapter;
import velvitro.reader.utils.signup.options.LibraryLocation;
import velvitro.reader.utils.widgets.DatePickerHelper;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

/**
 * The holder is its own TextWatcher on all three edit texts and its own listener on both spinner
 * widgets, so the callbacks below run for whichever widget the bound field uses.
 */
public class UserFieldRowViewHolder extends RecyclerView.ViewHolder
    implements TextWatcher, TextInputLayoutWithSpinner.SpinnerListener,
               TextInputLayoutWithSearchSpinner.SelectionListener {

    @BindView(R.id.text_input)
    TextInputLayout textInputField;
    @BindView(R.id.text_input_valid)
    TextInputLayout textInputFieldValid;
    @BindView(R.id.edit_input)
    EditText editField;
    @BindView(R.id.edit_input_valid)
    EditText editFieldValid;
    @BindView(R.id.edit_text_input_spinner)
    EditText spinnerEditText;
    @BindView(R.id.text_input_spinner)
    TextInputLayoutWithSpinner spinner;
    @BindView(R.id.searchSpinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;

    /**
     * Receives every field value and supplies the adapter whose query lists the accepted email
     * suffixes.
     */
    private UserDataPresenter callback;
    /**
     * Only bind creates this, for PAIS and PAIS_ORIGEN. onOptionSelected uses it to turn a spinner
     * position into a country code.
     */
    private CountrySpinnerAdapter countryAdapter;

    /**
     * Key for every setFieldValue call. bind sets it from field.getValue().
     */
    private int fieldCode;
    private UserField fieldKind;
    private List<ValueOption> options = new ArrayList<>();
    /**
     * Holds the last spinner or search pick. null means nothing is picked, and onClear resets it
     * to null.
     */
    private String selectedValue = null;
    /**
     * Initial selection that bind passes to the searchable spinner.
     */
    private int selectedIndex = 0;
    private FieldListener listener;
    /**
     * getValue returns this file's absolute path for ATTACH_FILES rows, or null when none is set.
     */
    private File attachedFile;

    public UserFieldRowViewHolder(View v, UserDataPresenter callback) {
        super(v);
        this.callback = callback;
        ButterKnife.bind(this, v);
    }

    /**
     * Rows are recycled, so every bind first returns the views to a plain text state before the
     * field-specific setup runs.
     */
    private void resetViews() {
        textInputFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerEditText.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.GONE);
        textInputField.setPasswordVisibilityToggleEnabled(false);
        textInputFieldValid.setPasswordVisibilityToggleEnabled(false);
        editField.setEnabled(true);
        editField.setVisibility(View.VISIBLE);
        editFieldValid.setVisibility(View.VISIBLE);
        editField.setInputType(InputType.TYPE_CLASS_TEXT);
        editFieldValid.setInputType(InputType.TYPE_CLASS_TEXT);
        editField.setTransformationMethod(null);
        editFieldValid.setTransformationMethod(null);
        // The watcher is removed before it is added so that each view holds it exactly once.
        // Without the removal, repeated binds would stack watchers and afterTextChanged would run
        // several times for one edit.
        editField.removeTextChangedListener(this);
        editFieldValid.removeTextChangedListener(this);
        spinnerEditText.removeTextChangedListener(this);
        editField.addTextChangedListener(this);
        editFieldValid.addTextChangedListener(this);
        spinnerEditText.addTextChangedListener(this);
    }

    /**
     * ++month runs inside the first expression, so both strings use the incremented month. For
     * example, year 1990, month 4 and day 7 display "7/5/1990" and send "1990-5-7" to the
     * presenter, with no zero padding.
     */
    private void setDate(int year, int month, int dayOfMonth) {
        this.editField.setText(String.valueOf(dayOfMonth).concat("/").concat(
            String.valueOf(++month).concat("/").concat(String.valueOf(year))));
        this.callback.setFieldValue(String.valueOf(year).concat("-").concat(
            String.valueOf(month).concat("-").concat(String.valueOf(dayOfMonth))),
            this.fieldCode);
    }

    /**
     * The listener is attached before the items, so any pick reaches this holder. The initial
     * selection is given by index and then again by value.
     */
    private void showSearchableSpinner(List<ValueOption> options, int selection,
                                       String value) {
        this.searchableSpinner.setListener(this);
        setSearchableVisible(true);
        this.searchableSpinner.setItems(options, selection);
        this.searchableSpinner.setSelection(value);
    }

    private void showSpinner(SpinnerAdapter adapter, int selection) {
        this.spinner.setListener(this);
        setSpinnerVisible(true);
        this.spinner.setAdapter(adapter);
        this.spinner.setSelection(selection);
    }

    /**
     * Shown code only calls this with true. The search spinner is made visible whatever the flag
     * is.
     */
    private void setSearchableVisible(boolean yes) {
        this.textInputField.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.textInputFieldValid.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.editField.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.editFieldValid.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.searchableSpinner.setVisibility(View.VISIBLE);
    }

    private void setSpinnerVisible(boolean yes) {
        this.textInputField.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.textInputFieldValid.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.editField.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.editFieldValid.setVisibility(yes ? View.GONE : View.VISIBLE);
        this.spinner.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the raw edit text. Nothing is sent when no presenter is attached.
     */
    private void notifyValueChanged() {
        if (callback != null) {
            this.callback.setFieldValue(this.editField.getText().toString(), this.fieldCode);
        }
    }

    public void clearFocus() {
        this.editField.clearFocus();
    }

    /**
     * Returns the submission value for the bound field kind. Most kinds prefer non-empty edit text
     * and fall back to selectedValue, which may be null.
     */
    public String getValue() {
        String emptyValue = "";
        if (this.fieldKind == UserField.FECHA_NACIMIENTO)
            return this.editField.getText().toString().isEmpty() ? selectedValue : this.editField.getText().toString();
        else if (this.fieldKind == UserField.ATTACH_FILES)
            return attachedFile == null ? null : attachedFile.getAbsolutePath();
        else if ((fieldKind == UserField.PAIS)
            || (fieldKind == UserField.PAIS_ORIGEN)
            || (fieldKind == UserField.SEXO)) {
            // For country and gender spinner rows the edit text is hidden, so this usually returns
            // selectedValue. For country rows that is the spinner's display value, not the code
            // sent in onOptionSelected.
            return this.editField.getText().toString().isEmpty() ? selectedValue : this.editField.getText().toString();
        } else if (this.fieldKind == UserField.IDENTIFICADOR_EXTERNO) {
            if (this.editField.getText() != null)
                emptyValue = this.editField.getText().toString();
            // Joins the pick and the text with "#_#". For example, pick "2" with spinner text
            // "ABC" gives "2#_#ABC", and pick "2" with empty spinner text and edit text "X" gives
            // "2#_#X". With no pick, a fixed prefix stands in for the pick.
            if (this.selectedValue != null)
                return this.selectedValue.concat("#_#").concat(!this.spinnerEditText.getText().toString().isEmpty()
                    ? this.spinnerEditText.getText().toString() : emptyValue);
            else
                return "7#_#".concat(emptyValue);
        } else if (fieldKind == UserField.BIBLIOMETRO
            || fieldKind == UserField.AEROPUERTO
            || fieldKind == UserField.SANTIAGO
            || fieldKind == UserField.MALLBARRIOINDEPENDENCIA) {
            // Location rows submit "S" when a location other than NEVER is picked, and an empty
            // string otherwise. A non-numeric selectedValue makes Integer.parseInt throw
            // NumberFormatException.
            return selectedValue != null && LibraryLocation.fromCode( Integer.parseInt(selectedValue)) != LibraryLocation.NEVER ? "S" : "" ;
        } else
            return this.editField.getText().toString().isEmpty() ? selectedValue : this.editField.getText().toString();
    }

    /**
     * Reports whether the bound field blocks submission.
     */
    public boolean hasValidationError() {
        if (this.fieldKind == UserField.CONTRASENNA) {
            // A password fails if either input carries an error, either input is empty, or the two
            // texts differ.
            return this.editField.getError() != null ||
                    this.editFieldValid.getError() != null ||
                    (editField.getText() != null && editField.getText().toString().isEmpty())
                    || (editFieldValid.getText() != null && editFieldValid.getText().toString().isEmpty())
                    || !editField.getText().toString().equals(editFieldValid.getText().toString());
        } else if (this.fieldKind == UserField.IDENTIFICADOR_EXTERNO) {
            // When the spinner's companion text box is showing, the spinner must carry no error
            // and that text must be non-empty. Otherwise only the main edit text must be
            // non-empty.
            if (this.spinnerEditText.getVisibility() == View.VISIBLE) {
                return this.spinner.getError() != null
                    || (this.spinnerEditText.getText() != null && this.spinnerEditText.getText().toString().isEmpty());
            } else
                return this.editField.getText() != null && this.editField.getText().toString().isEmpty();
        } else {
            // A hint ending in "*" marks a required field, so setHint must run before this is
            // called.
            if (textInputField.getHint().toString().endsWith("*")) {
                if (searchableSpinner.getVisibility() == View.VISIBLE || spinner.getVisibility() == View.VISIBLE) { //Campos con spinner
                    // Picker rows count as filled only by a non-empty selectedValue. Any text in
                    // the hidden edit field does not count.
                    return selectedValue == null || selectedValue.isEmpty();
                } else
                    return (editField.getText() != null && editField.getText().toString().isEmpty())
                        || (this.fieldKind == UserField.CORREO_ELECTRONICO && editField.getError() != null);
            } else if (this.fieldKind == UserField.CORREO_ELECTRONICO) {
                // Optional email: recomputes the layout error for display only. The result still
                // comes from editField's error, which afterTextChanged maintains.
                if (!editField.getText().toString().isEmpty() && (!EmailValidator.isValidEmail(editField.getText().toString())
                    || !EmailValidator.endsWithAnySuffix(editField.getText().toString(),
                    callback.getAdapter().getQuery()))) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
            return editField.getError() != null;
        }
    }

    /**
     * Called when a spinner selection is cleared. The pick is dropped, and a required or
     * external-identifier row shows its hint as an error on the visible spinner.
     */
    @Override
    public void onClear() {
        this.selectedValue = null;
        if (textInputField.getHint().toString().endsWith("*") || fieldKind == UserField.IDENTIFICADOR_EXTERNO) {
            if (spinner != null && spinner.getVisibility() == View.VISIBLE)
                spinner.setError(textInputField.getHint());
            if (searchableSpinner != null && searchableSpinner.getVisibility() == View.VISIBLE)
                searchableSpinner.setError(textInputField.getHint());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * This can fire for any of the three watched edit texts. It always reads editField and
     * textInputField, not the view that changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {
            // An email must first be well formed and then end with one of the suffixes from the
            // presenter adapter's query. Each failure shows its own message on the edit text, and
            // the error on editField is what hasValidationError checks.
            if (this.fieldKind == UserField.CORREO_ELECTRONICO) {
                if (s.toString().isEmpty() || !EmailValidator.isValidEmail(s.toString())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(this.itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                } else if (!EmailValidator.endsWithAnySuffix(s.toString(), callback.getAdapter().getQuery())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(this.itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                } else {
                	editField.setError(null);
                    textInputField.setError(null);
                }
            } else if (textInputField.getHint() != null && textInputField.getHint().toString().endsWith("*")) {
                if (s.toString().isEmpty()) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else if (this.fieldKind == UserField.CONTRASENNA) {
            if (editField.getText().toString().isEmpty()) {
                textInputField.setEndIconVisible(true);
            } else if (editFieldValid.getText().toString().isEmpty()) {
                textInputFieldValid.setEndIconVisible(true);
            }
        }
        // The listener is told focus is false after every edit, whatever the text.
        if (this.listener != null) {
            listener.onFocusChanged(false);
        }
    }

    /**
     * Search pick: stores the code, clears the error and sends the code to the presenter. A
     * non-zero parentOption marks a dependent pick, so the adapter is told to set selectedOption
     * on the row after this one.
     */
    @Override
    public void onOptionSelected(String code, int parentOption, int selectedOption) { //Se seleccionó una opción de la búsqueda
        this.selectedValue = code;
        this.searchableSpinner.setError(null);
        if (this.callback != null) {
            this.callback.setFieldValue(code, this.fieldCode);
            if (parentOption != 0) {
                this.callback.getAdapter().setSelectedOption(selectedOption, parentOption, this.getAdapterPosition() + 1);
            }
        }
    }

    @Override
    public void onOptionSelected(String value, int position) {//Se seleccionó un elemento del spinner
        this.selectedValue = value;
        this.spinner.setError(null);
        // For country rows the presenter gets the country code at the picked position, while
        // selectedValue keeps the display value. Other spinners send the display value unchanged.
        if (this.countryAdapter != null && (this.fieldCode == UserField.PAIS.getValue() || this.fieldCode == UserField.PAIS_ORIGEN.getValue()))
            value = this.countryAdapter.getCountryCode(position);
        if (this.callback != null) {
            this.callback.setFieldValue(value, this.fieldCode);
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Re-renders this row for a field. It runs resetViews and then shows only the widgets that
     * field kind needs.
     */
    public void bind(UserField field, String value) {
        this.fieldKind = field;
        // A null value becomes an empty string, so parsing and setText always get a string.
        value = value == null ? "" : value;
        this.resetViews();
        this.fieldCode = field.getValue();
        switch (field) {
            case SEXO:
            case SEXO_MINISTERIO_COLOMBIA:
                this.editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(this.itemView.getContext(),
                                R.drawable.i_expand_more_24), null);
                // The gender spinner is positioned one past the digits parsed from value. The
                // location spinner below uses the parsed digits without that shift.
                this.showSpinner(new GenderSpinnerAdapter(this.itemView.getContext()), AppUtils.parseDigits(value) + 1);
                break;
            case FECHA_NACIMIENTO:
                this.editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(this.itemView.getContext(),
                                R.drawable.i_calendar_24), null);
                // The cursor is hidden because the date comes from the picker opened in
                // onFocusChange, not from typing. A stored value is converted from ISO form for
                // display.
                this.editField.setCursorVisible(false);
                this.textInputField.setVisibility(View.VISIBLE);
                if (value != null && !value.isEmpty())
                    this.editField.setText(AppUtils.convertIsoDate(value));
                break;
            case PAIS:
            case PAIS_ORIGEN:
                this.editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this.itemView.getContext(),
                        R.drawable.i_expand_more_24), null);
                // The adapter is kept in a field so that onOptionSelected can look up country
                // codes by position.
                this.countryAdapter = new CountrySpinnerAdapter(this.itemView.getContext());
                this.showSpinner(this.countryAdapter, countryAdapter.indexOfCountry(value));
                break;
            case ATTACH_FILES:
                this.editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this.itemView.getContext(),
                        R.drawable.i_attach_file), null);
                break;
            case ROL:
            case CENTRO:
            case DEPARTAMENTO:
            case PROVINCIA:
            case POBLACION:
            case CICLO_FORMATIVO:
            case CURSO:
            case GRUPO_DEL_CURSO:
            case CENTRO_MINISTERIO_COLOMBIA:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case POBLACION_MINISTERIO_COLOMBIA:
                // These kinds use the searchable spinner only when addOptions supplied choices.
                // With no options they fall back to a plain text field that shows the value.
                if (this.options != null && this.options.size() > 0) {
                    this.editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(this.itemView.getContext(),
                        R.drawable.i_expand_more_24), null);
                    this.showSearchableSpinner(this.options, this.selectedIndex, value);
                } else {
                    this.textInputField.setVisibility(View.VISIBLE);
                    this.editField.setText(value);
                }
                break;
            case BIBLIOMETRO:
            case SANTIAGO:
            case AEROPUERTO:
            case MALLBARRIOINDEPENDENCIA:
                this.editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(this.itemView.getContext(),
                                R.drawable.i_expand_more_24), null);
                this.showSpinner(new LocationSpinnerAdapter(this.itemView.getContext()), AppUtils.parseDigits(value));
                break;
            case OBSERVACIONES:
                this.textInputField.setVisibility(View.VISIBLE);
                // The notes field is stretched to its parent's height, and requestLayout applies
                // the new layout params.
                this.textInputField.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.textInputField.requestLayout();
                editField.setText(value);
                editFieldValid.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editField.setMaxLines(4);
                editField.requestLayout();
                break;
            default:
                this.textInputField.setVisibility(View.VISIBLE);
                editField.setText(value);
                break;
        }
    }

    /**
     * Replaces the choices by copying them into the holder's own list, so later changes to the
     * caller's list do not affect it.
     */
    public void addOptions(List<ValueOption> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public void setFieldListener(FieldListener listener) {
        this.listener = listener;
    }

    /**
     * One title is applied to all four widgets. A trailing "*" in it is what hasValidationError,
     * onClear, afterTextChanged and onFocusChange treat as the required marker.
     */
    public void setHint(String title) {
        this.textInputField.setHint(title);
        this.textInputFieldValid.setHint(title);
        this.spinner.setTextInputHint(title);
        this.searchableSpinner.setTextInputHint(title);
    }

    /**
     * A click on a date or attachment field that already has focus produces no new focus event.
     * Calling the focus handler here reopens the picker.
     */
    @OnClick
    public void onClickEvent(View view) {
        if (this.fieldKind == UserField.FECHA_NACIMIENTO || this.fieldKind == UserField.ATTACH_FILES) {
            if (view.hasFocus()) onFocusChange(view, true);
        }
    }

    /**
     * On focus gain, date fields open the picker and attachment fields launch the document intent
     * from the current activity. On focus loss, email and required fields are validated and sent
     * to the presenter only if they pass.
     */
    @OnFocusChange
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.fieldKind == UserField.FECHA_NACIMIENTO) {
            if (hasFocus) {
                DatePickerHelper calendar = new DatePickerHelper();
                calendar.setOnDateSetListener(this::setDate);
                calendar.show();
            }
        } else if (this.fieldKind == UserField.ATTACH_FILES) {
            if (hasFocus) {
                new OpenDocumentIntent(App.getCurrentActivity()).launch();
            }
        } else if (this.fieldKind == UserField.CORREO_ELECTRONICO) {
            if (!hasFocus) {
                if (!editField.getText().toString().isEmpty() && (!EmailValidator.isValidEmail(editField.getText().toString()) || !EmailValidator.endsWithAnySuffix(editField.getText().toString(), callback.getAdapter().getQuery()))) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                    this.notifyValueChanged();
                }
            }
        } else if (this.textInputField.getHint().toString().endsWith("*")) {
            if (!hasFocus) {
                if (this.editField.getText().toString().isEmpty()) {
                    this.textInputField.setError(this.textInputField.getHint());
                } else {
                    this.textInputField.setError(null);
                    this.notifyValueChanged();
                }
            }
        } else {
            // Fields that are neither email nor required send their text on every focus change,
            // both gain and loss.
            this.notifyValueChanged();
        }
        // The listener hears every focus change after the field-specific handling has run.
        if (this.listener != null) {
            this.listener.onFocusChanged(hasFocus);
        }
    }
}
