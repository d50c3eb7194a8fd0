/*
 * Declares the reader-side operations: synchronous reads and writes of values kept in on-device
 * settings, plus Flow-returning calls for patron preferences, notifications, holds, loans, history
 * and visualizations. The two data sources are exposed as properties so callers can reach them
 * directly; VelvitroRepository uses them for reminder storage and event tracking.
 */
package app.data.repository

import app.datasource.AnalyticsTracker
import app.datasource.ReaderDataSource
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Availability
import velvitro.reader.domain.CheckoutLoan
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.Hold
import velvitro.reader.domain.ItemsShowMore
import velvitro.reader.domain.LibraryConfiguration
import velvitro.reader.domain.Notification
import velvitro.reader.domain.Patron
import velvitro.reader.domain.RecordHistory
import velvitro.reader.domain.Visualization

interface ReaderRepository {

    val localDataSource: ReaderDataSource
    val systemDataSource: AnalyticsTracker

    fun changePassword(newPassword: String, oldPassword: String, userID: String, sessions: String): Flow<Boolean>

    fun clearLocalFiles()

    fun getIntForKey(key: String): Int

    fun getUserId(): String

    /**
     * VelvitroRepository returns the stored session token, or an empty string when none is stored.
     */
    fun getStoredValue(): String

    /**
     * The argument is a settings key name; the result says whether that key is present, not what
     * it holds.
     */
    fun hasLastNotificationUpdateApp(lastNotificationUpdateApp: String): Boolean

    fun hasCachedData(): Boolean

    fun cancelHold(id: String): Flow<Hold>

    fun deleteHistory(checkoutId: String): Flow<RecordHistory>

    fun getHistoryList(page: Int, length: Int): Flow<List<RecordHistory>>

    fun getCountUnreadNotifications(): Flow<Int>

    fun storeSettingsMode(darkMode: Boolean): Flow<Boolean>

    fun getNotificationList(page: Int, length: Int): Flow<List<Notification>>

    fun deleteNotifications(notificationIDs: List<String>): Flow<List<String>>

    fun postNotificationsRead(notifications: List<Notification>): Flow<Boolean>

    fun configureLocale(locale: String): Flow<Patron>

    /**
     * A null patronID reaches the remote API as an empty string in VelvitroRepository.
     */
    fun checkoutLoan(recordId: String, patronID: String?, from: String): Flow<CheckoutLoan>

    fun requestHold(recordId: String, from: String): Flow<Hold>

    fun getHolds(page: Int, length: Int): Flow<List<Hold>>

    fun setPatronsAutoAcceptHolds(autoAcceptHolds: Boolean): Flow<Boolean>

    fun postPatronsShowRecommendations(showRecommendations: Boolean): Flow<Boolean>

    fun getVisualizations(page: Int, length: Int): Flow<List<Visualization>>

    fun deleteVisualization(id: String, type: String): Flow<Visualization>

    fun getPatronsShowRecommendation(userId: String): Flow<Boolean>

    fun getPatronsAutoAcceptHolds(userId: String): Flow<Boolean>

    fun postTermsAccepted(termsAccepted: Boolean, userID: String): Flow<Boolean>

    /**
     * VelvitroRepository stores this value as the font size setting.
     */
    fun setTimeoutSeconds(fontValue: Int)

    fun storeIntSetting(key: String, value: Int)

    fun setFeatureEnabled(isEnabled: Boolean)

    fun storeBooleanSetting(data: Boolean)

    fun setLastNotificationUpdateApp(value: String)

    fun setBooleanFlag(enabled: Boolean)

    /**
     * The key and the nullable fallback are passed unchanged to the settings store's updateFlag.
     */
    fun getPreferenceBoolean(key: String, fallback: Boolean?): Boolean

    /**
     * VelvitroRepository throws IllegalStateException when no library configuration has been
     * stored, and getResourceStats inherits that failure.
     */
    fun getSettings(): LibraryConfiguration

    fun getResourceStats(): ItemsShowMore

    fun storeSettingsAutoAcceptHolds(autoAcceptHolds: Boolean): Flow<Unit>

    fun getClientLibrary(): Flow<ClientLibrary>

    fun getAvailability(recordId: String, issueDate: String): Flow<Availability>
}
