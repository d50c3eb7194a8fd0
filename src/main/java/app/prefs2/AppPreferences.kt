/*
 * Keeps the app's settings, session data and tokens in one encrypted key-value store, opened with
 * a key from the key-store helper given to the constructor. Each setter opens an editor, writes
 * its key and calls commit before returning. Objects such as the app configuration, patron
 * response, client library and refresh token are stored as Gson JSON strings and parsed again on
 * every read, so each read returns a new instance. The refresh-token setter also writes an
 * absolute expiry time. The one-time token's key is built from the current client library's id, so
 * the stored library decides which token is read or written.
 */
package app.prefs2

import android.content.Context
import app.keystore.KeyStoreHelper
import com.google.gson.Gson
import es.velvitro.vodafone.R
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.logIn.model.models.AccessToken
import velvitro.reader.main.model.network.config.AppConfig
import velvitro.reader.utils.analytics.CrashReporter
import velvitro.reader_kotlin.data.server.response.PatronResponse
import secure.storage.EncryptedPrefs
import java.util.Locale

/**
 * Needs a Context for string resources and the package name, and the key helper for the store key
 * and the raw keys exposed below.
 */
class AppPreferences(
    val context: Context,
    private val keyGenManager: KeyStoreHelper
) {
    /**
     * Opened once per instance in a store named after the application package, with the helper's
     * preferences key converted from chars to a String.
     */
    private val prefs: EncryptedPrefs = EncryptedPrefs(
        context,
        String(keyGenManager.getPreferencesKey()),
        "com.adobe.reader.preferences_${context.applicationContext.packageName}"
    )

    /**
     * Builds a new String from getOpacKey on every call, while encryptionKey below hands back the
     * CharArray from getAppKey unchanged.
     */
    fun getEncryptionKeyString(): String = String(keyGenManager.getOpacKey())

    val encryptionKey: CharArray
        get() = keyGenManager.getAppKey()

    var isSettingPending: Boolean
        get() = prefs.getBoolean("setting_pending", false)
        set(isSettingPending) {
            val editor = prefs.edit()
            editor.putBoolean("setting_pending", isSettingPending)
            editor.commit()
        }

    var languageCode: String
        get() {
            // A resource value of exactly "default" means the device locale's language is used.
            // Any other value is the default itself, and a stored setting overrides both.
            val defaultLanguage = if (context.getString(R.string.languageDefault) == "default")
                Locale.getDefault().language
            else
                context.getString(R.string.languageDefault)

            return prefs.getString("settings_language_code", defaultLanguage)!!
        }
        set(languageCode) {
            val editor = prefs.edit()
            editor.putString("settings_language_code", languageCode)
            editor.commit()
        }

    var lastUpdateNotification: String
        get() = prefs.getString("update_app_last_notification", "")
        /**
         * Only writable from inside the class, through setUpdateAppLastNotification.
         */
        private set(lastNotification) {
            val editor = prefs.edit()
            editor.putString("update_app_last_notification", lastNotification)
            editor.commit()
        }

    var isAutoAcceptHolds: Boolean
        get() = prefs.getBoolean("settings_auto_accept_holds", false)
        set(isEnable) {
            val editor = prefs.edit()
            editor.putBoolean("settings_auto_accept_holds", isEnable)
            editor.commit()
        }

    /**
     * Defaults to true when never set, unlike the other Boolean properties here, which default to
     * false.
     */
    var isScreenPowerOn: Boolean
        get() = prefs.getBoolean("settings_screen_power_on", true)
        set(isEnable) {
            val editor = prefs.edit()
            editor.putBoolean("settings_screen_power_on", isEnable)
            editor.commit()
        }

    /**
     * Goes through clientLibrary, so it reflects the stored library or the resource fallback.
     */
    val clientId2: String?
        get() = clientLibrary.clientId

    val sessionId: String
        get() = prefs.getString("sessionId", "")!!

    var userId: String
        get() = prefs.getString("userId", "")!!
        set(userId) {
            val editor = prefs.edit()
            editor.putString("userId", userId)
            editor.commit()
        }

    /**
     * 0 when no login time has been stored.
     */
    val lastLogin: Long
        get() = prefs.getLong("lastLogin", 0)

    val userName: String
        get() = prefs.getString("userName", "")!!

    val profileUserUrl: String
        get() = prefs.getString("rs_velvitro_profile_user", "")!!

    /**
     * Null when nothing is stored, because Gson returns null for a null JSON string.
     */
    val configurationResponse: AppConfig?
        get() = Gson().fromJson(
            prefs.getString("ConfigurationResponse", null),
            AppConfig::class.java
        )

    fun setConfigurationResponse(configurationResponse: AppConfig) {
        val editor = prefs.edit()
        editor.putString("ConfigurationResponse", Gson().toJson(configurationResponse))
        editor.commit()
    }

    var refreshToken: AccessToken?
        get() {
            var refreshToken = Gson().fromJson(
                prefs.getString("RefreshToken", null),
                AccessToken::class.java
            )

            // Without a usable stored refresh token, fall back to the OAUTH tokens; if either is empty there is no token
            if (refreshToken == null || refreshToken.expiresIn < 0) {
                val oauthAccessToken = prefs.getString("OAUTHAccessToken", "")
                val oauthToken = prefs.getString("OAUTHToken", "")

                if (oauthAccessToken.isNotEmpty() && oauthToken.isNotEmpty()) {
                    // The fallback token is built fresh and never written back, so every read
                    // consults the OAUTH keys again until a real token is stored.
                    refreshToken = AccessToken()
                    refreshToken.accessToken = oauthAccessToken
                    refreshToken.refreshToken = oauthToken
                } else {
                    return null
                }
            }

            return refreshToken
        }
        set(refreshToken) {
            // A non-null token is logged, flagged first if invalid, then stored as JSON. Its
            // expiresIn is multiplied by 1000 and added to the current time, so expiresIn 3600
            // saved at time T records T + 3,600,000.
            if (refreshToken != null) {
                if (!refreshToken.isValid) {
                    CrashReporter.logInvalidToken(refreshToken)
                }
                // Reads the getter before the new JSON is written, so the old value logged is the
                // previous token or its OAUTH fallback.
                CrashReporter.logOldToken(this.refreshToken)
                CrashReporter.logRefreshToken(refreshToken, "storeRefreshToken")
                val editor = prefs.edit()
                editor.putString("RefreshToken", Gson().toJson(refreshToken))
                editor.commit()
                setRefreshTokenExpiredDate(
                    System.currentTimeMillis() + refreshToken.expiresIn * 1000
                )
            } else {
                // Clearing writes an empty string instead of removing the key. Gson parses that to
                // null, so the getter then tries the OAUTH fallback, and the expiry becomes -1.
                val editor = prefs.edit()
                editor.putString("RefreshToken", "")
                editor.commit()
                setRefreshTokenExpiredDate(-1)
            }
        }

    /**
     * Null when no patron JSON has been stored.
     */
    val patronsResponse: PatronResponse?
        get() = Gson().fromJson(
            prefs.getString("PatronsResponse", null),
            PatronResponse::class.java
        )

    fun setPatronsResponse(patron: PatronResponse) {
        val editor = prefs.edit()
        editor.putString("PatronsResponse", Gson().toJson(patron))
        editor.commit()
    }

    var isSettingsMode: Boolean
        get() = prefs.getBoolean("settings_mode", false)
        set(settingsMode) {
            val editor = prefs.edit()
            editor.putBoolean("settings_mode", settingsMode)
            editor.commit()
        }

    /**
     * -1 both when never set and after the refresh token is cleared.
     */
    val refreshTokenExpiredDate: Long
        get() = prefs.getLong("refresh_token_expired_date", -1)


    // Stored library, or one built from the saved URL and id with the bundled resources as defaults
    val clientLibrary: ClientLibrary
        get() = Gson().fromJson(
            prefs.getString("ClientLibrary", null),
            ClientLibrary::class.java
        )
            ?: ClientLibrary().apply {
                // Saved URL and id take priority over the bundled resource strings. This fallback
                // object is not written back under the ClientLibrary key.
                url = prefs.getString("PreferenceLibraryUrl", context.getString(R.string.libraryUrl))
                clientId = prefs.getString("LibraryId", context.getString(R.string.libraryId))
                appsId = arrayOf("SAMPLE_APP")
            }

    var pendingShowRecommendations: Boolean
        get() = prefs.getBoolean("pending_Settigns_show_recommendations", false)
        set(showRecommendations) {
            val editor = prefs.edit()
            editor.putBoolean("pending_Settigns_show_recommendations", showRecommendations)
            editor.commit()
        }

    var otkToken: String
        get() {
            // The key embeds the current client id, so each library keeps its own token and
            // changing the stored library changes which token is seen. A null id makes the suffix
            // the text "null".
            val tokenKey = "rs_otk_token_" + clientLibrary.clientId
            return prefs.getString(tokenKey, "")
        }
        set(otkToken) {
            val tokenKey = "rs_otk_token_" + clientLibrary.clientId
            val editor = prefs.edit()
            editor.putString(tokenKey, otkToken)
            editor.commit()
        }

    /**
     * Unlike otkToken, this key has no client id, so one expiry date is shared by all libraries.
     */
    var otkTokenExpiredDate: Long
        get() = prefs.getLong("rs_otk_token_expired_date", 0)
        set(expiredDate) {
            val editor = prefs.edit()
            editor.putLong("rs_otk_token_expired_date", expiredDate)
            editor.commit()
        }

    var appServiceToken: String
        get() = prefs.getString("rs_app_service_token", "")
        set(token) {
            val editor = prefs.edit()
            editor.putString("rs_app_service_token", token)
            editor.commit()
        }

    /**
     * 0 when no expiry has been stored, just as for otkTokenExpiredDate.
     */
    var appServiceExpiredDate: Long
        get() = prefs.getLong("rs_app_service_expired_date", 0)
        set(expiredDate) {
            val editor = prefs.edit()
            editor.putLong("rs_app_service_expired_date", expiredDate)
            editor.commit()
        }

    val rsBookClubToken: String
        get() = prefs.getString("rs_book_club_token", "")

    /**
     * A null default is treated as false.
     */
    fun getBooleanValue(key: String, defaultValue: Boolean?): Boolean {
        val value = prefs.getBoolean(key, if (defaultValue == null) false else defaultValue)
        return value
    }

    /**
     * 0 when the key is absent.
     */
    fun getIntValue(key: String): Int {
        return prefs.getInt(key, 0)
    }

    fun setPreferenceInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    /**
     * Logs the expiry before writing it. Within this class, only the refreshToken setter calls it.
     */
    private fun setRefreshTokenExpiredDate(refreshTokenExpiredDate: Long) {
        CrashReporter.logRefreshTokenExpireDate(refreshTokenExpiredDate)
        val editor = prefs.edit()
        editor.putLong("refresh_token_expired_date", refreshTokenExpiredDate)
        editor.commit()
    }

    /**
     * A stored non-empty key is used as is. An absent or empty one falls back to the helper's key
     * converted to a String.
     */
    val quanerelApiKey: String get() = prefs.getString("QuanerelApiKey", "")!!.ifEmpty { String(keyGenManager.getQuanerelKey()) }

    val clientUrl: String?
        get() = clientLibrary.url

    var activateUserPassword: String
        get() = prefs.getString("ActivateUserPassword_", "")!!
        set(activateUserPassword) {
            val editor = prefs.edit()
            editor.putString("ActivateUserPassword_", activateUserPassword)
            editor.commit()
        }

    fun setCookieExpiredDate(cookieExpiredDate: Long) {
        val editor = prefs.edit()
        editor.putLong("cookie_expired_date", cookieExpiredDate)
        editor.commit()
    }

    /**
     * Always returns true. The value is written through the private setter of
     * lastUpdateNotification.
     */
    fun setUpdateAppLastNotification(lastNotification: String): Boolean {
        lastUpdateNotification = lastNotification
        return true
    }

    /**
     * Written under its own pending key, separate from settings_language_code, so languageCode
     * does not change here.
     */
    fun setPendingLanguage(value: String) {
        val editor = prefs.edit()
        editor.putString("pending_settings_lenguage", value)
        editor.commit()
    }

    fun setDownloadOnlyWifi(isEnable: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("settings_download_enable_only_wifi", isEnable)
        editor.commit()
    }

    fun setDownloadLimitSize(limitSize: Int) {
        val editor = prefs.edit()
        editor.putInt("settings_download_limit_size", limitSize)
        editor.commit()
    }


}
