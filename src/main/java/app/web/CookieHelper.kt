/*
 * Wraps the WebView CookieManager. On creation it enables cookies, sets a panel-closed cookie for
 * the client URL from the injected settings and flushes to storage. setCookie records the expiry
 * of AWSALB cookies in both preference stores before handing the value to CookieManager. The
 * cookies property reads back whatever is stored for the opac URL. The class also clears cookies
 * and reports whether a network with WiFi, cellular or VPN transport is active.
 */
package app.web

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import app.prefs2.AppPreferences as AppSettings
import java.text.SimpleDateFormat
import java.util.Locale
import velvitro.reader.utils.AppPreferences
import org.koin.java.KoinJavaComponent.inject

class CookieHelper(private val context : Context) {

    private val cookieManager: CookieManager = CookieManager.getInstance()

    /**
     * Resolved from Koin on the first read of value, which happens during init.
     */
    private val settings : Lazy<AppSettings> = inject(AppSettings::class.java)

    init {
        cookieManager.setAcceptCookie(true)
        // Marks the cookie panel as already closed
        setCookie(settings.value.clientUrl ?: "", "cookiesPanelInfoClosed=true;")

        flushCookies()
    }

    val cookies: String
        get() = cookieManager.getCookie(AppPreferences.getInstance().opacUrl) ?: ""

    fun flushCookies(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush()
        } else {
            CookieSyncManager.createInstance(context)
            CookieSyncManager.getInstance().sync()
        }
    }

    /**
     * Stores the cookies for the domain. For an AWSALB cookie the expiry date
     * is saved first; for a JSESSIONID cookie only the part before the first ';' is kept.
     */
    fun setCookie(domain: String, cookies: String) {
        if (cookies.contains("AWSALB")) {
            try {
                // The date sits between "Expires=", which is 8 characters long (hence the +8), and
                // "; Path". If either marker is absent, the substring call throws and the
                // exception is caught below.
                val afterIndex = cookies.indexOf("Expires=", 0, false)
                val beforeIndex = cookies.indexOf("; Path", 0, false)
                val expiredDateString = cookies.substring(afterIndex + 8, beforeIndex)

                val parsedDate = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(expiredDateString)
                if (parsedDate != null) {
                    settings.value.setCookieExpiredDate(parsedDate.time)
                    AppPreferences.getInstance().cookieExpiredDate = parsedDate.time
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (cookies.contains("JSESSIONID") && cookies.contains(";")) {
            // Only the name=value pair before the first ';' is kept, so "JSESSIONID=ab; Path=/"
            // stores "JSESSIONID=ab".
            cookieManager.setCookie(domain, cookies.split(";")[0])
        } else {
            cookieManager.setCookie(domain, cookies)
        }
    }

    fun clearCookies(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            CookieManager.getInstance().removeAllCookie()
        }
    }

    @Suppress("DEPRECATION")
    fun hasNetworkConnection(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            if (networkCapabilities != null) {
                // Any other transport, such as ethernet, counts as no connection.
                return (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            }
            return false
        }
        else {
            // Older versions only check that some network is active, not its type.
            return connectivityManager.activeNetworkInfo != null
        }
    }

}
