/*
 * Two outcomes of a logout: success, or failure with a message.
 */
package velvitro.reader.logIn.model;

public interface LogoutListener {

    void onError(String errorMessage);

    void onSuccess();
}
