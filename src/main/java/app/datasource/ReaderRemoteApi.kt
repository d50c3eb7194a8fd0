/*
 * Declares the suspend contract for the reader's service calls: account codes and password
 * recovery, filtered search, user lists and their records, holds, loans, notifications,
 * visualizations, history, favorites, followed authors, invitations, devices and patron profile.
 * The paged getters take a page number plus a size or records count. List-changing calls return
 * the affected UserList or UserListItem, while the profile, visibility and subscription updates
 * return Unit. Every member suspends, so callers need a coroutine. The interface names no error
 * types or retries, so failures surface however an implementation raises them.
 */
package app.datasource

import velvitro.reader.domain.Availability
import velvitro.reader.domain.CheckoutLoan
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.Patron
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RecordHistory
import velvitro.reader.domain.Visualization
import velvitro.reader.domain.account.Invitation
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.domain.v.Device
import velvitro.reader.domain.w.FavoriteInfo
import velvitro.reader.domain.w.FavoriteRecord
import velvitro.reader.domain.search.SearchResult
import velvitro.reader.domain.userlists.PublicListPage
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.domain.userlists.UserListItem

interface ReaderRemoteApi {

    suspend fun notifyValidateCode(value: String)
    /**
     * Returns a UserList, as postFollowUserList does, so following and unfollowing share one
     * result type.
     */
    suspend fun deleteUnFollowUserList(userId: String, listId: Int): UserList
    suspend fun sendValidationCode(locale: String)
    suspend fun sendRecoverPassword(email: String)
    suspend fun getList(listId: Int): UserList

    /**
     * The sizing comes from page and records. physicalBookOnlyFilter is a String while the other
     * two flags are Booleans, so callers must pass it as text.
     */
    suspend fun getSearchByFilter(
        page: Int,
        records: Int,
        sortCriteria: String,
        filters: String,
        search: Boolean,
        notAvailableFilter: Boolean,
        physicalBookOnlyFilter: String
    ): SearchResult

    suspend fun getUserLists(
        userId: String,
        page: Int,
        records: Int
    ): List<UserList>

    suspend fun postFollowUserList(
        userId: String,
        listId: Int
    ): UserList

    suspend fun getFollowedUserLists(userId: String, page: Int, size: Int): List<UserList>

    suspend fun deleteUserList(
        userId: String,
        listId: Int
    ): UserList

    /**
     * Returns a plain list with no total count, so the signature carries no end-of-data marker.
     */
    suspend fun getHolds(page: Int, size: Int): List<Hold>

    suspend fun deleteRecordFromList(
        userId: String,
        listId: Int,
        recordId: Int
    ): UserListItem

    suspend fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        privateList: Boolean
    ): UserList

    suspend fun getNotifications(page: Int, size: Int): List<Notification>

    suspend fun getVisualizations(page: Int, size: Int): List<Visualization>

    suspend fun deleteFavorite(userId: String, recordId: String): List<FavoriteRecord>

    suspend fun getHistoryList(page: Int, size: Int): List<RecordHistory>

    suspend fun deleteHistory(recordId: String): RecordHistory

    /**
     * Unlike the other paged getters, this returns a PublicListPage wrapper and also takes a list
     * of ids.
     */
    suspend fun getPublicList(page: Int, size: Int, ids: List<String>): PublicListPage

    suspend fun getDeviceActive(clientCode: String, userId: String): List<Device>

    suspend fun postRecordToList(userId: String, listId: Int, recordId: String): UserListItem

    /**
     * selectedCoverIdx is a bare Int, and the contract sets no range for it.
     */
    suspend fun putUserList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList

    suspend fun cancelHolds(holdId: String): Hold

    suspend fun getNotificationsUnread(): List<Notification>

    suspend fun deleteVisualization(recordId: String, visualizationType: String): Visualization

    suspend fun putDeactivateDevice(device: Device): Device

    suspend fun deletePurchaseSuggestion(userId: String, recordId: Int): PurchaseSuggestion

    /**
     * Here issueDate is nullable, whereas getAvailability requires it, so a checkout call may
     * leave it out.
     */
    suspend fun checkoutLoan(
        recordId: String,
        issueDate: String?,
        from: String
    ): CheckoutLoan

    suspend fun requestHold(recordId: String, from: String): Hold

    suspend fun getAvailability(recordId: String, issueDate: String): Availability

    /**
     * Takes a list named userId but yields a single Boolean for the whole list, not one per entry.
     */
    suspend fun checkFavorites(
        userId: List<String>
    ): Boolean

    suspend fun sendInvitations(emails: List<String>): List<Invitation>

    suspend fun getInvitations(): List<Invitation>

    suspend fun forwardInvitation(
        invitationId: Int,
    ): Boolean

    suspend fun getMelleRix(
        userId: String
    ): List<PurchaseSuggestion>

    suspend fun unFollowAuthor(userId: String, authors: List<String>): List<FollowedAuthor>

    suspend fun unFollowAllAuthors(userId: String): List<FollowedAuthor>

    /**
     * Like checkFavorites, this takes a list and returns one Boolean for all of it.
     */
    suspend fun checkFollowing(
        userId: List<String>
    ): Boolean

    /**
     * Returns Unit, so callers get no updated Patron back and would need getPatronsInfo to see the
     * change.
     */
    suspend fun updateProfile(
        userId: String,
        fullName: String,
        city: String,
        address: String
    )

    suspend fun getPatronsInfo(
        userId: String
    ): Patron

    suspend fun updateVisibility(
        list: Boolean
    )

    suspend fun updateUserVisibility(
        list: Boolean,
        userId: String
    )

    suspend fun getFollowedAuthors(userId: String): List<FollowedAuthor>

    /**
     * Both length and records are Int sizing values. Swapping them still compiles, so callers must
     * keep the order.
     */
    suspend fun getFavorites(
        userId: String,
        length: Int,
        records: Int
    ): FavoriteInfo

    /**
     * Returns a list of FavoriteRecord, the same type that the single deleteFavorite returns.
     */
    suspend fun deleteAllFavorites(userId: String): List<FavoriteRecord>

    suspend fun updateSubscription(
        subscribed: Boolean
    )
}
