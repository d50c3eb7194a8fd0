/*
 * Reports the result of a sign-up request as a failure or a success message.
 */
package app.signup.model;

public interface SignUpListener {
    void onFailure(String msg);
    void onSuccess(String msg);
}
