/*
 * Returns the platform WebView's default user-agent string for a context.
 */
package app.web

import android.content.Context
import android.webkit.WebSettings

object UserAgent {

    @JvmStatic
    fun getUserAgent(context: Context): String{
        return WebSettings.getDefaultUserAgent(context)
    }
}
