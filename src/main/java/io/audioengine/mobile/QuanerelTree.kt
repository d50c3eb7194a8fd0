/*
 * Timber tree that passes only ERROR-priority messages and writes them to Android Log under the
 * tag it is given.
 */
package io.audioengine.mobile

import android.util.Log
import timber.log.Timber

internal class QuanerelTree(private val loggingConfig: LoggingConfig) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag, message)
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority == Log.ERROR
    }

}
