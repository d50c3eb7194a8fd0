/*
 * Fetches the Firebase Cloud Messaging token asynchronously, saves it in AppPreferences and
 * reports it through a PushRegisterCallback. sync reuses that registration and reports either
 * outcome through one PushSyncCallback.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

import velvitro.reader.utils.AppPreferences;

/** Registers the device for push notifications: asks FCM for the token and stores it for the app's requests. */
public class PushInteract {

    public void register(PushRegisterCallback callback) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                AppPreferences.getInstance().setFirebaseAppToken(task.getResult());
                callback.onRegistered(task.getResult());
            } else {
                callback.onRegisterFailed();
            }
        });
    }

    /**
     * Success passes the token to onSynced and failure passes null, so a caller handles both
     * outcomes in one method.
     */
    public void sync(File selfPicture, PushSyncCallback callback) {
        register(new PushRegisterCallback() {
            @Override
            public void onRegistered(String token) {
                callback.onSynced(token);
            }

            @Override
            public void onRegisterFailed() {
                callback.onSynced(null);
            }
        });
    }
}
