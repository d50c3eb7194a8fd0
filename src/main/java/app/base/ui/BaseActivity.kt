/*
 * Provides an abstract Koin-scoped activity that screens extend to share action bar setup, alert
 * and progress dialogs, system bar visibility, the stored app language and Play in-app update
 * checks. attachBaseContext wraps the context in the locale from languagePrefs before onCreate
 * runs. onCreate then builds the dialog helpers and restyles the visible fragment after each
 * back-stack change. Each onResume re-applies the language, runs the rooted-device check and, when
 * the library or catalog scope is visible, the once-a-day update check. The update objects are
 * created only inside checkForAppUpdate, so the snackbar, flow starters and listener removal
 * depend on that call having run first.
 */
package app.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import es.velvitro.vodafone.R
import app.usecase.GetUserIdUseCase
import app.usecase.IsNotificationUpdateNeededUseCase
import app.prefs2.AppPreferences
import app.ui.dialogs.ProgressDialogHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import velvitro.reader.base.view.App
import velvitro.reader.catalogue.view.CatalogFragment
import velvitro.reader.library.view.LibraryFragment
import velvitro.reader.main.view.request.ViewConstants
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.AppPreferences as PreferencesManager
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.analytics.CrashReporter
import velvitro.reader.utils.keystore.KeyVault
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.core.component.getScopeName
import org.koin.core.error.ClosedScopeException
import zendesk.chat.Chat

/**
 * Base activity with shared toolbar, dialog, language and in-app update handling.
 *
 */
abstract class BaseActivity : ScopeActivity(), BaseToolbarFragment.DialogHost {

    open fun onInitHook() {}

    open fun onCleanupHook() {}

    /**
     * Assigned only in checkForAppUpdate, and read by the update starters, the snackbar action and
     * unregisterInstallListener, so none of these can run before a check has created it.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Replaced by every checkForAppUpdate call, and registered with the manager only when a
     * flexible update is about to start.
     */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener
    /**
     * Icon shown as the up indicator. The three show* icon methods set it, and tintHeaderIcon and
     * setupHeader read it back, so a tint always applies to the icon chosen last.
     */
    private var headerIconRes: Int = R.drawable.i_arrow_back_header_24
    /**
     * Minimum staleness in days, compared with clientVersionStalenessDays: with 14 stale days no
     * flexible update is started, with 15 it is.
     */
    private val minBetweenUpdate = 15

    /**
     * Rebuilt on every showCustomDialog call, so each dialog gets a fresh builder and the one
     * created in onCreate is only a placeholder until then.
     */
    private lateinit var mCustomAlertDialogBuilder: StyledAlertDialogBuilder
    /**
     * A single instance is shared by showAlert, which shows it, and goBack, which dismisses it.
     */
    private lateinit var mCustomProgressDialog: ProgressDialogHelper

    /**
     * Its languageCode is read by applyLanguage and written by showDialog(String) before the
     * activity restarts.
     */
    val languagePrefs: AppPreferences by inject()
    /**
     * checkUpdateNeeded reads getUserId as the last update-check date in yyyy/MM/dd form, and an
     * empty value makes it check right away.
     */
    private val updateInfoPrefs: GetUserIdUseCase by inject()
    private val updateDatePrefs: IsNotificationUpdateNeededUseCase by inject()

