/*
 * Reports a save's outcome: success, or failure with an error message.
 */
package app.patron.data;

public interface InfoCallback {
    void onSuccess();

    void onFailure(String error);

}
