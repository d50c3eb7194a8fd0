package velvitro.reader.logIn.model;

import java.util.List;

import velvitro.reader.logIn.model.network.dto.DeviceActivation;

/**
 * Receives the outcome of a login request (LoginSubscriber)
 */
public interface LoginView {

    /** login (and device activation, when enabled) finished */
    void onActivationCompleted();

    void onLoginError(String error);

    /** the maximum number of active devices was reached: the active devices */
    void onProvidersReceived(List<DeviceActivation> devices);

    /** KRS error payload returned by the server */
    void onServerResponse(String response);

    /** login error with a link to more information */
    void onCredentialError(String error, String url);
}
