/*
 * Application subclass that keeps process-wide state in static fields: the application context,
 * screen size, language, login and visibility flags, and the activity most recently reported by
 * ActivityTracker. Static helpers read strings, plurals, booleans and resource ids through that
 * activity when one is set, and through the application context otherwise. onCreate starts crash
 * reporting and, where enabled, analytics, the config manager and chat, along with dependency
 * injection and night mode. It then registers an ActivityTracker with this object as its listener,
 * subscribes to connectivity changes and observes the process lifecycle. A dropped connection
 * triggers onInitHook on the tracked activities, and the next reconnect triggers onCleanupHook.
 */
package velvitro.reader.base.view;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;
import app.di.KoinSetup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.intents.BackgroundIntent;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.DateUtils;
import velvitro.reader.utils.Analytics;
import velvitro.reader.utils.ConfigManager;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.keystore.KeyVault;
import velvitro.reader.utils.logging.ReleaseLogTree;
import velvitro.reader.utils.network.ConnectivityListener;
import velvitro.reader.utils.network.ConnectivityMonitor;

import timber.log.Timber;

import zendesk.chat.Chat;

/*
 * Base class to maintain global application state.
 */
public class App extends Application implements ConnectivityListener, ActivityListener, LifecycleObserver {
    /**
     * Set to the base context in attachBaseContext, then replaced by the Application itself in
     * onCreate; every static helper that falls back from the current activity reads it.
     */
    private static Context appContext;
    /**
     * Pixel dimensions, written from the activity's display when an activity becomes ready and
     * from the configuration on each configuration change.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Language code of the default locale at start-up, replaced by the configuration's locale
     * language on each change.
     */
    public static String language;
    private static AudioManager audioManager;
    /**
     * When this list is empty, both connectivity callbacks send their hook to currentActivity
     * instead.
     */
    private final List<BaseActivity> activityListeners = new ArrayList<>();
    /**
     * Replaced each time ActivityTracker reports a BaseActivity ready; nothing in this class
     * resets it to null.
     */
    private static BaseActivity currentActivity;
    private static boolean loggedIn;
    private static boolean visible, resumed;
    /**
     * Set by onDisconnected and cleared by onConnected, so the cleanup hooks run once per loss of
     * connection.
     */
    private boolean wasInBackground = false;

    /**
     * Sets the brightness of the current activity's window as a percentage.
     *
     * @param progress brightness from 0 to 100
     */
    public static void setScreenBrightness(int progress) {
        // Needs a current activity: if none has been reported yet, getCurrentActivity returns null
        // and this line throws NullPointerException.
        WindowManager.LayoutParams layoutParams = getCurrentActivity().getWindow().getAttributes();
        // Maps the 0 to 100 scale to the window's 0 to 1 range, e.g. progress 75 gives 0.75; the
        // float cast avoids integer division, which would give 0 for anything below 100.
        float curBrightnessValue = progress / (float) 100;
        layoutParams.screenBrightness = curBrightnessValue;
        // Changing the attributes object alone does not refresh the window; setting it back
        // applies the brightness.
        getCurrentActivity().getWindow().setAttributes(layoutParams);
    }

    public static void setLoggedIn(boolean b) {
        loggedIn = b;
    }

    /**
     * Set screenWidth and screenHeight from the configuration
     */
    private void updateScreenSize(Configuration newConfig) {
        // Configuration sizes are in dp, so they are converted to px to match the units that
        // updateScreenSizeFromActivity stores.
        screenWidth = (int) AppUtils.dpToPx(newConfig.screenWidthDp);
        screenHeight = (int) AppUtils.dpToPx(newConfig.screenHeightDp);
    }

    public static AppDatabase getDatabase() {
        return AppDatabase.getInstance(getAppContext());
    }

    /**
     * Clear all data stored in the application
     */
    public static void resetAppData() {
        // Order matters: preferences and database are wiped and storage cleared before the
        // directories are recreated, and the first-time marker is written last so clearAll does
        // not erase it.
        AppPreferences.getInstance().clearAll();
        getDatabase().clearAllData();
        resetSession();
        AppStorageUtils.createDirectories();
        AppPreferences.getInstance().markFirstTimeDone();
    }

