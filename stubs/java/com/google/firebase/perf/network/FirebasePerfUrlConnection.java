// Stand-in for Firebase Performance (not served here): only the members this app calls.
package com.google.firebase.perf.network;

import java.net.URLConnection;

/** Nothing is measured in this build: the connection is handed back as it is. */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
