/*
 * Lists the editable profile fields from the first registration option of the stored app
 * configuration and binds each one to a row holder that shows a hint, optional choices and the
 * patron's current value. loadFields filters the fields once, at construction. onBindViewHolder
 * then reads that list, the patron cached at creation and the selectedOptions map, which
 * setSelectedOption fills so a row's choice list can be rebuilt when it is bound again.
 * clearErrors and hasErrors look only at rows the attached RecyclerView currently holds, so
 * onAttachedToRecyclerView must have run first.
 */
package app.userdata.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.userdata.presenter.UserDataPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.userData.presenter.adapter.model.UserFieldRowViewHolder;
import velvitro.reader.userData.view.fields.UserField;
import velvitro.reader.utils.AppPreferences;

public class UserFieldsAdapter extends RecyclerView.Adapter<UserFieldRowViewHolder> {

    private final UserDataPresenter presenter;
    /**
     * Filled only by loadFields, in configuration order; adapter positions index this list
     * directly.
     */
    private final List<AppConfig.FormParameter> fields = new ArrayList<>();

    // parameter types that are not listed for editing
    private final Integer[] ignoredFieldIds = {0, 11, 1, 2, 3, 5, 6, 7, 10, 12, 13, 14, 15, 19, 36, 37, 38, 39, 40, 46, 47};

    /**
     * Read once when the adapter is built; when it is null, every row shows the field's default
     * value instead.
     */
    private final PatronInfo user = AppPreferences.getInstance().getPatronsResponse();
    /**
     * Maps a field's parameter type to the option index chosen for it; getOptionValues compares
     * that index with each value map's parent id.
     */
    private final HashMap<Integer, Integer> selectedOptions = new HashMap<>();
    private String query = "";
    private RecyclerView recyclerView;

    /**
     * Fields are loaded before stable ids are switched on. Because getItemId returns the parameter
     * type, two fields with the same type would share an id.
     */
    public UserFieldsAdapter(UserDataPresenter presenter, int maxItems) {
        this.presenter = presenter;
        loadFields();
        setHasStableIds(true);
    }

