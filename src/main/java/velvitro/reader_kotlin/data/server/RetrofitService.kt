/*
 * Declares the Retrofit contract for the /opac/api/v2 HTTP API, grouped by target. Patron-scoped
 * calls cover checkout history, favorites, followed lists and authors, holds, notifications,
 * config, visualizations, suggestions and user lists. Record-scoped calls cover availability, hold
 * and checkout. The rest cover invitations, search, password recovery and a token fetch. Retrofit
 * turns each suspend method into a request from its annotations, suspends until the reply arrives
 * and converts the body to the declared type. The interface keeps no state and needs no call
 * order. Every path starts with a slash, so it resolves from the host root of the base URL.
 */
package velvitro.reader_kotlin.data.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import velvitro.reader.userData.network.guest.GuestEmailsBody

import velvitro.reader_kotlin.data.server.favorite.FavoriteResponse
import velvitro.reader_kotlin.data.server.response.favorite.FavoritesResponse
import velvitro.reader_kotlin.data.server.followed.FollowedAuthorResponse
import velvitro.reader_kotlin.data.server.followed.FollowedUserListResponse
import velvitro.reader_kotlin.data.server.followed.GetFollowedUserListResponse
import velvitro.reader_kotlin.data.server.model.response.ForwardInvitationResponse
import velvitro.reader_kotlin.data.server.model.response.InvitationResponse
import velvitro.reader_kotlin.data.server.model.response.SendInvitationResponse
import velvitro.reader_kotlin.data.server.response.GetAvailabilityRecordResponse
import velvitro.reader_kotlin.data.server.response.GetHistoryListResponse
import velvitro.reader_kotlin.data.server.response.GetHoldResponse
import velvitro.reader_kotlin.data.server.response.NotificationResponse
import velvitro.reader_kotlin.data.server.response.PatronResponse
import velvitro.reader_kotlin.data.server.response.PostCheckoutLoanResponse
import velvitro.reader_kotlin.data.server.response.PurchaseSuggestionResponse
import velvitro.reader_kotlin.data.server.response.RequestHoldResponse
import velvitro.reader_kotlin.data.server.response.SearchResultResponse
import velvitro.reader_kotlin.data.server.response.VisualizationResponse
import velvitro.reader_kotlin.data.server.response.VisualizationsResponse
import velvitro.reader_kotlin.data.server.userlist.GetUserListResponse
import velvitro.reader_kotlin.data.server.userlist.UserListItemResponse
import velvitro.reader_kotlin.data.server.userlist.UserListResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Methods whose return type is not Response throw on a non-2xx status instead of returning a body;
 * only sendRecoverPass exposes the raw status.
 */
interface RetrofitService {

