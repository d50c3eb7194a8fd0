package velvitro.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Local usage counters (downloads, reading sessions) kept for the rate-the-app prompt (R.bool.rateApp).
 */
public class Analytics {

    private static final String PREFERENCES_NAME = "app_usage_analytics";
    private static final String COUNT_SUFFIX = "_count";
    private static final String START_SUFFIX = "_start";
    private static final String DURATION_SUFFIX = "_duration";

    public enum AnalyticsEvent {
        DOWNLOAD_EVENT,
        READING_EVENT
    }

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Counts one occurrence of the event and marks its start time.
     */
    public static void trackEvent(AnalyticsEvent event) {
        if (prefs == null) return;
        String key = event.name();
        prefs.edit()
                .putInt(key + COUNT_SUFFIX, prefs.getInt(key + COUNT_SUFFIX, 0) + 1)
                .putLong(key + START_SUFFIX, System.currentTimeMillis())
                .apply();
    }

    /**
     * Closes a timed event: adds the time since its start (or counts it when it was never started).
     */
    public static void endEvent(AnalyticsEvent event) {
        if (prefs == null) return;
        String key = event.name();
        long start = prefs.getLong(key + START_SUFFIX, 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (start > 0) {
            editor.putLong(key + DURATION_SUFFIX, prefs.getLong(key + DURATION_SUFFIX, 0) + (System.currentTimeMillis() - start));
        } else {
            editor.putInt(key + COUNT_SUFFIX, prefs.getInt(key + COUNT_SUFFIX, 0) + 1);
        }
        editor.remove(key + START_SUFFIX).apply();
    }
}
