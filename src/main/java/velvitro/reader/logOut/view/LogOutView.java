/*
 * Callbacks through which the logout screen is told to show progress, errors, a confirmation
 * dialog, or to navigate away.
 */
package velvitro.reader.logOut.view;

public interface LogOutView {

    void showProgress();

    void hideProgress();

    void showError();

    void goBack2();

    void navigateToLogin();

    void showLogoutConfirmation();

    void onLogout();
}
