package velvitro.reader.logIn.model;

import java.util.List;

import velvitro.reader.logIn.model.models.ClientLibrary;

/**
 * Receives the library directory and the external (SSO) login steps
 */
public interface LoginInteractCallback {

    void onLibrariesReceived(List<ClientLibrary> libraries);

    /** the login page of the external identity provider */
    void onSsoRedirect(String url);

    void onLoginStarted();

    void onNetworkError(String error);
}
