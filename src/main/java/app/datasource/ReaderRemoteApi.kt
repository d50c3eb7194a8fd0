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
    suspend fun getUserList(userId: String, listId: Int): UserList
    suspend fun logoutSession(sessionToken: String)
    suspend fun sendRequest(value: String)
    suspend fun getList(listId: Int): UserList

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

    suspend fun getUserListsPage(
        userId: String,
        page: Int,
        records: Int
    ): List<UserList>

    suspend fun deleteUserList(
        userId: String,
        listId: Int
    ): UserList

    suspend fun getRecordsPage(
        page: Int,
        records: Int
    ): List<Hold>

    suspend fun deleteRecordFromList(
        userId: String,
        listId: Int,
        recordId: Int
    ): UserListItem

    suspend fun createSharedList(
        userId: String,
        listName: String,
        listDescription: String,
        visibility: Boolean
    ): UserList

    suspend fun getNotificationsPage(
        page: Int,
        length: Int
    ): List<Notification>

    suspend fun getTopicsPage(
        page: Int,
        length: Int
    ): List<Visualization>

    suspend fun getSavedItems(
        userId: String,
        type: String
    ): List<FavoriteRecord>

    suspend fun getHistoryPage(
        page: Int,
        length: Int
    ): List<RecordHistory>

    suspend fun getCheckout(
        userId: String
    ): RecordHistory

    suspend fun searchByIds(
        page: Int,
        records: Int,
        userId: List<String>
    ): PublicListPage

    suspend fun searchRecords(
        userId: String,
        ids: String
    ): List<Device>

    suspend fun getListItem(
        userId: String,
        type: Int,
        recordId: String
    ): UserListItem

    suspend fun createUserList(
        userId: String,
        visibility: Int,
        listType: String,
        listName: String,
        listDesc: Int,
        autoRemove: Boolean,
    ): UserList

    suspend fun getRecord(
        userId: String
    ): Hold

    suspend fun getNotifications(): List<Notification>

    suspend fun getTopic(
        userId: String,
        imageSize: String
    ): Visualization

    suspend fun saveSearch(
        userId: Device
    ): Device

    suspend fun deletePurchaseSuggestion(userId: String, recordId: Int): PurchaseSuggestion

    suspend fun getRecordInfo(
        userId: String,
        id: String,
        patronID: String
    ): CheckoutLoan

    suspend fun getRecordByIssue(
        userId: String,
        loanId: String,
    ): Hold

    suspend fun getIssue(
        userId: String,
        recordAction: String,
    ): Availability

    suspend fun checkFavorites(
        userId: List<String>
    ): Boolean

    suspend fun getUsersByIds(
        userId: List<String>
    ): List<Invitation>

    suspend fun getInvitations(): List<Invitation>

    suspend fun forwardInvitation(
        invitationId: Int,
    ): Boolean

    suspend fun getMelleRix(
        userId: String
    ): List<PurchaseSuggestion>

    suspend fun getAuthorsByIds(
        userId: String,
        list: List<String>
    ): List<FollowedAuthor>

    suspend fun getAuthors(
        userId: String
    ): List<FollowedAuthor>

    suspend fun checkFollowing(
        userId: List<String>
    ): Boolean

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

    suspend fun getFavorites(
        userId: String,
        length: Int,
        records: Int
    ): FavoriteInfo

    suspend fun deleteAllFavorites(userId: String): List<FavoriteRecord>

    suspend fun updateSubscription(
        subscribed: Boolean
    )
}
