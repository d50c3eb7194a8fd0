/*
 * Holds one favorite record as Gson decodes it from a server JSON object. Each property is bound
 * to its JSON key by @SerializedName, so the Kotlin names can differ from the JSON ones.
 */
package velvitro.reader_kotlin.data.server.favorite

import com.google.gson.annotations.SerializedName

/**
 * Only recordId, id and date are declared non-nullable, and every other key is typed nullable. The
 * JSON key coverURL is read into the property coverUrl.
 */
data class FavoriteResponse (
    @SerializedName("iconId") val iconId: String?,
    @SerializedName("date") val date: Long,
    @SerializedName("patronId") val patronId: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("format") val format: String?,
    @SerializedName("available") val available: Boolean?,
    @SerializedName("availableForCheckout") val availableForCheckout: Boolean?,
    @SerializedName("physicalFormat") val physicalFormat: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("learningExperience") val learningExperience: Boolean?,
    @SerializedName("specialFormat") val specialFormat: String?,
    @SerializedName("coverURL") val coverUrl: String?,
    @SerializedName("recordId") val recordId: String,
    @SerializedName("id") val id: Int
    )
