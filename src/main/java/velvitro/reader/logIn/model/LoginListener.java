package velvitro.reader.logIn.model;

import java.util.List;

import velvitro.reader.logIn.model.network.dto.DeviceActivation;

/**
 * Receives the outcome of a login made with the stored session (credentials, token)
 */
public interface LoginListener {

    void onLoginError(String error);

    default void onLoginError(String error, String received) {
        onLoginError(error);
    }

    default void onLoginSuccess() {
    }

    default void onNetworkError() {
    }

    /** the maximum number of active devices was reached */
    default void onUsersLoaded(List<DeviceActivation> users) {
    }

    /** no connection to log in with the stored session */
    default void onLoginNotAvailable() {
    }

    /** there is no stored session: the user has to log in */
    default void onSessionRequired() {
    }
}
