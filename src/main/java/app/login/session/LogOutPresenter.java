package app.login.session;

/**
 * Receives the end of a logout (server logout, device deactivation, session cleared)
 */
public interface LogOutPresenter {

    void onSuccess();

    void onError(String error);
}
