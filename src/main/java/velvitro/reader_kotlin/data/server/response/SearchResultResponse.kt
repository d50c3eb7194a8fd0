/*
 * Holds a parsed search response: total count, records, filter facets and matching record ids.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

data class SearchResultResponse(
        @SerializedName("total") val total: Int,
        @SerializedName("records") val records: List<RecordSearchResponse>?,
        @SerializedName("facets") val filters: List<SearchFilterResponse>?,
        @SerializedName("recordIds") val recordIds: List<Int>?,
)
