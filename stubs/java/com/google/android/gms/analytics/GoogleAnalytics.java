// Stand-in for Google Analytics of play-services-analytics (not served here): only the members this app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** The app only asks for the instance at start-up; nothing is tracked in this build. */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }
}
