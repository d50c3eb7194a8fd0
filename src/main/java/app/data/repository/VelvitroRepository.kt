/*
 * Serves both repository interfaces by sending each call to one of three sources: the remote API
 * for server actions, the SettingsStore for values kept on the device, and the ReaderDataSource
 * for reminders, with the AnalyticsTracker told of reminder deletions and updates. Every
 * Flow-returning method builds a cold flow whose body runs only when collected, and flowOn moves
 * that body, plus any catch operator before it, onto Dispatchers.IO. Most flows emit one value
 * after their call returns; a few attach a catch handler, while the rest pass failures on to the
 * collector. The plain settings accessors run on the caller's thread.
 */
package app.data.repository

import android.view.View
import app.datasource.AnalyticsTracker
import app.datasource.NetworkStatus
import app.datasource.ReaderDataSource
import app.datasource.ReaderRemoteApi
import app.datasource.SettingsStore
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.Availability
import velvitro.reader.domain.CheckoutLoan
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.Hold
import velvitro.reader.domain.ItemMore
import velvitro.reader.domain.ItemsShowMore
import velvitro.reader.domain.LibraryConfiguration
import velvitro.reader.domain.Notification
import velvitro.reader.domain.Patron
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RecordHistory
import velvitro.reader.domain.RequestStatus
import velvitro.reader.domain.ScheduledReminder
import velvitro.reader.domain.Visualization
import velvitro.reader.domain.search.SearchResult
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.domain.userlists.PublicListPage
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.domain.v.Device
import velvitro.reader.domain.w.FavoriteInfo
import velvitro.reader.domain.w.FavoriteRecord

/**
 * remoteDataSource is internal rather than private, so other code in the same module can reach it.
 */
