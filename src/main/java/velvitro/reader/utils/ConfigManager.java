/*
 * Forwards typed events to the analytics helper by enum name once init has stored the application
 * context; before init, logEvent drops events silently.
 */
package velvitro.reader.utils;

import android.content.Context;

import velvitro.reader.utils.analytics.AnalyticsHelper;

/*
 * Remote event logging, switched on by the library parameters (configEnabled / loggingEnabled).
 */
public class ConfigManager {

    public enum LogEventType {
        DOWNLOAD_EVENT,
        READING_EVENT
    }

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void logEvent(LogEventType type) {
        if (appContext == null) return;
        AnalyticsHelper.getInstance().logEvent(type.name());
    }
}
