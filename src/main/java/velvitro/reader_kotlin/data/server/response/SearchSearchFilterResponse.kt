/*
 * Describes a search filter by name and label, and values is null when the JSON omits it.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

data class SearchFilterResponse(
    @SerializedName("name") val name : String,
    @SerializedName("label") val label : String,
    @SerializedName("values") val values : List<ValueResponse>?
 )