    @Override
    public UserFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sign_up_register_field, parent, false);
        return new UserFieldRowViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(UserFieldRowViewHolder holder, int position) {
        // Skips positions past the end of the field list, so a stale bind does nothing.
        if (fields.size() > position) {
            AppConfig.FormParameter field = fields.get(position);
            int fieldType = field.getParameterType();
            boolean obligatory = field.isObligatorio();

            // The type doubles as an index into UserField.values(), so it must be below the
            // constant count. External-id and password rows get no tag, listener, hint or value
            // here.
            if (UserField.values().length > fieldType &&
                    fieldType != UserField.IDENTIFICADOR_EXTERNO.getValue() &&
                    fieldType != UserField.CONTRASENNA.getValue()) {
                holder.itemView.setTag(fieldType);
                // Leaving an obligatory field asks the presenter to re-evaluate the save button.
                holder.setFieldListener(hasFocus -> onFocusChanged(obligatory, hasFocus));

                // The hint falls back to the field's label when the default value is null or
                // empty; obligatory fields get " *" appended, e.g. "label *".
                String hint = field.getDefaultValue() == null ||
                        field.getDefaultValue().isEmpty() ||
                        field.getParameterType() == UserField.IDENTIFICADOR_EXTERNO.getValue() ?
                        UserField.getLabel(fieldType) : field.getDefaultValue();
                holder.setHint(hint + (field.isObligatorio() ? " *" : ""));

                if (field.getValueMaps() != null && field.getValueMaps().size() > 0) {
                    holder.addOptions(getOptionValues(field));
                    // The initial choice comes from the child parameter type, parsed through its
                    // string form, and is 0 when that is absent.
                    holder.setSelectedIndex(field.getChildParameterType() != null ?
                            Integer.parseInt(String.valueOf(field.getChildParameterType())) : 0);
                }
                holder.bind(UserField.values()[fieldType], getFieldValue(field, fieldType));
            }
        }
    }

    /**
     * Reacts only to focus loss on obligatory fields; gaining focus or blurring an optional field
     * does nothing.
     */
    private void onFocusChanged(boolean obligatory, boolean hasFocus) {
        if (!hasFocus && obligatory) {
            if (presenter != null) presenter.updateSaveButton();
        }
    }

    /**
     * Records the choice under the field type and then rebinds the row at the given position,
     * whose options are recomputed from the new choice.
     */
    public void setSelectedOption(int selectedIndex, int fieldType, int position) {
        selectedOptions.put(fieldType, selectedIndex);
        notifyItemChanged(position);
    }

    /**
     * With no choice stored, returns the first value map's options. Otherwise it returns the map
     * whose parent id equals the stored index: stored index 2 with maps of parent ids 1 and 2
     * yields the second map. If nothing matches, it falls back to the first map.
     */
    private List<AppConfig.FormParameter.ValueOption> getOptionValues(AppConfig.FormParameter field) {
        if (selectedOptions.get(field.getParameterType()) == null) {
            return field.getValueMaps().get(0).getValues();
        }
        for (AppConfig.FormParameter.ParameterValueMap valueMap : field.getValueMaps()) {
            if (valueMap.getParentId().intValue() == selectedOptions.get(field.getParameterType()).intValue()) {
                return valueMap.getValues();
            }
        }
        return field.getValueMaps().get(0).getValues();
    }

    private void loadFields() {
        // Only the first registration option is read; an empty option list leaves the adapter with
        // no rows.
        if (AppPreferences.getInstance().getConfiguration().getRegisterOptions().size() > 0) {
            for (AppConfig.FormParameter field : AppPreferences.getInstance().getConfiguration().getRegisterOptions().get(0).getFields()) {
                // A field is kept only if it is modifiable, has a non-empty label and its type is
                // not in ignoredFieldIds.
                if (field.isModificacion() && !UserField.getLabel(field.getParameterType()).isEmpty() &&
                        !isIgnoredField(field.getParameterType())) {
                    fields.add(field);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public long getItemId(int position) {
        return fields.get(position).getParameterType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so clearErrors and hasErrors can look up the holders that are currently bound.
        this.recyclerView = recyclerView;
    }

    private boolean isIgnoredField(int parameterType) {
        // The int is boxed to Integer, and List.contains compares it with equals against the boxed
        // array entries.
        return Arrays.asList(ignoredFieldIds).contains(parameterType);
    }

    private String getFieldValue(AppConfig.FormParameter field, int fieldType) {
        // Maps each field kind to the matching patron property, using the field's default value
        // when no patron is stored.
        switch (UserField.values()[fieldType]) {
            case NOMBRE:
                return user == null ? field.getDefaultValue() : user.getName();
            case SEXO: return user == null ? field.getDefaultValue() : user.getGender();
            case FECHA_NACIMIENTO:
                return user == null ? field.getDefaultValue() : user.getBirthDate();
            case PAIS:
                return user == null ? field.getDefaultValue() : user.getCountry();
            case PAIS_ORIGEN:
                return user == null ? field.getDefaultValue() : user.getCountryOfOrigin();
            // Both constants in a pair read the same patron property, as CENTRO and CURSO do
            // below.
            case POBLACION: case POBLACION_MINISTERIO_COLOMBIA:
                return user == null ? field.getDefaultValue() : user.getCity();
            case PROVINCIA: case PROVINCIA_MINISTERIO_COLOMBIA:
                return user == null ? field.getDefaultValue() : user.getProvince();
            case TIPO_DIRECCION:
                return user == null ? field.getDefaultValue() : user.getAddressType();
            case NOMBRE_CONTACTO:
                return user == null ? field.getDefaultValue() : user.getContactName();
            case CODIGO_POSTAL:
                return user == null ? field.getDefaultValue() : user.getPostalCode();
            case TELEFONO:
                return user == null ? field.getDefaultValue() : user.getPhone();
            case FAX:
                return user == null ? field.getDefaultValue() : user.getFax();
            case CORREO_ELECTRONICO:
                return user == null ? field.getDefaultValue() : user.getEmail();
            case EMPRESA:
                return user == null ? field.getDefaultValue() : user.getCompany();
            case DIRECCION:
                return user == null ? field.getDefaultValue() : user.getAddress();
            case ANNO_ACADEMICO:
                return user == null ? field.getDefaultValue() : user.getAcademicYear();
            case CENTRO: case CENTRO_MINISTERIO_COLOMBIA:
                return user == null ? field.getDefaultValue() : user.getCenter();
            case CURSO: case CURSO_MINISTERIO_COLOMBIA:
                return user == null ? field.getDefaultValue() : user.getCourse();
            case DEPARTAMENTO:
                return user == null ? field.getDefaultValue() : user.getDepartment();
            case GRUPO_DEL_CURSO: case GRUPO:
                return user == null ? field.getDefaultValue() : user.getCourseGroup();
            case OBSERVACIONES:
                return user == null ? field.getDefaultValue() : user.getObservations();
            case CICLO_FORMATIVO:
                return user == null ? field.getDefaultValue() : user.getTrainingCycle();
            // Always shows the configured default, even when patron data exists.
            case BIBLIOTECA_REFERENCIA:
                return field.getDefaultValue();
            case PUESTO:
                return user == null ? field.getDefaultValue() : user.getJobPosition();
            case ROL:
                return user == null ? field.getDefaultValue() : user.getRole();
            case SEXO_MINISTERIO_COLOMBIA:
                return user == null ? field.getDefaultValue() : user.getGender();
            // Any kind without a case here shows its default value.
            default: return field.getDefaultValue();
        }
    }

    public void clearErrors() {
        // Rows without a bound holder return null and are skipped, so only visible rows with a
        // non-null value lose focus.
        for (int i = 0; i < getItemCount(); i++) {
            UserFieldRowViewHolder holder = ((UserFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i));
            if (holder != null && holder.getValue() != null) {
                holder.clearFocus();
            }

        }
    }

    public boolean hasErrors() {
        for (int i = 0; i < getItemCount(); i++) {
            // Returns true at the first bound row that reports a validation error; rows with no
            // holder count as valid.
            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof UserFieldRowViewHolder) {
                UserFieldRowViewHolder holder = ((UserFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i));
                if (holder != null && holder.hasValidationError()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getQuery() {
        return query;
    }

}
