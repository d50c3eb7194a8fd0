/*
 * Implements ReaderRemoteApi by forwarding each call to a service from RetrofitServiceFactory and
 * turning the response into domain types with the imported mapper extensions. Every method except
 * the two device methods gets its service from createSessionService at call time; the device
 * methods use createActivationService. Many calls read the patron id from AppPreferences.userId
 * instead of taking it as a parameter, so that value has to be stored before they are made. Hold
 * and loan requests pick a token-carrying or token-less service overload depending on whether a
 * refresh token is stored. No method catches anything, so service errors reach the caller, along
 * with SendInvitationException for incomplete invitation sends and ResponseException for a failed
 * password recovery.
 */
package velvitro.reader_kotlin.data.server.datasource

import app.datasource.ReaderRemoteApi
import app.mapper.toBookDetailsDomain
import app.mapper.toBookDetailsFromRemote
import app.mapper.toBookDetailsFromSync
import app.mapper.toBookDomain
import app.mapper.toBookEntity
import app.mapper.toCategoryDomain
import app.mapper.toCategoryListDomain
import app.mapper.toCourseDomain
import app.mapper.toCourseDomainFromRemote
import app.mapper.toFavoriteDomainFromCache
import app.mapper.toFavoriteDomainFromRemote
import app.mapper.toFavoriteFromRemote
import app.mapper.toListDomain
import app.mapper.toListItemDomain
import app.mapper.toListsDomain
import app.mapper.toLocalPriceFromRemote
import app.mapper.toRemoteFavorite
import app.mapper.toSubjectFromRemote
import app.mapper.toUserDomain
import app.prefs2.AppPreferences
import app.user.mapping.toDomain
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
import velvitro.reader.userData.network.guest.GuestEmailsBody
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.data.server.RetrofitServiceFactory
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException

/**
 * The factory supplies the services for each request, and the preferences supply the stored patron
 * id and refresh token, both read fresh on every call rather than cached here.
 */
