package velvitro.reader.logIn.model;

/**
 * Receives the result of an OAuth access token refresh
 */
public interface TokenView {

    void onTokenReceived(String accessToken);

    void onTokenError(String error);
}
