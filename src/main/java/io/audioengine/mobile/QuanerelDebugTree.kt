/*
 * Timber DebugTree that writes only the library's own log lines and filters them by the configured
 * level. It also prefixes each tag with the application name and version from loggingConfig.
 */
package io.audioengine.mobile

import android.util.Log
import timber.log.Timber

internal class QuanerelDebugTree(private val loggingConfig: LoggingConfig) : Timber.DebugTree() {

    /**
     * Uses the full class name, package included, as the tag; isLoggable's package check depends
     * on this.
     */
    override fun createStackElementTag(element: StackTraceElement): String? {
        return String.format("%s", element.className)
    }

    /**
     * Levels are cumulative: WARNING passes ERROR and WARN but drops INFO, and VERBOSE passes
     * everything. Any other configured level drops all output. A null tag throws at the !!.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {

        if(!tag!!.contains("io.audioengine.mobile")) return false

        if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.ERROR) {
            if (priority == Log.ERROR) return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.WARNING) {
            if (priority == Log.ERROR || priority == Log.WARN) return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.INFO) {
            if (priority == Log.ERROR || priority == Log.WARN || priority == Log.INFO) return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.DEBUG) {
            if (priority == Log.ERROR || priority == Log.WARN || priority == Log.INFO || priority == Log.DEBUG) return true
        } else if (loggingConfig.audioEngineConfig.logLevel() == LogLevel.VERBOSE) {
            return true
        }

        return false
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A tag from class io.audioengine.mobile.Player becomes
        // "name/version/io.audioengine.mobile.Player".
        Log.println(priority, loggingConfig.applicationName + "/" + loggingConfig.applicationVersion + "/" + tag, message)
    }

}
