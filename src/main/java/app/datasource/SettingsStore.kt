/*
 * Declares a synchronous settings contract covering the session token, login and onboarding state,
 * the stored Patron profile, library and client configuration, the device id, and assorted Boolean
 * and Int preferences. Nothing here suspends, so every call runs on the caller's thread.
 */
package app.datasource

import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.LibraryConfiguration
import velvitro.reader.domain.Patron
import velvitro.reader.domain.account.UserAccount
import velvitro.reader.domain.account.UserAccountMenuOption

interface SettingsStore {

    fun setSyncEnabled(flag: Boolean)
    fun isSyncPending(): Boolean
    /**
     * The nullable return means callers must handle the case where no configuration is stored.
     */
    fun getLibraryInfo(): LibraryConfiguration?
    fun getReaderSettings(): UserAccount
    fun getClientLibrary(): ClientLibrary?
    fun getSavedFilters(): List<UserAccountMenuOption>
    fun setNotificationsEnabled(enabled: Boolean)
    fun setAnalyticsEnabled(enabled: Boolean)
    fun setDownloadOnWifi(wifi: Boolean)
    fun setLanguage(language: String)
    fun saveToken(token: String)
    /**
     * Nullable, so callers must handle a missing session token.
     */
    fun getSessionToken(): String?
    fun setKeepScreenOn(keep: Boolean)
    fun setRememberMe(remember: Boolean)
    fun isLoggedIn(): Boolean
    fun containsKey(value: String): Boolean
    /**
     * Takes a nullable default but returns a non-null Boolean, so the implementation decides the
     * result when both the key and the default are absent.
     */
    fun updateFlag(key: String, default: Boolean?): Boolean
    fun saveProfile(toSave: Patron)
    fun getProfile(): Patron?
    fun getUserId(): String?
    fun hasAcceptedTerms(): Boolean
    fun clearSession()
    fun isOnboarded(): Boolean
    fun setFirstLaunch(value: Boolean)
    fun setFontSize(size: Int)
    fun getDeviceId(): String?
    fun getIntSetting(key: String): Int
    /**
     * getIntSetting returns a non-null Int, so the contract offers no way to report a key that was
     * never set here.
     */
    fun setIntSetting(key: String, value: Int)

}
