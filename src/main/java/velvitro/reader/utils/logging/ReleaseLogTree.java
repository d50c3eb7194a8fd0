package velvitro.reader.utils.logging;

import android.util.Log;

import velvitro.reader.utils.analytics.CrashReporter;

public class ReleaseLogTree extends timber.log.Timber.Tree {
    /**
     * Forwards every message above debug level to the crash reporter.
     */
    @Override protected void log(int priority, String tag, String message, Throwable t) {
        if (priority != Log.VERBOSE && priority != Log.DEBUG) {
            CrashReporter.logError(tag,message);
        }
    }
}
