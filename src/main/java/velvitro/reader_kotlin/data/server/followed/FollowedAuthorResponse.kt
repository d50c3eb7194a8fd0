/*
 * Gson maps one followed-author record, but the property patronsId reads the JSON key patronId.
 */
package velvitro.reader_kotlin.data.server.followed

import com.google.gson.annotations.SerializedName

data class FollowedAuthorResponse(
    @SerializedName("patronId") val patronsId: String,
    @SerializedName("author") val author: String,
    @SerializedName("followDate") val followDate: Long
)
