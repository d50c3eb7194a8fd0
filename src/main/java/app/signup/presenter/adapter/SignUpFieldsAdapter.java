/*
 * Builds the sign-up form for the library chosen in the spinner and reads it back for submission.
 * loadFields splits that library's configured fields into visible rows and hidden parameters that
 * are sent with their default values. It then re-attaches the adapter to the RecyclerView captured
 * on attach. Binding sets each row's label, options and initial value. collectValues merges the
 * hidden parameters, the library code and the values read from the visible rows, and focus and
 * edit events go back to the presenter to refresh the submit button.
 */
package app.signup.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.signup.presenter.SignUpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.signUp.model.network.request.RegisterParam;
import velvitro.reader.signUp.presenter.adapters.model.SignUpFieldRowViewHolder;
import velvitro.reader.userData.view.fields.UserField;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.signup.options.IdentityType;

public class SignUpFieldsAdapter extends RecyclerView.Adapter<SignUpFieldRowViewHolder> {

    /**
     * Set in onAttachedToRecyclerView; loadFields, hasInvalidFields, collectValues, attachFile and
     * setFieldValue all read rows through it, so the adapter must be attached before any of them
     * is called.
     */
    private RecyclerView recyclerView;
    /**
     * Rows shown in the form, in configured order; an index in this list is the row's adapter
     * position.
     */
    private List<AppConfig.FormParameter> visibleFields = new ArrayList<>();
    /**
     * Hidden parameters sent with their defaults; this is null until loadFields runs.
     */
    private List<RegisterParam> formFields;
    private String libraryCode = "";
    /**
     * Standard types marked for sign-up are hidden and sent with their default value instead of
     * being shown.
     */
    private Integer[] standardFieldTypes = {1, 2, 3, 5, 6, 7, 10, 12, 13, 14, 15, 19, 36, 37, 38, 39, 40, 46, 47};
    /**
     * Of the user type fields marked for sign-up, only the first is shown; later ones are handled
     * like standard types.
     */
    private Integer[] specialFieldTypes = {41, 42, 43, 48};
    /**
     * Default of the VALUE_ALIAS field, preselected in the external identifier row; loadFields
     * does not reset it.
     */
    private String valueAlias = "";
    private boolean userTypeAdded = false;
    /**
     * Option index chosen for each parameter type, set by selectOption and matched against value
     * map parent ids.
     */
    private HashMap<Integer, Integer> selectedValues = new HashMap<>();
    private String validDomains = "";
    private final List<AppConfig.RegisterOption> libraries;
    private SignUpPresenter presenter;

    public SignUpFieldsAdapter(List<AppConfig.RegisterOption> libraries, SignUpPresenter presenter) {
        this.libraries = libraries;
        this.presenter = presenter;
    }

    /**
     * Picks the value map whose parent id equals the index stored for this field's type, so a
     * stored 2 selects the map with parent id 2. If nothing is stored or no map matches, it falls
     * back to the first map.
     */
    private List<AppConfig.FormParameter.ValueOption> getFieldOptions(AppConfig.FormParameter field) {
        if (selectedValues.get(field.getParameterType()) == null) {
            return field.getValueMaps().get(0).getValues();
        }

        for (AppConfig.FormParameter.ParameterValueMap valueMap : field.getValueMaps()) {
            if (valueMap.getParentId().intValue() == selectedValues.get(field.getParameterType()).intValue()) {
                return valueMap.getValues();
            }
        }

        return field.getValueMaps().get(0).getValues();
    }


    /**
     * Arrays.asList over the Integer array lets contains compare the autoboxed int by value.
     */
    private boolean isSpecialType(int parameterType) {
        return Arrays.asList(specialFieldTypes).contains(parameterType);
    }

    private boolean isStandardType(int type) {
        return Arrays.asList(standardFieldTypes).contains(type);
    }

    /**
     * Only losing focus on a mandatory field refreshes the submit state.
     */
    private void onFieldFocusChanged(boolean mandatory, boolean hasFocus) {
        if (!hasFocus) {
            if (mandatory && presenter != null) {
                presenter.updateSubmitState();
            }
        }
    }

    public String getValidDomains() {
        return validDomains;
    }

