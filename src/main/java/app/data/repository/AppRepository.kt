/*
 * Declares the operations on devices, password recovery, purchase suggestions, user lists,
 * reminders, favorites, followed authors and public lists that VelvitroRepository implements next
 * to ReaderRepository. Every member except getStoredValueTwo returns a Flow, so nothing runs until
 * a caller collects it. In VelvitroRepository the reminder calls go to the local data source and
 * the others to the remote API.
 */
package app.data.repository

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RequestStatus
import velvitro.reader.domain.ScheduledReminder
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.domain.userlists.PublicListPage
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.domain.v.Device
import velvitro.reader.domain.w.FavoriteInfo
import velvitro.reader.domain.w.FavoriteRecord

interface AppRepository {

    fun getDeviceActive(userId: String, clientCode: String): Flow<List<Device>>

    fun putDeactivateDevice(device: Device): Flow<Device>

    fun sendRecoverPass(identifier: String): Flow<Boolean>

    /**
     * A null filters map keeps every suggestion; otherwise VelvitroRepository keeps only
     * suggestions whose status maps to true.
     */
    fun getMelleRix(userId: String, filters: HashMap<RequestStatus, Boolean>?): Flow<List<PurchaseSuggestion>>

    fun deletePurchaseSuggestion(userId: String, suggestionId: Int): Flow<PurchaseSuggestion>

    fun getList(listId: Int): Flow<UserList>

    fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        privateList: Boolean,
        coverUrl: String?
    ): Flow<UserList>

    fun followUserList(userId: String, listId: Int): Flow<UserList>

    fun deleteUserList(userId: String, listId: Int): Flow<UserList>

    fun getFollowedUserLists(userId: String, page: Int, size: Int): Flow<List<UserList>>

    fun getListPage(userId: String, page: Int, size: Int): Flow<List<UserList>>

    fun unfollowUserList(userId: String, listId: Int): Flow<UserList>

    fun putUserList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): Flow<UserList>

    /**
     * Takes the record id as an Int, while postRecordToList takes it as a String.
     */
    fun deleteRecordToList(userId: String, listId: Int, recordId: Int): Flow<UserListItem>

    fun postRecordToList(userId: String, listId: Int, recordId: String): Flow<UserListItem>

    fun getAllReminder(): Flow<List<ScheduledReminder>>

    fun getReminderById(reminderId: Int): Flow<ScheduledReminder>

    /**
     * Collecting the returned flow is what stores the reminder; VelvitroRepository hands that work
     * to an AddReminderCollector.
     */
    fun saveReminder(reminder: ScheduledReminder): Flow<Int>

    fun deleteReminder(reminderId: Int): Flow<Boolean>

    fun updateReminder(reminder: ScheduledReminder): Flow<ScheduledReminder>

    fun getFavorites(userId: String, page: Int, size: Int): Flow<FavoriteInfo>

    fun deleteFavoriteRecord(userId: String, recordId: String): Flow<List<FavoriteRecord>>

    fun deleteAllFavorites(userId: String): Flow<List<FavoriteRecord>>

    /**
     * Read synchronously; VelvitroRepository returns the stored device id, or an empty string when
     * none is stored.
     */
    fun getStoredValueTwo(): String

    fun unFollowAuthor(userId: String, authorIds: List<String>): Flow<List<FollowedAuthor>>

    fun unFollowAllAuthors(userId: String): Flow<List<FollowedAuthor>>

    fun getFollowedAuthors(userId: String): Flow<List<FollowedAuthor>>

    fun getPublicList(page: Int, itemsPerPage: Int, listIds: List<String>): Flow<PublicListPage>
}
