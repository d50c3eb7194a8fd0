package app.push;

/** Told when the push token has been stored again. */
public interface PushSyncCallback {

    void onSynced(String result);
}