    /**
     * Any row without a view holder, for example one scrolled out of view, counts as invalid, so
     * submission stays disabled until every row is laid out and valid.
     */
    public boolean hasInvalidFields() {
        for (int i = 0; i < getItemCount(); i++) {
            SignUpFieldRowViewHolder fieldRow = (SignUpFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (fieldRow == null || fieldRow.isInvalid()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(SignUpFieldRowViewHolder holder, int position) {
        AppConfig.FormParameter field = visibleFields.get(position);
        int fieldType = field.getParameterType();
        // A type outside the UserField range leaves the row unbound, because the type is used
        // below as an index into UserField.values().
        if (UserField.values().length <= fieldType) return;
        holder.itemView.setTag(fieldType);
        // The external identifier and password rows are mandatory whatever the configuration says.
        boolean mandatory = field.isObligatorio() || field.getParameterType() == UserField.IDENTIFICADOR_EXTERNO.getValue() || field.getParameterType() == UserField.CONTRASENNA.getValue();
        holder.setListener2((f) -> onFieldFocusChanged(mandatory, f));
        // The external identifier's label comes from the identity type coded in its default value
        // before any ';', so "5;abc" uses parseDigits("5"). A CODIGO field uses its non-empty
        // default value as its label, and every other field uses its UserField label.
        String fieldName = fieldType == UserField.IDENTIFICADOR_EXTERNO.getValue() ? App.getStringRes(IdentityType.fromCode(AppUtils.parseDigits(field.getDefaultValue().contains(";") ? field.getDefaultValue().substring(0, field.getDefaultValue().indexOf(";")) : field.getDefaultValue())).getLabelRes()) :
                fieldType == UserField.CODIGO.getValue() ? ((field.getDefaultValue() != null && !field.getDefaultValue().isEmpty()) ? field.getDefaultValue() : UserField.getLabel(field.getParameterType()))
                        : UserField.getLabel(field.getParameterType());
        // Mandatory rows get " *" appended to the hint.
        holder.setFieldHint(fieldName.concat(mandatory ? " *" : ""));
        if (field.getValueMaps() != null && field.getValueMaps().size() > 0) {
            holder.addOptions(getFieldOptions(field));
            // A non-null child parameter type is used as the initial selected index; otherwise the
            // index is 0.
            holder.setSelectedIndex(field.getChildParameterType() != null ? Integer.parseInt(String.valueOf(field.getChildParameterType())) : 0);
        }
        holder.configureField(UserField.values()[fieldType], field.getDefaultValue());
        // The identifier row is preselected with the alias; other rows get their non-empty default
        // as text.
        if (field.getParameterType() == UserField.IDENTIFICADOR_EXTERNO.getValue()) {
            holder.setSelectedValue(valueAlias);
        } else {
            if (field.getDefaultValue() != null && !field.getDefaultValue().isEmpty()) {
                holder.setEditText(field.getDefaultValue());
            }
        }
    }

    @Override
    public SignUpFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate a new view hierarchy from the specified xml resource.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_up_register_field, parent, false);
        return new SignUpFieldRowViewHolder(view, presenter);
    }

    @Override
    public int getItemCount() {
        return visibleFields.size();
    }

    public ArrayList<RegisterParam> collectValues() {
        // Starts from the hidden parameters plus a CODIGO entry for the chosen library, then adds
        // entries for each visible row that has a view holder.
        ArrayList<RegisterParam> values = new ArrayList<>(formFields);
        values.add(new RegisterParam("CODIGO", libraryCode));
        for (int i = 0; i < getItemCount(); i++) {
            SignUpFieldRowViewHolder fieldRow = (SignUpFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (fieldRow != null && fieldRow.getFieldValue() != null) {
                String fieldValue = fieldRow.getFieldValue();
                RegisterParam resultField = new RegisterParam(fieldRow.getDisplayValue(), fieldValue);
                if (resultField.getType() != null && !resultField.getType().isEmpty() && !resultField.getValue().isEmpty()) {
                    values.add(new RegisterParam(fieldRow.getDisplayValue(), fieldValue));
                    if (fieldRow.getDisplayValue().equals(UserField.IDENTIFICADOR_EXTERNO.getConstantName()) && fieldValue.contains("10#_#")) {
                        values.add(new RegisterParam(UserField.CORREO_ELECTRONICO.getConstantName(), fieldValue.replace("10#_#", "")));
                    }
                }
            } else if (fieldRow != null) {
                RegisterParam resultField = new RegisterParam(fieldRow.getDisplayValue(), null);
                if (resultField.getType() != null && !resultField.getType().isEmpty()) {
                    values.add(resultField);
                }
            }
        }

        return values;
    }

    /**
     * Puts the file into the first row found whose tag equals the ATTACH_FILES type;
     * onBindViewHolder sets that tag.
     */
    public void attachFile(String uri) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            SignUpFieldRowViewHolder fieldRow = (SignUpFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (fieldRow != null) {
                Object fieldTag = fieldRow.itemView.getTag();
                if (fieldTag instanceof Integer && (Integer) fieldTag == UserField.ATTACH_FILES.getValue()) {
                    fieldRow.setAttachedFile(new File((uri)));
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds both lists for the register option whose name matches libraryItem, ignoring case,
     * and keeps libraryCode for the CODIGO entry. A null libraryItem matches no option and leaves
     * both lists empty.
     */
    public void loadFields(String libraryItem, String libraryCode) {
        this.libraryCode = libraryCode;
        formFields = new ArrayList<>();
        visibleFields = new ArrayList<>();
        // Reset so that this library's first user type field is shown again.
        userTypeAdded = false;
        for (AppConfig.RegisterOption library : libraries) {
            if (libraryItem != null && library.getName().equalsIgnoreCase(libraryItem)) {
                for (AppConfig.FormParameter field : library.getFields()) {
                    if (field.getParameterType() == UserField.VALUE_ALIAS.getValue()) {
                        valueAlias = field.getDefaultValue();
                    }
                    // Fields marked for sign-up are shown unless they are a standard type or a
                    // later user type.
                    if (field.isAlta()) {
                        if (isStandardType(field.getParameterType()) || isSpecialType(field.getParameterType())) {
                            if (isSpecialType(field.getParameterType()) && !userTypeAdded) {
                                // Only the first user type field is shown, with a default value
                                field.setDefaultValue(App.getStringRes(R.string.SIGNUP_I_AM_USER));
                                visibleFields.add(field);
                                userTypeAdded = true;
                            } else {
                                if (field.getDefaultValue() != null && !field.getDefaultValue().isEmpty()) {
                                    // Hidden defaults are keyed by the UserField constant at that
                                    // type's index.
                                    formFields.add(new RegisterParam(UserField.values()[(field.getParameterType())].toString(), field.getDefaultValue()));
                                    if (field.getParameterType() == UserField.VALID_DOMAINS.getValue()) {
                                        // The valid domains default is also kept for
                                        // getValidDomains.
                                        setValidDomains(field.getDefaultValue());
                                    }
                                }
                            }

                        } else {
                            visibleFields.add(field);
                        }
                    } else {
                        // Fields not marked for sign-up are still sent with a non-empty default,
                        // except those of type 3.
                        if (field.getDefaultValue() != null && !field.getDefaultValue().isEmpty() && field.getParameterType() != 3) {
                            formFields.add(new RegisterParam(UserField.values()[(field.getParameterType())].toString(), field.getDefaultValue()));
                        }
                    }
                }
            }
        }
        // Setting null and then this adapter again drops every row and rebinds from the new lists.
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(this);
    }

    public void setValidDomains(String validDomains) {
        this.validDomains = validDomains;
    }

    public void setLoading(boolean isLoading) {
        if (presenter != null) presenter.setLoading(isLoading);
    }

    public void onFieldsChanged() {
        if (presenter != null) {
            presenter.updateSubmitState();
        }
    }

    /**
     * Stores the index under the parent type, then rebinds the row at the given position so
     * getFieldOptions picks the matching value map.
     */
    public void selectOption(int optionIndex, int parentType, int position) {
        selectedValues.put(parentType, optionIndex);
        notifyItemChanged(position);
    }

    /**
     * Finds the first visible field of that type, whose list index is its adapter position; a row
     * without a view holder is left unchanged.
     */
    public void setFieldValue(int parameterType, String value) {
        int pos = 0;
        for (AppConfig.FormParameter parameter : visibleFields) {
            if (parameter.getParameterType() == parameterType) {
                SignUpFieldRowViewHolder fieldRow = (SignUpFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                if (fieldRow != null) {
                    fieldRow.setEditText(value);
                }
                break;
            }
            pos++;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

}
