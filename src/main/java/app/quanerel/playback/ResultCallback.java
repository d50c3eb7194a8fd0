package app.quanerel.playback;

/**
 * Outcome of preparing the Findaway audio engine for a loan (session initialised or not).
 */
public interface ResultCallback {

    void onSuccess();

    void onFailure(String msg);
}
