/*
 * Callbacks a presenter uses to drive the user-data screen's loading state, results and save
 * button.
 */
package velvitro.reader.userData.view;

public interface UserDataView {
    void showLoading();

    void showPasswordChangedDialog();

    void showFailure();

    void hideLoading();

    void showError();

    void showDataSavedDialog();

    void setSaveEnabled(boolean enabled);
}