class VelvitroRepository(
    internal val remoteDataSource: ReaderRemoteApi,
    override val localDataSource: ReaderDataSource,
    private val localFileDataSource: SettingsStore,
    override val systemDataSource: AnalyticsTracker,
    private val networkStatus: NetworkStatus
) : ReaderRepository, AppRepository {

    // Settings stored on the device

    override fun clearLocalFiles() =
        localFileDataSource.clearSession()

    override fun getIntForKey(key: String): Int =
        localFileDataSource.getIntSetting(key)

    /**
     * orEmpty turns a missing user id into an empty string; configureLocale and requestEmptySearch
     * apply the same fallback when reading it directly.
     */
    override fun getUserId(): String =
        localFileDataSource.getUserId().orEmpty()

    override fun getStoredValue(): String =
        localFileDataSource.getSessionToken().orEmpty()

    override fun getStoredValueTwo(): String =
        localFileDataSource.getDeviceId().orEmpty()

    /**
     * Checks only that the key exists in the settings store, whatever value it holds.
     */
    override fun hasLastNotificationUpdateApp(lastNotificationUpdateApp: String): Boolean =
        localFileDataSource.containsKey(lastNotificationUpdateApp)

    /**
     * Reports the store's sync-pending flag.
     */
    override fun hasCachedData(): Boolean =
        localFileDataSource.isSyncPending()

    override fun setTimeoutSeconds(fontValue: Int) =
        localFileDataSource.setFontSize(fontValue)

    override fun storeIntSetting(key: String, value: Int) =
        localFileDataSource.setIntSetting(key, value)

    override fun setFeatureEnabled(isEnabled: Boolean) =
        localFileDataSource.setRememberMe(isEnabled)

    override fun storeBooleanSetting(data: Boolean) =
        localFileDataSource.setAnalyticsEnabled(data)

    /**
     * The value is written through saveToken.
     */
    override fun setLastNotificationUpdateApp(value: String) =
        localFileDataSource.saveToken(value)

    override fun setBooleanFlag(enabled: Boolean) =
        localFileDataSource.setFirstLaunch(enabled)

    /**
     * Passes the key and the nullable fallback to updateFlag and returns its result.
     */
    override fun getPreferenceBoolean(key: String, fallback: Boolean?): Boolean =
        localFileDataSource.updateFlag(key, fallback)

    // the library's configuration, stored at login
    override fun getSettings(): LibraryConfiguration =
        checkNotNull(localFileDataSource.getLibraryInfo()) { "No library configuration stored" }

    // the More drawer's items: shown or gone as the library's configuration says; the unread count is observed apart
    override fun getResourceStats(): ItemsShowMore = with(getSettings()) {
        // Arguments are positional, so their order must match ItemsShowMore's constructor. Each
        // shown(...) entry follows one configuration flag, the intro-page entry is shown only when
        // appIntroPageConf is not null, and the literal View.VISIBLE entries are shown for every
        // library. The ItemMore entry starts at a count of 0. Because getSettings throws when
        // nothing is stored, so does this method.
        ItemsShowMore(
            shown(showCheckoutHistory), View.VISIBLE, shown(showVisualizationHistory), shown(showBookClubButton),
            shown(showStatistics), View.VISIBLE, View.VISIBLE, shown(showMelleRix), shown(appIntroPageConf != null),
            shown(showHolds), shown(showInterestsForm), shown(showChallengeFeatures),
            shown(gmfConfig.showGamificationSection), shown(showZendesk), View.VISIBLE, ItemMore(View.VISIBLE, 0),
            View.VISIBLE
        )
    }

    /**
     * GONE rather than INVISIBLE, so a hidden drawer item takes no layout space.
     */
    private fun shown(flag: Boolean): Int = if (flag) View.VISIBLE else View.GONE

    override fun storeSettingsAutoAcceptHolds(autoAcceptHolds: Boolean): Flow<Unit> = flow {
        // The argument is written as the notifications-enabled setting; Unit is emitted only after
        // the write, and a failure reaches the collector.
        localFileDataSource.setNotificationsEnabled(autoAcceptHolds)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    override fun storeSettingsMode(darkMode: Boolean): Flow<Boolean> = flow {
        // The argument is written as the sync-enabled setting; true follows the write, and a
        // failure is handed to StoreSettingsModeErrorHandler.
        localFileDataSource.setSyncEnabled(darkMode)
        emit(true)
    }.catch(StoreSettingsModeErrorHandler()).flowOn(Dispatchers.IO)

    // Patron

    override fun changePassword(
        newPassword: String,
        oldPassword: String,
        userID: String,
        sessions: String
    ): Flow<Boolean> = flow {
        // true is emitted only once updateProfile returns; an exception from it ends the flow at
        // the collector.
        remoteDataSource.updateProfile(newPassword, oldPassword, userID, sessions)
        emit(true)
    }.flowOn(Dispatchers.IO)

    override fun configureLocale(locale: String): Flow<Patron> = flow {
        // Order matters: the locale is sent first, then the patron is fetched with the stored user
        // id (empty when missing) and saved locally before being emitted, so the stored profile
        // matches what the collector receives.
        remoteDataSource.sendValidationCode(locale)
        val patron = remoteDataSource.getPatronsInfo(localFileDataSource.getUserId().orEmpty())
        localFileDataSource.saveProfile(patron)
        emit(patron)
    }.flowOn(Dispatchers.IO)

    override fun getPatronsAutoAcceptHolds(userId: String): Flow<Boolean> = flow {
        // Comparing with true maps a null autoAcceptHolds to false.
        emit(remoteDataSource.getPatronsInfo(userId).autoAcceptHolds == true)
    }.flowOn(Dispatchers.IO)

    override fun getPatronsShowRecommendation(userId: String): Flow<Boolean> = flow {
        // Same null-to-false mapping for showRecommendations.
        emit(remoteDataSource.getPatronsInfo(userId).showRecommendations == true)
    }.flowOn(Dispatchers.IO)

    override fun setPatronsAutoAcceptHolds(autoAcceptHolds: Boolean): Flow<Boolean> = flow {
        remoteDataSource.updateSubscription(autoAcceptHolds)
        emit(true)
    }.flowOn(Dispatchers.IO)

    override fun postPatronsShowRecommendations(showRecommendations: Boolean): Flow<Boolean> = flow {
        remoteDataSource.updateVisibility(showRecommendations)
        emit(true)
    }.flowOn(Dispatchers.IO)

    override fun postTermsAccepted(termsAccepted: Boolean, userID: String): Flow<Boolean> = flow {
        // The remote update runs first, so the local flag is set only when it succeeds; if it
        // throws, the local value stays as it was and PostTermsAcceptedErrorHandler gets the
        // exception.
        remoteDataSource.updateUserVisibility(termsAccepted, userID)
        localFileDataSource.setKeepScreenOn(termsAccepted)
        emit(true)
    }.catch(PostTermsAcceptedErrorHandler()).flowOn(Dispatchers.IO)

    override fun sendRecoverPass(identifier: String): Flow<Boolean> = flow {
        remoteDataSource.sendRecoverPassword(identifier)
        emit(true)
    }.flowOn(Dispatchers.IO)

    /**
     * Not part of either interface, so callers need the concrete class.
     */
    fun notifyValidateCode(promoCode: String): Flow<Boolean> = flow {
        remoteDataSource.notifyValidateCode(promoCode)
        emit(true)
    }.flowOn(Dispatchers.IO)

    // Notifications

    override fun getNotificationList(page: Int, length: Int): Flow<List<Notification>> = flow {
        emit(remoteDataSource.getNotifications(page, length))
    }.flowOn(Dispatchers.IO)

    override fun getCountUnreadNotifications(): Flow<Int> = flow {
        // The count is the size of the full unread list fetched from the server, e.g. 3 unread
        // notifications emit 3; an empty list emits 0.
        emit(remoteDataSource.getNotificationsUnread().size)
    }.flowOn(Dispatchers.IO)

    override fun deleteNotifications(notificationIDs: List<String>): Flow<List<String>> = flow {
        // Emits back the ids it was given, once the remote call returns without throwing.
        remoteDataSource.checkFavorites(notificationIDs)
        emit(notificationIDs)
    }.flowOn(Dispatchers.IO)

    override fun postNotificationsRead(notifications: List<Notification>): Flow<Boolean> = flow {
        // Sends only the notification ids and emits the Boolean the remote call returns.
        emit(remoteDataSource.checkFollowing(notifications.map { it.notificationId }))
    }.flowOn(Dispatchers.IO)

    // Holds, checkouts, history and visualizations

    override fun getHolds(page: Int, length: Int): Flow<List<Hold>> = flow {
        emit(remoteDataSource.getHolds(page, length))
    }.flowOn(Dispatchers.IO)

    override fun cancelHold(id: String): Flow<Hold> = flow {
        // Failures go to CancelHoldErrorHandler; requestHold below has no such handler.
        emit(remoteDataSource.cancelHolds(id))
    }.catch(CancelHoldErrorHandler()).flowOn(Dispatchers.IO)

    override fun requestHold(recordId: String, from: String): Flow<Hold> = flow {
        emit(remoteDataSource.requestHold(recordId, from))
    }.flowOn(Dispatchers.IO)

    override fun checkoutLoan(recordId: String, patronID: String?, from: String): Flow<CheckoutLoan> = flow {
        // A null patronID is sent as an empty string.
        emit(remoteDataSource.checkoutLoan(recordId, patronID.orEmpty(), from))
    }.flowOn(Dispatchers.IO)

    override fun getHistoryList(page: Int, length: Int): Flow<List<RecordHistory>> = flow {
        emit(remoteDataSource.getHistoryList(page, length))
    }.flowOn(Dispatchers.IO)

    override fun deleteHistory(checkoutId: String): Flow<RecordHistory> = flow {
        emit(remoteDataSource.deleteHistory(checkoutId))
    }.catch(DeleteHistoryErrorHandler()).flowOn(Dispatchers.IO)

    override fun getVisualizations(page: Int, length: Int): Flow<List<Visualization>> = flow {
        emit(remoteDataSource.getVisualizations(page, length))
    }.flowOn(Dispatchers.IO)

    override fun deleteVisualization(id: String, type: String): Flow<Visualization> = flow {
        emit(remoteDataSource.deleteVisualization(id, type))
    }.catch(DeleteVisualizationErrorHandler()).flowOn(Dispatchers.IO)

    // Search

    fun requestEmptySearch(limit: Int, facets: String): Flow<SearchResult> = flow {
        // The second argument is fixed at 0 and the sort at relevance descending; the user id
        // comes from settings, empty when missing.
        emit(
            remoteDataSource.getSearchByFilter(
                limit,
                0,
                "relevance:desc",
                facets,
                true,
                true,
                localFileDataSource.getUserId().orEmpty()
            )
        )
    }.flowOn(Dispatchers.IO)

    // Devices

    override fun getDeviceActive(userId: String, clientCode: String): Flow<List<Device>> = flow {
        // The remote call takes clientCode before userId, the reverse of this method's parameter
        // order.
        emit(remoteDataSource.getDeviceActive(clientCode, userId))
    }.flowOn(Dispatchers.IO)

    override fun putDeactivateDevice(device: Device): Flow<Device> = flow {
        emit(remoteDataSource.putDeactivateDevice(device))
    }.flowOn(Dispatchers.IO)

    // Purchase suggestions

    override fun getMelleRix(
        userId: String,
        filters: HashMap<RequestStatus, Boolean>?
    ): Flow<List<PurchaseSuggestion>> = flow {
        val suggestions = remoteDataSource.getMelleRix(userId)
        // With filters null every suggestion is kept. Otherwise a suggestion stays only when its
        // status maps to true: for {A=true, B=false}, status A is kept while B and any status
        // missing from the map are dropped, because a missing key yields null. An empty map
        // therefore emits an empty list.
        emit(if (filters == null) suggestions else suggestions.filter { filters[it.status] == true })
    }.flowOn(Dispatchers.IO)

    override fun deletePurchaseSuggestion(userId: String, suggestionId: Int): Flow<PurchaseSuggestion> = flow {
        emit(remoteDataSource.deletePurchaseSuggestion(userId, suggestionId))
    }.flowOn(Dispatchers.IO)

    // User lists

    override fun getList(listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.getList(listId))
    }.flowOn(Dispatchers.IO)

    override fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        privateList: Boolean,
        coverUrl: String?
    ): Flow<UserList> = flow {
        emit(remoteDataSource.postUserList(userId, listName, listDescription, privateList))
    }.flowOn(Dispatchers.IO)

    override fun putUserList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): Flow<UserList> = flow {
        // selectedCoverIdx is passed through unchanged with the other fields.
        emit(
            remoteDataSource.putUserList(
                userId,
                listId,
                listName,
                listDescription,
                selectedCoverIdx,
                privateList
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun deleteUserList(userId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.deleteUserList(userId, listId))
    }.flowOn(Dispatchers.IO)

    override fun followUserList(userId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.postFollowUserList(userId, listId))
    }.flowOn(Dispatchers.IO)

    override fun unfollowUserList(userId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.deleteUnFollowUserList(userId, listId))
    }.flowOn(Dispatchers.IO)

    override fun getFollowedUserLists(userId: String, page: Int, size: Int): Flow<List<UserList>> = flow {
        emit(remoteDataSource.getFollowedUserLists(userId, page, size))
    }.flowOn(Dispatchers.IO)

    override fun getListPage(userId: String, page: Int, size: Int): Flow<List<UserList>> = flow {
        emit(remoteDataSource.getUserLists(userId, page, size))
    }.flowOn(Dispatchers.IO)

    override fun postRecordToList(userId: String, listId: Int, recordId: String): Flow<UserListItem> = flow {
        emit(remoteDataSource.postRecordToList(userId, listId, recordId))
    }.flowOn(Dispatchers.IO)

    override fun deleteRecordToList(userId: String, listId: Int, recordId: Int): Flow<UserListItem> = flow {
        // The Int record id goes to deleteRecordFromList.
        emit(remoteDataSource.deleteRecordFromList(userId, listId, recordId))
    }.flowOn(Dispatchers.IO)

    // Favorites

    override fun getFavorites(userId: String, page: Int, size: Int): Flow<FavoriteInfo> = flow {
        emit(remoteDataSource.getFavorites(userId, page, size))
    }.flowOn(Dispatchers.IO)

    override fun deleteFavoriteRecord(userId: String, recordId: String): Flow<List<FavoriteRecord>> = flow {
        emit(remoteDataSource.deleteFavorite(userId, recordId))
    }.flowOn(Dispatchers.IO)

    override fun deleteAllFavorites(userId: String): Flow<List<FavoriteRecord>> = flow {
        emit(remoteDataSource.deleteAllFavorites(userId))
    }.flowOn(Dispatchers.IO)

    // Followed authors

    override fun getFollowedAuthors(userId: String): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.getFollowedAuthors(userId))
    }.flowOn(Dispatchers.IO)

    override fun unFollowAuthor(userId: String, authorIds: List<String>): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.unFollowAuthor(userId, authorIds))
    }.flowOn(Dispatchers.IO)

    override fun unFollowAllAuthors(userId: String): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.unFollowAllAuthors(userId))
    }.flowOn(Dispatchers.IO)

    // Reminders

    override fun getAllReminder(): Flow<List<ScheduledReminder>> = flow {
        // Reminders are read from localDataSource.getLoans; failures go to
        // GetAllReminderErrorHandler.
        emit(localDataSource.getLoans())
    }.catch(GetAllReminderErrorHandler()).flowOn(Dispatchers.IO)

    override fun getReminderById(reminderId: Int): Flow<ScheduledReminder> = flow {
        // No catch here, so a lookup failure for this id reaches the collector.
        emit(localDataSource.getItemAt(reminderId))
    }.flowOn(Dispatchers.IO)

    /**
     * The flow body is an AddReminderCollector built with the reminder and this repository;
     * whatever Int it emits is the flow's value, produced on Dispatchers.IO.
     */
    override fun saveReminder(reminder: ScheduledReminder): Flow<Int> =
        flow(AddReminderCollector(reminder, this)).flowOn(Dispatchers.IO)

    override fun deleteReminder(reminderId: Int): Flow<Boolean> = flow {
        // The reminder is loaded by id first because tracking and deletion both take the full
        // record; tracking runs before the row is deleted.
        val reminder = localDataSource.getItemAt(reminderId)
        systemDataSource.trackEvent(reminder)
        localDataSource.deleteRecord(reminder)
        emit(true)
    }.flowOn(Dispatchers.IO)

    override fun updateReminder(reminder: ScheduledReminder): Flow<ScheduledReminder> = flow {
        // The local row is updated before tracking, and the reminder passed in is emitted as is,
        // not re-read from storage.
        localDataSource.updateItem(reminder)
        systemDataSource.trackAction(reminder)
        emit(reminder)
    }.flowOn(Dispatchers.IO)

    override fun getClientLibrary(): Flow<ClientLibrary> = flow {
        // When no client library is stored the flow completes without emitting, so a collector
        // using first() would get NoSuchElementException.
        localFileDataSource.getClientLibrary()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    override fun getAvailability(recordId: String, issueDate: String): Flow<Availability> = flow {
        // Failures go to GetAvailabilityErrorHandler.
        emit(remoteDataSource.getAvailability(recordId, issueDate))
    }.catch(GetAvailabilityErrorHandler()).flowOn(Dispatchers.IO)

    override fun getPublicList(page: Int, itemsPerPage: Int, listIds: List<String>): Flow<PublicListPage> = flow {
        emit(remoteDataSource.getPublicList(page, itemsPerPage, listIds))
    }.flowOn(Dispatchers.IO)
}
