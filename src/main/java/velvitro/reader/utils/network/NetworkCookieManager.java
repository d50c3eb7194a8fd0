/*
 * Wraps the WebView CookieManager and adds static network checks that query ConnectivityManager or
 * WifiManager afresh on each call. A new instance turns cookie acceptance on, stores a fixed
 * cookie for the library URL and flushes it to storage. addCookie records the expiry of AWSALB
 * cookies in AppPreferences before storing them. getLoadBalancerCookie reads the load balancer
 * cookie's value back from the cookies held for the OPAC URL.
 */
package velvitro.reader.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppPreferences;

public class NetworkCookieManager {

    private final CookieManager cookieManager = CookieManager.getInstance();

    public NetworkCookieManager() {
        cookieManager.setAcceptCookie(true);
        addCookie(AppPreferences.getInstance().getLibraryUrl(), "cookiesPanelInfoClosed=true;");
        flushCookies();
    }

    @SuppressWarnings("deprecation")
    public static void clearAllCookies() {
        // On Lollipop and later the removal runs without a completion callback and is then flushed
        // to disk; older versions use the deprecated synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    // 1 = wifi, 2 = mobile network, 0 = offline
    @SuppressWarnings("deprecation")
    private static int getNetworkType(Context context) {
        // Any other active network type, for example ethernet, also yields 0 even though a network
        // is up.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 2;
            }
        }
        return 0;
    }

    // 1 = wifi, 2 = mobile network, 0 = offline
    static int getConnectionType(Context context) {
        // Maps 1 and 2 through and everything else to 0, so the result always equals
        // getNetworkType.
        switch (getNetworkType(context)){
            case 1 :
                return 1;

            case 2:
                return 2;

            default: return 0;
        }
    }

    public static boolean isOnline() {
        boolean onLine;
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // From API 23 the active network must carry a wifi, cellular or VPN transport, so ethernet
        // alone reads as offline; below 23 any active network counts. A missing
        // ConnectivityManager or capabilities object gives false.
        if (Build.VERSION.SDK_INT >= 23) {
            if (cm != null) {
                NetworkCapabilities cap = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (cap != null) {
                    onLine = cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                } else {
                    onLine = false;
                }
            } else {
                onLine = false;
            }
        } else {
            if (cm != null) {
                onLine = cm.getActiveNetworkInfo() != null;
            } else {
                onLine = false;
            }
        }
        return onLine;
    }

    public static boolean isMobileNetwork() {
        return getNetworkType(App.getAppContext()) == 2;
    }

    public static boolean isWifiConnected(){
        Context context = App.getAppContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // True only when the wifi radio is on and the supplicant state is COMPLETED; it does not
        // check whether the network reaches the internet.
        return wifiManager != null && wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED;
    }

    @SuppressWarnings("deprecation")
    public void addCookie(String url, String cookie){
        if (cookie.contains("AWSALB")) {
            try {
                // The expiry is the text between the last "Expires=" and the first "; Path", so
                // "AWSALB=v; Expires=<date>; Path=/" yields "<date>". If "; Path" is absent the
                // substring throws, the exception is printed, and the cookie is still stored
                // below.
                String stringValue = cookie.substring(cookie.lastIndexOf("Expires=") +
                                                              "Expires=".length(),
                                                      cookie.indexOf("; Path"));

                // Locale.US keeps English day and month names parseable whatever the device
                // language; the parsed time is saved as epoch milliseconds.
                SimpleDateFormat dateFormat =
                        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                Date date = dateFormat.parse(stringValue);
                if(date != null){
                    AppPreferences.getInstance().setCookieExpiredDate(date.getTime());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        cookieManager.setCookie(url, cookie);
    }

    public String getLoadBalancerCookie() {
        // Splits on ";" and trims each part, then returns the value of the first part naming
        // AWSALB or AWSELB. For "A=1; AWSALB=xyz; B=2" the result is "xyz", and without either
        // cookie it is "".
        String cookie = "";
        String contentString = getCookies(); //The whole string with all cookies
        StringTokenizer st = new StringTokenizer(contentString, ";"); //For example: A=1; B=2; C=3
        while (st.hasMoreTokens())
        {
            String currentToken = st.nextToken().trim();

            if (currentToken.contains("AWSALB=")) // AWS load balancer cookie
            {
                cookie = currentToken.substring("AWSALB=".length() ); // only the cookie value
                break;
            }
            if (currentToken.contains("AWSELB=")) // AWS load balancer cookie
            {
                cookie = currentToken.substring("AWSELB=".length() ); // only the cookie value
                break;
            }
        }

        return cookie;
    }

    public String getCookies() {
        String cookieString = cookieManager.getCookie(AppPreferences.getInstance().getOpacUrl());

        // CookieManager returns null when no cookie exists for the URL, so callers always get a
        // string, possibly empty.
        cookieString = cookieString == null ? "" : cookieString;

        return cookieString;
    }

    public void flushCookies(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            // Before Lollipop, CookieSyncManager must be created before getInstance can be used,
            // hence createInstance ahead of sync.
            CookieSyncManager.createInstance(App.getAppContext());
            CookieSyncManager.getInstance().sync();
        }
    }
}