class RetrofitDataSource constructor(
    private val retrofitDb: RetrofitServiceFactory,
    private val handlePreferences: AppPreferences
) : ReaderRemoteApi {

    /**
     * The user id is passed through as given, and each returned element is mapped one by one with
     * toCourseDomain.
     */
    override suspend fun getMelleRix(userId: String): List<PurchaseSuggestion> {
        return retrofitDb.createSessionService().getMelleRix(userId).map { it.toCourseDomain() }
    }

    override suspend fun requestHold(recordId: String, from: String): Hold {
        // The token is read once into a local so that the null check and the accessToken read
        // below use the same value, even if the preference changes meanwhile.
        val token = handlePreferences.refreshToken
        val params = HashMap<String, String>()
        params["patronId"] = handlePreferences.userId
        params["from"] = from
        // With a stored token, its accessToken goes in as the first argument. Without one, the
        // overload that has no token is called. Both paths send the same params, holding the
        // stored patronId and the caller's from, and map with toBookDetailsFromSync.
        return if (token != null) {
            retrofitDb.createSessionService().requestHold(
                token.accessToken,
                recordId,
                params
            ).toBookDetailsFromSync()
        } else {
            retrofitDb.createSessionService().requestHold(
                recordId,
                params
            ).toBookDetailsFromSync()
        }

    }

    override suspend fun forwardInvitation(invitationId: Int): Boolean {
        // The response counts as success only when its invitationId is strictly greater than zero,
        // so a returned id of 0 or below gives false.
        return retrofitDb.createSessionService().forwardInvitation(invitationId).invitationId > 0
    }

    override suspend fun sendInvitations(emails: List<String>): List<Invitation> {
        val guestEmails = GuestEmailsBody(emails)

        return retrofitDb.createSessionService().sendInvitation(guestEmails).let {
            // Success needs a non-null invitationsOk list with exactly one entry per requested
            // email. For example, 3 emails with 2 accepted lead to the throw, and so does a list
            // longer than the request.
            if (it.invitationsOk != null && it.invitationsOk!!.size == emails.size) {
                it.invitationsOk!!.map { remote -> remote.toDomain() }
            } else {
                // The exception carries the server's error list and the invitations that did go
                // out, mapped to domain, so the caller can report a partial result. A null list on
                // either side becomes an empty list.
                val e = SendInvitationException()
                e.setInvitationErrors(it.invitationsError ?: emptyList())
                e.setSentInvitations(it.invitationsOk?.map { remote -> remote.toDomain() } ?: emptyList())
                throw e
            }
        }
    }

    override suspend fun getInvitations(): List<Invitation> {
        return retrofitDb.createSessionService().getInvitations().map { it.toDomain() }
    }

    override suspend fun getSearchByFilter(
        page: Int,
        size: Int,
        query: String,
        sort: String,
        dropLoanedRecords: Boolean,
        physicalOnly: Boolean,
        selectedRecordType: String
    ): SearchResult {
        // The filter arguments are passed through unchanged and in the same order, and the whole
        // response is mapped with toCourseDomainFromRemote into one SearchResult.
        return retrofitDb.createSessionService().getSearchByFilter(
            page,
            size,
            query,
            sort,
            dropLoanedRecords,
            physicalOnly,
            selectedRecordType
        ).toCourseDomainFromRemote()
    }

    override suspend fun getHolds(page: Int, size: Int): List<Hold> {
        // Each element is asserted non-null with !!, so a null entry in the response throws
        // NullPointerException here instead of being skipped.
        return retrofitDb.createSessionService().getHolds(
            handlePreferences.userId,
            page, size
        ).map { it!!.toBookDetailsFromRemote() }
    }

    override suspend fun getVisualizations(page: Int, size: Int): List<Visualization> {
        // Only the response's elements list is mapped, so any other fields on the wrapper are
        // dropped.
        return retrofitDb.createSessionService().getVisualizations(
            handlePreferences.userId,
            page, size
        ).elements.map { it.toSubjectFromRemote() }
    }

    override suspend fun deleteVisualization(recordId: String, visualizationType: String): Visualization {
        // Deletion is carried out through putVisualization with the stored user id, record id and
        // type, and the single returned visualization is mapped back.
        return retrofitDb.createSessionService().putVisualization(
            handlePreferences.userId,
            recordId, visualizationType
        ).toSubjectFromRemote()
    }

    override suspend fun checkFavorites(ids: List<String>): Boolean {
        // The ids are turned into a JSON tree by a new Gson. Since a List always serializes to a
        // JsonArray, the cast holds. The Boolean from deleteNotifications is returned as is.
        return retrofitDb.createSessionService().deleteNotifications(
            handlePreferences.userId, Gson().toJsonTree(ids) as JsonArray
        )
    }

    override suspend fun getNotificationsUnread(): List<Notification> {
        return retrofitDb.createSessionService().getNotificationUnreadList(handlePreferences.userId)
            .map { it.toLocalPriceFromRemote() }
    }

    override suspend fun checkFollowing(ids: List<String>): Boolean {
        // Same serialization as checkFavorites, but sent to postNotificationRead. Its Boolean
        // result is returned unchanged.
        return retrofitDb.createSessionService().postNotificationRead(
            handlePreferences.userId, Gson().toJsonTree(ids) as JsonArray
        )
    }

    override suspend fun sendValidationCode(locale: String) {
        // postPatronsInfo is shared by four methods here, and each body holds only the properties
        // that method sets; here that is just locale. The response is discarded.
        retrofitDb.createSessionService()
            .postPatronsInfo(
                handlePreferences.userId, JsonObject().apply {
                    addProperty("locale", locale)
                }
            )
    }

    override suspend fun notifyValidateCode(init: String) {
        // The value goes through untouched, with no patron id added.
        retrofitDb.createSessionService().notifyValidateCode(init)
    }

    override suspend fun updateSubscription(autoAcceptHolds: Boolean) {
        retrofitDb.createSessionService()
            .postPatronsAutoAcceptHold(
                handlePreferences.userId,
                JsonObject().apply {
                    // The flag is sent as the text "true" or "false" through toString, unlike the
                    // JSON booleans added in the postPatronsInfo bodies.
                    addProperty("autoAcceptHolds", autoAcceptHolds.toString())
                }
            )
    }

    override suspend fun updateVisibility(showRecommendations: Boolean) {
        retrofitDb.createSessionService()
            .postPatronsInfo(
                handlePreferences.userId,
                JsonObject().apply {
                    addProperty("showRecommendations", showRecommendations)
                }
            )
    }

    override suspend fun updateUserVisibility(termsAccepted: Boolean, userId: String) {
        // This one targets the userId argument rather than the stored patron id.
        retrofitDb.createSessionService()
            .postPatronsInfo(
                userId,
                JsonObject().apply {
                    addProperty("termsAccepted", termsAccepted)
                }
            )
    }

    override suspend fun updateProfile(
        newPassword: String,
        currentPassword: String,
        patronId: String,
        session: String
    ) {
        // The patron id and session come from the caller rather than from preferences, and both
        // passwords travel together in one JSON body.
        retrofitDb.createSessionService()
            .postPatronsInfo(
                patronId, JsonObject().apply {
                    addProperty("currentPassword", currentPassword)
                    addProperty("newPassword", newPassword)
                    addProperty("session", session)
                }
            )
    }

    override suspend fun checkoutLoan(
        recordId: String,
        issueDate: String?,
        from: String
    ): CheckoutLoan {
        val params = HashMap<String, String>()
        val refreshToken = handlePreferences.refreshToken
        // issueDate is added only when it is neither null nor empty, so an empty string leaves the
        // key out altogether rather than sending a blank value.
        if (!issueDate.isNullOrEmpty()) params += "issueDate" to issueDate
        params["patronId"] = handlePreferences.userId
        params["from"] = from
        // Same token choice as requestHold. Both branches map the response with
        // toBookDetailsDomain.
        return if (refreshToken != null) {
            retrofitDb.createSessionService()
                .postCheckoutLoan(refreshToken.accessToken, recordId, params)
                .toBookDetailsDomain()
        } else {
            retrofitDb.createSessionService()
                .postCheckoutLoan(recordId, params)
                .toBookDetailsDomain()
        }
    }

    override suspend fun getAvailability(recordId: String, issueDate: String): Availability {
        // An empty issueDate selects the endpoint without a date; any other value selects the
        // date-specific one. For example, "" goes to getAvailabilityRecord.
        return when (issueDate.isNotEmpty()) {
            false -> retrofitDb.createSessionService()
                .getAvailabilityRecord(recordId, handlePreferences.userId)
                .toBookDomain()
            else -> retrofitDb.createSessionService()
                .getAvailabilityRecordIssueDate(recordId, handlePreferences.userId, issueDate)
                .toBookDomain()
        }
    }

    override suspend fun deleteFavorite(userId: String, recordId: String): List<FavoriteRecord> {
        // The service returns a list of records, and each one is mapped with toCategoryDomain.
        return retrofitDb.createSessionService().deleteFavoriteRecord(
            userId,
            recordId
        ).map { it.toCategoryDomain() }
    }

    override suspend fun deletePurchaseSuggestion(
        userId: String,
        suggestionId: Int
    ): PurchaseSuggestion {
        return retrofitDb.createSessionService().deletePurchaseSuggestion(
            userId,
            suggestionId
        ).toCourseDomain()
    }

    override suspend fun deleteAllFavorites(userId: String): List<FavoriteRecord> {
        // The user id comes from the caller, and the returned records are mapped the same way as
        // in deleteFavorite.
        return retrofitDb.createSessionService().deleteAllFavorites(userId).map {
            it.toCategoryDomain()
        }
    }

    override suspend fun getFavorites(userId: String, page: Int, size: Int): FavoriteInfo {
        // The paged response is mapped as a whole into a single FavoriteInfo, not element by
        // element.
        return retrofitDb.createSessionService().getFavorites(userId, page, size).toCategoryListDomain()
    }

    override suspend fun getPatronsInfo(userId: String): Patron {
        return retrofitDb.createSessionService().getPatronsInfo(userId).toFavoriteDomainFromRemote()
    }

    override suspend fun getHistoryList(page: Int, size: Int): List<RecordHistory> {
        // Paging values are forwarded with the stored patron id, and each entry is mapped with
        // toBookEntity.
        return retrofitDb.createSessionService().getHistoryList(
            handlePreferences.userId,
            page,
            size
        ).map { it.toBookEntity() }
    }

    override suspend fun deleteHistory(recordId: String): RecordHistory {
        // Removal is done through putHideHistory, and the single returned entry is mapped with
        // toBookEntity.
        return retrofitDb.createSessionService().putHideHistory(
            handlePreferences.userId,
            recordId
        ).toBookEntity()
    }

    override suspend fun getNotifications(page: Int, size: Int): List<Notification> {
        return retrofitDb.createSessionService().getNotificationList(
            handlePreferences.userId,
            page,
            size
        ).map {
            it.toLocalPriceFromRemote()
        }
    }

    override suspend fun cancelHolds(holdId: String): Hold {
        // Only the hold id is sent, with no patron id from preferences.
        return retrofitDb.createSessionService().cancelHold(holdId).toBookDetailsFromRemote()
    }

    override suspend fun postFollowUserList(userId: String, listId: Int): UserList {
        // The response wraps the list, so its list field is mapped rather than the response
        // itself.
        return retrofitDb.createSessionService().postFollowUserList(userId, listId).list.toListDomain()
    }

    override suspend fun putUserList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList {
        // putUserList sends all four fields. postUserList below builds the same keys but always
        // sets selectedCoverIdx to 0.
        val body = HashMap<String, Any>()
        body["listName"] = listName
        body["listDescription"] = listDescription
        body["privateList"] = privateList
        body["selectedCoverIdx"] = selectedCoverIdx
        return retrofitDb.createSessionService().putUserList(
            userId,
            listId,
            body
        ).toListDomain()
    }

    override suspend fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        privateList: Boolean
    ): UserList {
        val body = HashMap<String, Any>()
        body["listName"] = listName
        body["listDescription"] = listDescription
        body["privateList"] = privateList
        body["selectedCoverIdx"] = 0
        return retrofitDb.createSessionService().postUserList(
            userId,
            body
        ).toListDomain()
    }

    override suspend fun getList(listId: Int): UserList {
        return retrofitDb.createSessionService().getList(listId).toListDomain()
    }

    override suspend fun deleteUnFollowUserList(userId: String, listId: Int): UserList {
        return retrofitDb.createSessionService().postUnFollowUserList(
            userId,
            listId
        ).list.toListDomain()
    }

    override suspend fun getFollowedUserLists(userId: String, page: Int, size: Int): List<UserList> {
        // Each followed item wraps a list, and only that inner list is mapped.
        return retrofitDb.createSessionService().getFollowedUserList(
            userId,
            page,
            size
        ).items.map {
            it.list.toListDomain()
        }
    }

    override suspend fun deleteUserList(userId: String, listId: Int): UserList {
        return retrofitDb.createSessionService().deleteUserList(
            userId,
            listId
        ).toListDomain()
    }

    override suspend fun postRecordToList(userId: String, listId: Int, recordId: String): UserListItem {
        // The record id is sent in the body under the key resourceId, not as a separate argument.
        return retrofitDb.createSessionService().postRecordToList(
            userId,
            listId, HashMap<String, String>().apply {
                put("resourceId", recordId)
            }
        ).toListItemDomain()
    }

    override suspend fun getUserLists(userId: String, page: Int, size: Int): List<UserList> {
        return retrofitDb.createSessionService().getUserLists(
            userId,
            page,
            size
        ).map { it.toListDomain() }
    }

    override suspend fun getPublicList(page: Int, size: Int, ids: List<String>): PublicListPage {
        // The ids are sent as a JsonArray in the same way as in checkFavorites, alongside the
        // paging values.
        return retrofitDb.createSessionService().getPublicList(
            page, size,
            Gson().toJsonTree(ids) as JsonArray
        ).toListsDomain()
    }

    override suspend fun unFollowAllAuthors(userId: String): List<FollowedAuthor> {
        // This method and the two below all map each returned author with toUserDomain.
        return retrofitDb.createSessionService().postUnFollowAllAuthors(
            userId
        ).map {
            it.toUserDomain()
        }
    }

    override suspend fun unFollowAuthor(userId: String, authors: List<String>): List<FollowedAuthor> {
        return retrofitDb.createSessionService().postUnFollowAuthor(
            userId, authors
        ).map {
            it.toUserDomain()
        }
    }

    override suspend fun getFollowedAuthors(userId: String): List<FollowedAuthor> {
        return retrofitDb.createSessionService().getFollowedAuthors(
            userId
        ).map {
            it.toUserDomain()
        }
    }

    override suspend fun getDeviceActive(clientCode: String, userId: String): List<Device> {
        // Device listing uses the activation service and needs both the client code and the user
        // id.
        return retrofitDb.createActivationService()
            .getRegistrationDevice(clientCode, userId).map { it.toFavoriteFromRemote() }
    }

    override suspend fun putDeactivateDevice(device: Device): Device {
        // The device's deviceId identifies the target, and the whole device is mapped with
        // toRemoteFavorite as the payload. The response is mapped back with
        // toFavoriteDomainFromCache.
        return retrofitDb.createActivationService().putRegistrationDevice(
            device.deviceId,
            device.toRemoteFavorite()
        ).toFavoriteDomainFromCache()
    }

    override suspend fun deleteRecordFromList(
        userId: String,
        listId: Int,
        recordId: Int
    ): UserListItem {
        // The record id is an Int here, while postRecordToList takes a String.
        return retrofitDb.createSessionService().deleteRecordFromList(
            userId,
            listId,
            recordId
        ).toListItemDomain()
    }

    override suspend fun sendRecoverPassword(email: String) {
        // takeIf keeps the response only when it is unsuccessful, so a successful call returns
        // with nothing done. Otherwise apply throws a ResponseException that carries the request
        // URL and the error body text.
        retrofitDb.createSessionService().sendRecoverPass(email)
            .takeIf {
                it.isSuccessful.not()
            }?.apply {
                throw ResponseException(
                    raw().request().url().toString(),
                    errorBody()?.string(),
                    errorBody()?.string()
                )
            }
    }
}
