package app.push;

/** Outcome of the push (FCM) registration. */
public interface PushRegisterCallback {

    void onRegistered(String token);

    void onRegisterFailed();
}