    /**
     * Method to clear all notifications.
     */
    public static void cancelNotifications() {
        NotificationManager mNotificationManager =
                (NotificationManager) getAppContext().getSystemService(NOTIFICATION_SERVICE);
        // getSystemService may return null, so cancelAll only runs on an actual manager.
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * Clear all data stored as temporary and cache data on device
     */
    public static void resetSession() {
        AppStorageUtils.clearStorage();
    }

    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * create date format
     *
     * @return SimpleDateFormat
     */
    public static SimpleDateFormat createDateFormat() {
        // No locale is passed, so the pattern is formatted with the device's default locale.
        return new SimpleDateFormat(DateUtils.getDatePattern());
    }

    public static AudioManager getAudioManager() {
        // Created on the first call from the application context and reused afterwards.
        if (audioManager == null)
            audioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager;
    }

    public static boolean getBooleanRes(int id) {
        // Prefers the current activity's resources so its configuration applies. It falls back to
        // the application's resources when no activity is known yet, as during onCreate.
        Resources res = (getCurrentActivity() != null) ? getCurrentActivity().getResources() : getAppContext().getResources();
        return res.getBoolean(id);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Returns the identifier of a resource by its name and type
     *
     * @param identifier the resource name
     * @param type the resource type
     * @return resource id
     */
    public static int getResourceId(String identifier, String type) {
        // getIdentifier returns 0 when no resource with that name and type exists in the package.
        return (getCurrentActivity() != null) ? getCurrentActivity().getResources().getIdentifier(identifier, type, getCurrentActivity().getPackageName()) :
                getAppContext().getResources().getIdentifier(identifier, type, getAppContext().getPackageName());
    }

    /**
     * Returns a localized string.
     *
     * @param resId the string resource id
     * @return string
     */
    public static String getStringRes(final int resId) {
        return (getCurrentActivity() != null) ? getCurrentActivity().getString(resId) : getAppContext().getString(resId);
    }

    /**
     * Returns a quantity string formatted with the given quantity.
     *
     * @param resId the plurals resource id
     * @param quantity the quantity
     * @return string
     */
    public static String getPluralString(final int resId, final int quantity) {
        // The quantity is passed twice: once to choose the plural form and once as the format
        // argument, so quantity 3 selects the form for 3 and fills its placeholder with 3.
        return (getCurrentActivity() != null) ? getCurrentActivity().getResources().getQuantityString(resId, quantity, quantity) :
                getAppContext().getResources().getQuantityString(resId, quantity, quantity);
    }

    /**
     * Returns the screen width
     *
     * @return width
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Initialize firebase crashlytics
     */
    private void initCrashlytics() {
        // Collection is switched on at every start of the app.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    private static void updateScreenSizeFromActivity() {
        // Does nothing until an activity has been reported; Display.getSize gives the window's
        // usable size in pixels.
        if (currentActivity != null) {
            Display display = currentActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            screenWidth = size.x;
            screenHeight = size.y;
        }
    }

    /**
     * Method to make sure google play service are updated on devices
     */
    private void initPlayServices() {
        try {
            // The provider install is only attempted below API 21; on newer versions this method
            // does nothing.
            if (Build.VERSION.SDK_INT < 21) {
                ProviderInstaller.installIfNeeded(getAppContext());
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            // A missing Play services install is only logged, and start-up continues.
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            // A repairable failure also posts a system notification so the user can update or
            // enable Play services.
            GoogleApiAvailability.getInstance().showErrorNotification(getAppContext(), e.getConnectionStatusCode());
        }
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static boolean isVisible() {
        return visible;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setResumed(boolean res) {
        resumed = res;
    }

    public static void setVisible(boolean vis) {
        visible = vis;
    }

    /**
     * Always false here, which makes buildPlayerFactory pick EXTENSION_RENDERER_MODE_OFF whatever
     * wantDrm is.
     */
    public boolean isExtensionRenderersEnabled() {
        return false;
    }

    @Override
    public void onDisconnected() {
        CrashReporter.setInternetStatus(false);
        // Recorded so the next onConnected knows a loss happened and runs the cleanup hooks.
        wasInBackground = true;
        // Hooks go to each listed activity; with an empty list, only currentActivity receives
        // onInitHook, and only if it is set.
        if (activityListeners.size() > 0) {
            for (AppCompatActivity baseActivity : activityListeners) {
                if (baseActivity instanceof BaseActivity) {
                    ((BaseActivity) baseActivity).onInitHook();
                }
            }
        } else {
            if (currentActivity != null) {
                currentActivity.onInitHook();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInResumeState() {
        // Runs on the process-level ON_START, when the app's first activity starts. From
        // MainActivity it launches BackgroundIntent, and on any other screen except LoginActivity
        // it sets resumed. With no current activity both instanceof checks are false, so resumed
        // becomes true.
        if (getCurrentActivity() instanceof MainActivity) {
            new BackgroundIntent().launch();
        } else if (!(getCurrentActivity() instanceof LoginActivity)) {
            resumed = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so that classes from secondary
        // dex files can be loaded.
        MultiDex.install(this);
        // Gives getAppContext a value from this point on, earlier than onCreate.
        appContext = base;
    }

    @Override
    public void onActivityReady(BaseActivity activity) {
        // The tracker calls this on create, start, resume and pause, so the most recent of those
        // events decides the current activity.
        currentActivity = activity;
        updateScreenSizeFromActivity();
    }

    @Override
    public void onConnected(int statusCode) {
        CrashReporter.setInternetStatus(true);
        // Cleanup hooks run only after a recorded disconnect; the flag is cleared first, so
        // repeated connect callbacks do not run them again.
        if (wasInBackground) {
            wasInBackground = false;
            if (activityListeners.size() > 0) {
                for (AppCompatActivity baseActivity : activityListeners) {
                    if (baseActivity instanceof BaseActivity) {
                        ((BaseActivity) baseActivity).onCleanupHook();
                    }
                }
            } else {
                if (currentActivity != null) {
                    currentActivity.onCleanupHook();
                }
            }
        }
    }

    public RenderersFactory buildPlayerFactory(boolean wantDrm) {
        // With extension renderers enabled, wantDrm true would choose PREFER and false would
        // choose ON; because isExtensionRenderersEnabled returns false here, OFF is chosen.
        int extensionRendererMode =
                isExtensionRenderersEnabled()
                        ? ((wantDrm ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON))
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(this).setExtensionRendererMode(extensionRendererMode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the language code from the deprecated Configuration.locale field.
        language = newConfig.locale.getLanguage();
        updateScreenSize(newConfig);
        // The keyboard is hidden on every configuration change, such as a rotation.
        AppUtils.hideKeyboard();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPlayServices();
        FirebaseApp.initializeApp(this);
        Timber.plant(new ReleaseLogTree());
        // Creates the preferences singleton early, because later steps in this method read from
        // it.
        AppPreferences.getInstance();
        initCrashlytics();
        // Replaces the base context set in attachBaseContext with the Application itself.
        appContext = this;
        ButterKnife.setDebug(false);
        language = Locale.getDefault().getLanguage();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // No activity exists yet, so getBooleanRes reads the flag from the application's
        // resources.
        if (getBooleanRes(R.bool.rateApp)) {
            Analytics.init(this);
        }
        // The config manager only starts when the stored params response enables it.
        if (AppPreferences.getInstance().getParamsResponse().configEnabled)
            ConfigManager.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // From here on, activities created are reported to onActivityReady through the tracker.
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
        ConnectivityMonitor.init();
        // Connects connectivity changes to onConnected and onDisconnected.
        ConnectivityMonitor.addListener(this);
        KoinSetup.startKoin(this);

        // Offline reader devices always use night mode; on other devices the stored settings flag
        // picks night or day.
        if (AppUtils.isOfflineReaderDevice())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else {
            if (AppPreferences.getInstance().isSettingsModeEnabled())
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            else
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Chat starts only when the stored configuration enables it, using the account key from
        // KeyVault.
        if (AppPreferences.getInstance().getConfiguration().isShowZendesk())
            Chat.INSTANCE.init(this, String.valueOf(KeyVault.getInstance().getZendeskAccountKey()));

        // Makes appInResumeState and appInPauseState receive process-wide lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
