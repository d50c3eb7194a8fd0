/*
 * Reports whether saving user info succeeded, or failed with a message.
 */
package app.patron.data;

public interface UserInfoCallback {
    void onSuccess();

    void onFailure(String error);
}