    /**
     * When this returns true, enterFullscreen leaves the window flags unchanged.
     */
    open fun isFullscreenRequired(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // On ChromeOS the orientation is freed before super.onCreate, so the window starts out
        // able to rotate. lockPortrait can later override it.
        if (AppUtils.isChromeOs(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        super.onCreate(savedInstanceState)

        // Created after super.onCreate so both helpers receive an activity that has been set up.
        mCustomAlertDialogBuilder = StyledAlertDialogBuilder(this)
        mCustomProgressDialog = ProgressDialogHelper(this)

        // After each back-stack change, the first visible fragment resets its toolbar or default
        // style. Other fragment types, and no visible fragment, are ignored.
        supportFragmentManager.addOnBackStackChangedListener {
            when (val fragment = getCurrentFragment()) {
                is BaseToolbarFragment -> fragment.resetToolbar()
                is velvitro.reader.base.view.BaseFragment -> fragment.applyDefaultStyle()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The returned context is discarded here. The call matters for its effects: it sets the
        // JVM default locale and, when Zendesk is enabled, updates resources and initializes chat.
        applyLanguage(applicationContext)
        checkRootedDevice()
        checkUpdateNeeded()
    }

    override fun goBack() {
        // Acts only on the progress dialog and does not navigate. It does nothing when the dialog
        // is hidden.
        if (mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss()
        }
    }

    override fun showDialog(title: Int, message: Int, acceptButton: Int, positiveListener: DialogInterface.OnClickListener) {
        // A title of -1 means no title and becomes an empty string. The message has no such
        // sentinel, so it must be a real string resource or getString throws
        // Resources.NotFoundException.
        val titleResolved = if (title == -1) "" else getString(title)
        val messageResolved = getString(message)
        showCustomDialog(false, titleResolved, messageResolved, acceptButton, positiveListener)
    }

    override fun showMessage(errorMessage: String) {
        // Routed through showErrorMessage, so timeout texts are replaced and the error title is
        // used. The accept button just dismisses.
        showErrorMessage(errorMessage) { dialog, _ -> dialog.dismiss() }
    }

    override fun showButtonsDialog(title: Int, message: Int, acceptButton: Int, positiveListener: DialogInterface.OnClickListener?, cancelButton: Int, negativeListener: DialogInterface.OnClickListener?) {
        // Here both the title and the message accept -1 as "empty".
        val titleResolved = if (title == -1) "" else getString(title)
        val messageResolved = if (message == -1) "" else getString(message)
        showCustomDialog(false, titleResolved, messageResolved, acceptButton, positiveListener, cancelButton, negativeListener)
    }

    override fun showAlert(title: String, message: String) {
        // If the progress dialog is already showing, the new title and message are dropped rather
        // than replacing the visible ones.
        if (!mCustomProgressDialog.isShowing()) {
            runOnUiThread {
                // Checked again inside the posted block, because the activity may start finishing
                // between posting and running, and a dialog is then not shown.
                if (!isFinishing) {
                    mCustomProgressDialog.setDialogTitle(title)
                    mCustomProgressDialog.setMessage(message)
                    // Not cancelable, so only goBack or the helper itself can close it.
                    mCustomProgressDialog.setCancelable(false)
                    mCustomProgressDialog.show()
                }
            }
        }
    }

    open fun showDialogWithOk(title: String, message: String, acceptButton: Int, positiveListener: DialogInterface.OnClickListener) {
        showCustomDialog(false, title, message, acceptButton, positiveListener)
    }

    open fun restoreActionBarElevation() {
        // The !! throws when the activity has no action bar. hideSystemUi then hides the system
        // bars and shows the action bar again.
        supportActionBar!!.elevation = 4f
        hideSystemUi()
    }

    open fun hideActionBarElevation() {
        supportActionBar!!.elevation = 0f
        hideSystemUi()
    }

    fun setAppBarElevated(enabled: Boolean, appBarLayout: AppBarLayout?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || appBarLayout == null) return
        // The flag is inverted against the value: enabled=true gives elevation 0, false gives 4.
        // Null layouts and pre-Lollipop devices are skipped by the line above.
        if (enabled) appBarLayout.elevation = 0f else appBarLayout.elevation = 4f
    }

    fun showBackArrow() {
        headerIconRes = R.drawable.i_arrow_back_header_24
        // Records the icon first, so later tintHeaderIcon and setupHeader calls reuse it.
        setupToolbar(ContextCompat.getDrawable(this, headerIconRes))
    }

    fun showCloseIcon() {
        headerIconRes = R.drawable.i_close_24
        setupToolbar(ContextCompat.getDrawable(this, headerIconRes))
    }

    open fun showSuggestCloseIcon() {
        headerIconRes = R.drawable.i_close_24_suggest
        setupToolbar(ContextCompat.getDrawable(this, headerIconRes))
    }

    /**
     * Does nothing without an action bar. The content description is always the back-button
     * string, even for the close icons.
     */
    private fun setupToolbar(drawable: Drawable?) {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(drawable)
            setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        }
    }

    fun tintHeaderIcon(colorRes: Int) {
        // Falls back to treating the value as a color when it is not a resource id
        val color = try {
            // A raw ARGB value such as 0xFFFF0000.toInt() is not a color resource id, so getColor
            // throws NotFoundException and the value itself is used as the color.
            ContextCompat.getColor(this, colorRes)
        } catch (e: Resources.NotFoundException) {
            colorRes
        }

        // SRC_ATOP paints the color only where the icon has pixels, so the icon keeps its shape
        // and takes the solid color.
        val drawable = ResourcesCompat.getDrawable(resources, headerIconRes, null)
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        setupToolbar(drawable)
    }

    fun enterFullscreen() {
        // Returns early when isFullscreenRequired is true.
        if (isFullscreenRequired()) {
            return
        }
        // Sticky immersive mode hides both bars until a swipe. The LAYOUT_* flags let content draw
        // beneath where the bars would be.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    /**
     * Locks on the activity instance, so concurrent callers run the whole header setup one after
     * another.
     */
    @Synchronized
    fun setupHeader(headerTitle: String?, shouldShowBackArrow: Boolean) {
        supportActionBar?.run {
            show()
            setDisplayShowTitleEnabled(true)
            if (shouldShowBackArrow) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(ContextCompat.getDrawable(this@BaseActivity, headerIconRes))
                setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
            } else {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowHomeEnabled(false)
            }
            // Calls the overridden setTitle, which applies the title on the UI thread.
            this@BaseActivity.setTitle(headerTitle)
        }
    }

    open fun showErrorById(errorMessage: Int) {
        showMessage(getString(errorMessage))
    }

    open fun showErrorWithTitle(title: Int, errorMessage: Int) {
        // A negative title id falls back to R.string.empty. No negative button text is passed, so
        // the no-op negative listener never gets a button.
        showCustomDialog(false, getString(if (title < 0) R.string.empty else title),
            getString(errorMessage), R.string.REUSABLE_KEY_ACCEPT, null, null) { _, _ -> }
    }

    open fun showErrorWithListener(title: Int, errorMessage: Int, listener: DialogInterface.OnClickListener) {
        showCustomDialog(false, getString(if (title < 0) R.string.empty else title),
            getString(errorMessage), R.string.REUSABLE_KEY_ACCEPT, listener)
    }

    open fun showErrorMessage(errorMessage: String, listener: DialogInterface.OnClickListener) {
        var errorMessage = errorMessage
        // Any message containing "timeout" in any case, such as "Read timeout" or "TIMEOUT",
        // becomes the generic error string. Other messages are shown unchanged.
        if (errorMessage.contains("timeout", ignoreCase = true)) errorMessage = getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
        showCustomDialog(false, getString(R.string.STRING_ERROR),
            errorMessage, R.string.REUSABLE_KEY_ACCEPT, listener)
    }

    open fun showDialogWithCancel(title: String, message: String, acceptButton: Int, positiveListener: DialogInterface.OnClickListener, cancelButton: Int, negativeListener: DialogInterface.OnClickListener) {
        showCustomDialog(false, title, message, acceptButton, positiveListener, cancelButton, negativeListener)
    }

    open fun setNavigationVisible(visible: Boolean) {
        if (supportActionBar != null) {
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(visible)
                setDisplayShowHomeEnabled(visible)
                // Shows the action bar again if it was hidden, so even hiding the navigation
                // leaves the bar visible.
                updateUpAffordance()
            }
        }
    }

    fun hideActionBar() {
        if (supportActionBar?.isShowing == true) {
            supportActionBar?.hide()
        }
    }

    open fun showSystemBars() {
        // On API 30 and later, content draws edge to edge, and the status and navigation bars are
        // shown but reappear transiently on swipe. Older versions only clear FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.run {
                show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } // requires API 30+
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun hideSystemUi() {
        val decorView = window.decorView
        // Hides the status and navigation bars in sticky immersive mode, then shows the action
        // bar.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        supportActionBar?.show()
    }

    fun updateUpAffordance() {
        supportActionBar?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible. Child fragments are not searched.
     */
    fun getCurrentFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    override fun setTitle(title: CharSequence?) {
        // Does not call super, so only the action bar title changes. Without an action bar the
        // call does nothing.
        runOnUiThread {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.title = title
            }
        }
    }

    override fun applyOverrideConfiguration(newConfig: Configuration?) {
        // Keeps only the requested uiMode and replaces every other field with the application's
        // current configuration. For example, a night-mode override survives, while locale and
        // font scale come from the app resources. A null config passes through unchanged.
        if (newConfig != null) {
            val uiMode = newConfig.uiMode
            newConfig.setTo(applicationContext.resources.configuration)
            newConfig.uiMode = uiMode
        }
        super.applyOverrideConfiguration(newConfig)
    }

    private fun showCustomDialog(error: Boolean, title: String, message: String,
        positiveButtonText: Int? = null, positiveListener: DialogInterface.OnClickListener? = null,
        negativeButtonText: Int? = null, negativeListener: DialogInterface.OnClickListener? = null) {

        // Everything runs on the UI thread. The error argument becomes the cancelable flag, and
        // each caller in this class passes false. A button is added only when its text id is
        // non-null, and its listener may be null.
        runOnUiThread {
            mCustomAlertDialogBuilder = StyledAlertDialogBuilder(this)
            mCustomAlertDialogBuilder.setCancelable(error)
            mCustomAlertDialogBuilder.setTitle(title)
            mCustomAlertDialogBuilder.setMessage(message)
            positiveButtonText?.let {
                mCustomAlertDialogBuilder.setPositiveButton(positiveButtonText, positiveListener)
            }
            negativeButtonText?.let {
                mCustomAlertDialogBuilder.setNegativeButton(negativeButtonText, negativeListener)
            }
            mCustomAlertDialogBuilder.show()
        }
    }

    /** Checks for an app update at most once a day while the library or catalog is visible */
    @SuppressLint("SimpleDateFormat")
    private fun checkUpdateNeeded() {
        // Runs only when a visible fragment has a Koin scope name. A ClosedScopeException raised
        // inside the block is swallowed and skips the check.
        val currentFragment = getCurrentFragment()
        if (currentFragment != null && currentFragment.getScopeName() != null) {
            try {
                val currentScopedClass = (getCurrentFragment()?.getScopeName()?.value ?: "")
                // Matches the scope name's value against the class names of LibraryFragment and
                // CatalogFragment.
                if (currentScopedClass == LibraryFragment::class.java.name || currentScopedClass == CatalogFragment::class.java.name) {
                    val lastCheck: String = updateInfoPrefs.getUserId()
                    val today = Date()
                    // Dates use the default time zone. A stored value for yesterday parses to
                    // yesterday's midnight, which is before now, and its text differs from
                    // today's, so a check runs.
                    val dateFormat = SimpleDateFormat("yyyy/MM/dd")
                    val todayDate = dateFormat.format(today)
                    if (lastCheck.isNotEmpty()) {
                        // A stored value for today parses to today's midnight, which is also
                        // before now. Its text then equals today's, so no check runs. A future
                        // date never triggers a check.
                        if (dateFormat.parse(lastCheck).before(today)) {
                            // Both strings come back unchanged as long as they hold no format
                            // specifiers, so the comparison is between the two yyyy/MM/dd texts.
                            val todayFormat = String.format(todayDate, dateFormat)
                            val lastCheckFormat = String.format(lastCheck, dateFormat)
                            if (todayFormat != lastCheckFormat) {
                                checkForAppUpdate()
                            }
                        }
                    } else {
                        // An empty stored value means no check has been recorded, so one runs now.
                        checkForAppUpdate()
                    }
                }
            } catch (e: ClosedScopeException) {
                // ignore
            }
        }
    }

    private fun checkForAppUpdate() {
        // A new manager and listener are created on every call.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val channelUpdate = appUpdateManager.appUpdateInfo
        // Create a listener to track request state updates.
        installStateUpdatedListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
        channelUpdate.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            val lastUpdate = SimpleDateFormat("yyyy/MM/dd").format(Date())
            updateDatePrefs.isNotificationUpdateNeeded(lastUpdate)
            // Null staleness becomes 0, which fails the 15-day minimum, so an update with unknown
            // staleness is not started.
            val daySinceUpdate = appUpdateInfo.clientVersionStalenessDays()?.toInt() ?: 0
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                && minBetweenUpdate <= daySinceUpdate) {
                // Before starting an update, register a listener for updates.
                appUpdateManager.registerListener(installStateUpdatedListener)
                // Start an update.
                startFlexibleUpdate(appUpdateInfo)
            } else if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.availableVersionCode() > 4500) {
                // Show a dismissable warning when a newer build exists but is not offered as an update.
                showDialogWithOk("", String.format(Locale.ROOT, getString(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION), "exampleapp"),
                    R.string.REUSABLE_KEY_ACCEPT
                ) { dialog, _ -> dialog.dismiss() }
            }
        }

        // A second, independent request. It shows the restart prompt for an update that has
        // already downloaded, and resumes a developer-triggered immediate update.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
            // Resume an immediate update that is already in progress.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startImmediateUpdate(appUpdateInfo)
            }
        }
    }

    /** Starts a flexible update flow  */
    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // Both starters use request code ViewConstants.sixteen, which onActivityResult
            // matches. A SendIntentException is swallowed, so no flow starts and no result
            // arrives.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this, ViewConstants.sixteen
            )
        } catch (e: IntentSender.SendIntentException) {
        }
    }

    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo, ) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this, ViewConstants.sixteen
            )
        } catch (e: IntentSender.SendIntentException) {
        }
    }

    /** Offers a restart once the update is downloaded  */
    private fun showUpdateSnackbar() {
        // Anchored to the content view and shown until acted on. Restart calls completeUpdate,
        // which installs the downloaded update and restarts the app.
        val snackbar = Snackbar.make(
            findViewById<View>(android.R.id.content)!!,
            R.string.ALERT_APP_UPDATE, Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.REUSABLE_KEY_RESTART) { view: View? -> appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(resources.getColor(R.color.app_color))
        snackbar.show()
        // The listener is removed right after the prompt is shown, so later install states are not
        // delivered.
        unregisterInstallListener()
    }

    /** Logs the user's answer to the update flow  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is logged. RESULT_OK and RESULT_CANCELED send different analytics
        // events, and other result codes log nothing. Every result still goes to super.
        when (requestCode) {
            ViewConstants.sixteen -> {
                when (resultCode) {
                    RESULT_OK -> {
                        Log.i("Update version", requestCode.toString())
                        AnalyticsHelper.getInstance().logEvent("EVENT_ACCEPT_UPDATE_APP")
                    }
                    RESULT_CANCELED -> AnalyticsHelper.getInstance().logEvent("EVENT_DISCARD_UPDATE_APP")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** Stops listening for install state updates  */
    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    private fun checkRootedDevice() {
        // When AppUtils.isFeatureEnabled returns true, the device is logged and recorded. An
        // uncancelable dialog is then shown whose accept button finishes the activity.
        if (AppUtils.isFeatureEnabled()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_NOTIFY_ROOT_DEVICE")
            CrashReporter.recordRootedDevice()
            runOnUiThread {
                try {
                    showCustomDialog(false, getString(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES),
                        getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES),
                        R.string.REUSABLE_KEY_ACCEPT, { _, _ -> finish() })
                } catch (e: ClosedScopeException) {
                    // ignore
                }
            }
        }
    }

    fun unlockOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    /**
     * Like unlockOrientation, this replaces the orientation set at creation, including the
     * ChromeOS full-sensor setting.
     */
    fun lockPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    open fun showDialog(codeLanguage: String) {
        // Stores the code first, then restarts this same activity class in a cleared new task. The
        // new instance's attachBaseContext picks up the code, and the LanguageActivity key extra
        // is set to true.
        languagePrefs.languageCode = codeLanguage
        val intent = Intent(this, this::class.java)
        intent.putExtra(LanguageActivity.getBundleKey(), true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button triggers onBackPressed, and the item still goes on to super, whose
            // result is returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the context before any resources are resolved, so the whole activity uses the
        // stored language.
        super.attachBaseContext(applyLanguage(base))
    }

    private fun applyLanguage(context: Context): Context {
        val language = languagePrefs.languageCode
        return createLocalizedContext(context, Locale(language))
    }

    private fun createLocalizedContext(base: Context, locale: Locale): Context {
        // Sets the locale on the base resources' configuration and hands it to initZendesk before
        // changing the JVM default locale. The returned context is then built from that
        // configuration.
        val configuration = base.resources.configuration
        configuration.setLocale(locale)
        initZendesk(base, locale.toString(), configuration)
        Locale.setDefault(locale)
        return base.createConfigurationContext(configuration)
    }

    private fun initZendesk(context: Context, language: String, config: Configuration) {

        // Only when isShowZendesk is set, the configuration is pushed into the context's resources
        // and Chat is initialized with the application context and a String built from the
        // KeyVault key. This runs on attach and on every resume.
        if (PreferencesManager.getInstance().configuration.isShowZendesk) {
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
            Chat.INSTANCE.init(App.getAppContext(), String(KeyVault.getInstance().zendeskAccountKey))
        }
    }
}
