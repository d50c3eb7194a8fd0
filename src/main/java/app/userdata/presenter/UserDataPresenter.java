/*
 * Drives the user-data screen: it builds the UserFieldsAdapter, writes edited values into a
 * PatronInfo loaded from AppPreferences, and saves it through UserInfoUpdater while showing and
 * hiding loading on the UserDataView. saveFields stores the returned patron, and saveUser also
 * sends passwords and the session id. updateSaveButton enables saving only while the adapter
 * reports no validation errors.
 */
package app.userdata.presenter;

import app.patron.data.InfoCallback;
import app.patron.data.UserInfoCallback;
import app.patron.data.UserInfoUpdater;
import app.userdata.adapter.UserFieldsAdapter;

import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.userData.view.UserDataView;
import velvitro.reader.userData.view.fields.UserField;
import velvitro.reader.utils.AppPreferences;

public class UserDataPresenter {

    private final UserDataView view;
    private UserFieldsAdapter adapter;

    private UserInfoUpdater infoUpdater;
    /**
     * Replaced in the constructor by the stored patron response; all setters and saves act on that
     * object.
     */
    private PatronInfo user = new PatronInfo();

    public UserDataPresenter(UserDataView view) {
        this.view = view;
        this.infoUpdater = new UserInfoUpdater();
        this.user = AppPreferences.getInstance().getPatronsResponse();
    }

    /**
     * Must be called before saveFields or updateSaveButton, which use adapter without creating it.
     */
    public UserFieldsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserFieldsAdapter(this, infoUpdater.getMaxItems());
        }
        return adapter;
    }

    public void setFieldValue(String value, int fieldType) {
        // Types without a case are ignored; a type outside UserField's range throws
        // ArrayIndexOutOfBoundsException.
        switch (UserField.values()[fieldType]) {
            case NOMBRE: user.setName(value); break;
            case OBSERVACIONES: user.setObservations(value); break;
            case FOTO: user.setPhoto(value); break;
            case SEXO: user.setGender(value); break;
            case FECHA_NACIMIENTO:user.setBirthDate(value); break;
            case PAIS_ORIGEN:
            case PAIS: user.setCountry(value); break;
            case BIBLIOTECA_REFERENCIA: user.setReferenceLibrary(value); break;
            case TIPO_DIRECCION: user.setAddressType(value); break;
            case NOMBRE_CONTACTO: user.setContactName(value); break;
            case DIRECCION:  user.setAddress(value); break;
            case CODIGO_POSTAL:  user.setPostalCode(value); break;
            case POBLACION:  user.setCity(value); break;
            case PROVINCIA: user.setProvince(value); break;
            case TELEFONO:  user.setPhone(value); break;
            case FAX:  user.setFax(value); break;
            case CORREO_ELECTRONICO: user.setEmail(value); break;
            case ANNO_ACADEMICO:  user.setAcademicYear(value); break;
            case CENTRO:  user.setCenter(value); break;
            case DEPARTAMENTO:  user.setDepartment(value); break;
            case CICLO_FORMATIVO:  user.setTrainingCycle(value); break;
            case CURSO: user.setCourse(value); break;
            case GRUPO_DEL_CURSO: user.setCourseGroup(value); break;
            case EMPRESA:  user.setCompany(value); break;
            case PUESTO:  user.setJobPosition(value); break;
            default: break;
        }
    }

    public void saveFields() {
        view.showLoading();
        // Clears focus on the visible rows that have a value before the request is sent.
        adapter.clearErrors();
        // Goes through saveUserInfo, so the returned patron is stored in AppPreferences before
        // onSuccess.
        infoUpdater.saveUserInfo(user, new UserInfoCallback() {
            @Override
            public void onSuccess() {
                view.hideLoading();
                view.showDataSavedDialog();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError();
            }
        });
    }

    public void saveUser(String newPassword, String oldPassword) {
        view.showLoading();
        // Passwords and the session id are set on the same patron object before the request;
        // saveInfo does not store the reply.
        user.setNewPassword(newPassword);
        user.setOldPassword(oldPassword);
        user.setSessionId(AppPreferences.getInstance().getSessionId());
        infoUpdater.saveInfo(user, new InfoCallback() {
            @Override
            public void onSuccess() {
                view.hideLoading();
                view.showPasswordChangedDialog();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showFailure();
            }
        });
    }

    public void setAccepted(boolean accepted) {
        user.setAccepted(accepted);
    }

    public void updateSaveButton() {
        // Only rows with a current view holder are checked, as in UserFieldsAdapter.hasErrors.
        view.setSaveEnabled(!adapter.hasErrors());
    }
}
