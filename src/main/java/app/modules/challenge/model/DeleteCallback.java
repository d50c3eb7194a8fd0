/*
 * Reports whether a delete succeeded. Neither outcome carries any data.
 */
package app.modules.challenge.model;

public interface DeleteCallback {

    void onSuccess();

    void onError();
}
