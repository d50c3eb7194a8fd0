/*
 * Holds a parsed list of visualization entries along with the integer read from the
 * "totalElements" key.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

data class VisualizationsResponse(
    @SerializedName("elements")
    var elements: List<VisualizationResponse>,
    @SerializedName("totalElements")
    var totalElements: Int
)
