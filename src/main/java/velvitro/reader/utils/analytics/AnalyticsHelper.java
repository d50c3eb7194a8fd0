/*
 * Wraps Firebase Analytics behind one shared helper. getInstance lazily creates the helper and, in
 * a separate check, the static FirebaseAnalytics handle from the application context. Building the
 * helper starts an asynchronous Firebase instance ID request, and on success the token is stored
 * in AppPreferences. The property and event methods write to the static handle, so they depend on
 * getInstance having run first. logEvent also copies each event into the Crashlytics log through
 * CrashReporter.
 */
package velvitro.reader.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.RootChecker;

public class AnalyticsHelper {

    private static AnalyticsHelper instance = null;
    private static FirebaseAnalytics firebaseAnalytics;

    public AnalyticsHelper() {
        fetchInstanceToken();
    }


    public static AnalyticsHelper getInstance() {
        Context context = App.getAppContext();
        if (instance == null) {
            instance = new AnalyticsHelper();
        }

        // The handle is static and checked apart from instance, so a helper made with the public
        // constructor has no handle until getInstance runs.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return instance;
    }

    private void fetchInstanceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    // Get new Instance ID token
                    AppPreferences.getInstance().setFirebaseAppToken(instanceIdResult.getToken());
                });
    }

    /**
     * Records device and user properties.
     */

    public void setUserProperties() {
        firebaseAnalytics.setUserProperty("param_device_name", AppUtils.getDeviceName());
        String deviceType = AppUtils.isTablet() ? "TABLET" : "MOBILE";
        firebaseAnalytics.setUserProperty("param_device_type", deviceType);
        firebaseAnalytics.setUserProperty("param_user_account", AppPreferences.getInstance().getVendorNameActivatedUser());
        firebaseAnalytics.setUserProperty("param_user_is_root", RootChecker.getRootStatus());
        firebaseAnalytics.setUserId(AppPreferences.getInstance().getUserId());
    }

    public void setLocalTimeValidity(boolean bool) {
        firebaseAnalytics.setUserProperty("is_valid_local_time", String.valueOf(bool));
    }

    public void logEvent(String log) {
        // Only the analytics name is upper-cased: "open_book" is sent as "OPEN_BOOK", while the
        // Crashlytics line keeps "open_book".
        firebaseAnalytics.logEvent(log.toUpperCase(), new Bundle());
        CrashReporter.logError("EVENT", log);
    }


}