    /**
     * Paged by offset and limit query values, so offset 20 and limit 10 requests
     * .../checkouts/history?offset=20&limit=10. The {userId} placeholder is filled from patronId.
     */
    @GET("/opac/api/v2/patrons/{userId}/checkouts/history")
    suspend fun getHistoryList(
        @Path("userId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<GetHistoryListResponse>

    /**
     * Both ids are URL-encoded into the path, and the reply is parsed as a single history entry.
     */
    @PUT("/opac/api/v2/patrons/{patronId}/checkouts/{checkoutId}/hide")
    suspend fun putHideHistory(
        @Path("patronId") patronId: String,
        @Path("checkoutId") checkoutId: String
    ): GetHistoryListResponse

    /**
     * Same offset/limit paging as getHistoryList, but the reply is one FavoritesResponse object
     * rather than a bare list.
     */
    @GET("/opac/api/v2/patrons/{patronId}/paginated-favorites")
    suspend fun getFavorites(
        @Path("patronId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): FavoritesResponse

    /**
     * Sends DELETE to the favorites collection with no resourceId query; deleteFavoriteRecord uses
     * the same path and adds one.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteAllFavorites(@Path("patronId") patronId: String): List<FavoriteResponse>

    /**
     * recordId travels as the resourceId query parameter, not as a path segment, and the reply is
     * parsed as a list.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteFavoriteRecord(
        @Path("patronId") patronId: String,
        @Query("resourceId") recordId: String
    ): List<FavoriteResponse>

    /**
     * Paged like the other list endpoints, with the reply wrapped in one
     * GetFollowedUserListResponse.
     */
    @GET("/opac/api/v2/patrons/{patronId}/lists/followed")
    suspend fun getFollowedUserList(
        @Path("patronId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): GetFollowedUserListResponse

    /**
     * Needs only the patron id, and the reply is read as a list.
     */
    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow-all")
    suspend fun postUnFollowAllUserList(@Path("patronId") patronId: String): List<FollowedUserListResponse>

    /**
     * Form-encoded, so an id of 42 is sent in the request body as listId=42.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow")
    suspend fun postUnFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") listId: Int
    ): FollowedUserListResponse

    /**
     * Follow counterpart of postUnFollowUserList, with the same single listId form field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/follow")
    suspend fun postFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") listId: Int
    ): FollowedUserListResponse

    @GET("/opac/api/v2/patrons/{patronId}/authors/followed")
    suspend fun getFollowedAuthors(@Path("patronId") patronId: String): List<FollowedAuthorResponse>

    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow-all")
    suspend fun postUnFollowAllAuthors(@Path("patronId") patronId: String): List<FollowedAuthorResponse>

    /**
     * Each element of authors becomes its own author form field, so ["A", "B"] is sent as
     * author=A&author=B, and an empty list sends no author field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow")
    suspend fun postUnFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") authors: List<String>
    ): List<FollowedAuthorResponse>

    /**
     * Takes a single author, unlike postUnFollowAuthor, and the reply is one object rather than a
     * list.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/follow")
    suspend fun postFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") author: String
    ): FollowedAuthorResponse

    @GET("/opac/api/v2/patrons/{userId}/holds")
    suspend fun getHolds(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<GetHoldResponse>

    @GET("/opac/api/v2/patrons/{userId}/notifications/unread")
    suspend fun getNotificationUnreadList(@Path("userId") userId: String?): List<NotificationResponse>

    @GET("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun getNotificationList(
        @Path("userId") userId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<NotificationResponse>

    /**
     * Issues a PUT to the notifications collection with the caller's JSON array as body; the reply
     * is parsed as a Boolean.
     */
    @PUT("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun deleteNotifications(
        @Path("userId") userId: String?,
        @Body body: JsonArray
    ): Boolean

    /**
     * Same JsonArray body shape as deleteNotifications, posted to the read sub-path.
     */
    @POST("/opac/api/v2/patrons/{userId}/notifications/read")
    suspend fun postNotificationRead(
        @Path("userId") userId: String?,
        @Body body: JsonArray
    ): Boolean

    @GET("/opac/api/v2/patrons/{userId}")
    suspend fun getPatronsInfo(@Path("userId") patronId: String): PatronResponse

    /**
     * Posts to the same config path as postPatronsInfo, with a non-null body. With no return type,
     * success yields Unit.
     */
    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsAutoAcceptHold(
        @Path("userId") patronId: String,
        @Body body: JsonObject
    )

    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsInfo(
        @Path("userId") patronId: String, @Body body: JsonObject?
    )

    @GET("/opac/api/v2/records/{recordId}/availability")
    suspend fun getAvailabilityRecord(
        @Path("recordId") recordId: String, @Query("patronId") patronId: String
    ): GetAvailabilityRecordResponse

    /**
     * Same path and response as getAvailabilityRecord plus an issueDate query; the string is sent
     * as given.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    suspend fun getAvailabilityRecordIssueDate(
        @Path("recordId") recordId: String, @Query("patronId") patronId: String,
        @Query("issueDate") issueDate: String
    ): GetAvailabilityRecordResponse

    /**
     * Paged visualization history, returned as a wrapper object rather than a list.
     */
    @GET("/opac/api/v2/patrons/{userId}/visualizations/history")
    suspend fun getVisualizations(
        @Path("userId") patronId: String, @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): VisualizationsResponse

    /**
     * type is a query parameter, giving .../visualizations/{id}/hide?type=<type>.
     */
    @PUT("/opac/api/v2/patrons/{patronId}/visualizations/{visualizationHistoryId}/hide")
    suspend fun putVisualization(
        @Path("patronId") patronId: String,
        @Path("visualizationHistoryId") visualizationHistoryId: String, @Query("type") type: String
    ): VisualizationResponse

    /**
     * Every entry in fields becomes a form field, so a map of "a" to "1" is sent as a=1. No auth
     * header is sent here.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Path("recordId") recordId: String, @FieldMap fields: HashMap<String, String>
    ): RequestHoldResponse

    /**
     * A null holdId is rejected by Retrofit when the path is built.
     */
    @POST("/opac/api/v2/holds/{holdId}/cancel")
    suspend fun cancelHold(@Path("holdId") holdId: String?): GetHoldResponse

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun getMelleRix(@Path("userId") userId: String): List<PurchaseSuggestionResponse>

    /**
     * The Int id fills the last path segment under the same suggestions path that getMelleRix
     * reads.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    suspend fun deletePurchaseSuggestion(
        @Path("userId") userId: String,
        @Path("id") id: Int
    ): PurchaseSuggestionResponse

    /**
     * Overload of requestHold that adds an OAuth-Token header, which Retrofit omits when token is
     * null. A null fields map or recordId makes request building fail.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Header("OAuth-Token") token: String?,
        @Path("recordId") recordId: String?,
        @FieldMap parts: HashMap<String, String>?
    ): RequestHoldResponse

    /**
     * Form-encoded checkout in which every entry in fields becomes a form field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Path("recordId") recordId: String,
        @FieldMap fields: HashMap<String, String>
    ): PostCheckoutLoanResponse

    /**
     * Overload that also sends the token under the oauthToken header name.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Header("oauthToken") token: String,
        @Path("recordId") recordId: String,
        @FieldMap fields: HashMap<String, String>
    ): PostCheckoutLoanResponse

    /**
     * Reads the invitations list with no path, query or body parameters.
     */
    @GET("/opac/api/v2/invitations")
    suspend fun getInvitations(): List<InvitationResponse>

    /**
     * A GET on the forward sub-path, with the Int id written into the path.
     */
    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    suspend fun forwardInvitation(
        @Path("invitationId") invitationId: Int
    ): ForwardInvitationResponse

    /**
     * GuestEmailsBody is serialized as the request body.
     */
    @POST("/opac/api/v2/invitations")
    suspend fun sendInvitation(
        @Body body: GuestEmailsBody
    ): SendInvitationResponse

    /**
     * patronId is nullable but fills a path segment, so null fails when the request is built.
     */
    @GET("/opac/api/v2/patrons/{userId}/lists")
    suspend fun getUserLists(
        @Path("userId") patronId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<UserListResponse>

    /**
     * Each map value is converted to a string before form encoding, so an Int 3 is sent as "3".
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists")
    suspend fun postUserList(
        @Path("patronId") patronId: String?,
        @FieldMap fields: HashMap<String, Any>
    ): UserListResponse

    /**
     * Reads a list by id alone, with no patron in the path.
     */
    @GET("/opac/api/v2/lists/{listId}")
    suspend fun getList(@Path("listId") listId: Int): UserListResponse

    /**
     * A PUT with a form body that uses the same value-to-string conversion as postUserList.
     */
    @FormUrlEncoded
    @PUT("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun putUserList(
        @Path("patronId") patronId: String?,
        @Path("listId") listId: Int,
        @FieldMap fields: HashMap<String, Any>
    ): UserListResponse

    /**
     * All three ids go into the path, so patron p, list 4 and record 9 give /patrons/p/lists/4/9.
     */
    @DELETE("/opac/api/v2/patrons/{patronsId}/lists/{listId}/{recordId}")
    suspend fun deleteRecordFromList(
        @Path("patronsId") patronsId: String,
        @Path("listId") listId: Int,
        @Path("recordId") recordId: Int
    ): UserListItemResponse

    /**
     * Same path prefix as deleteRecordFromList without the record segment; what to add is carried
     * in the form fields.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/lists/{listId}")
    suspend fun postRecordToList(
        @Path("patronsId") patronsId: String,
        @Path("listId") listId: Int,
        @FieldMap fields: HashMap<String, String>
    ): UserListItemResponse

    /**
     * Deletes the whole list, and the reply is parsed as one UserListResponse.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun deleteUserList(
        @Path("patronId") patronId: String,
        @Path("listId") listId: Int
    ): UserListResponse

    /**
     * Sent as a POST, with offset and limit in the query and the JsonArray parrot as the body.
     */
    @POST("/opac/api/v2/lists")
    suspend fun getPublicList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int, @Body parrot: JsonArray?
    ): GetUserListResponse

    /**
     * A null code is left out of the URL, and success yields Unit.
     */
    @GET("/opac/api/v2/code/validate")
    suspend fun notifyValidateCode(
        @Query("code") code: String?
    )

    @GET("/opac/api/v2/records?showExperiences=true")
    suspend fun getSearchByFilter(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String?,
        @Query("facets") facets: String?,
        @Query("lists") showLists: Boolean,
        @Query("faceted") faceted: Boolean,
        @Query("patronId") patronId: String
    ): SearchResultResponse

    /**
     * Returning Response<Unit> means a non-2xx status does not throw and the caller reads it from
     * the wrapper. A null userId sends no identifier field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    suspend fun sendRecoverPass(
        @Field("identifier") userId: String?
    ): Response<Unit>

    /**
     * userId fills the path and the token goes in an oauthToken header, which is skipped when
     * null. The reply body is converted straight to a String.
     */
    @GET("/opac/api/v2/auth/token/{userId}")
    suspend fun getBookClubToken(
        @Path("userId") userId: String?,
        @Header("oauthToken") oauthToken: String?
    ): String

}
