/*
 * Describes one visualization entry as Gson decodes it, where every field is nullable and
 * optional.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor that Gson uses, so
 * any key missing from the JSON leaves its field null.
 */
data class VisualizationResponse(
    @SerializedName("date") val date : Long? = null,
    @SerializedName("recordId") val recordId : String? = null,
    @SerializedName("cover") val cover : String? = null,
    @SerializedName("iconId") val iconId : String? = null,
    @SerializedName("patronId") val patronId : String? = null,
    @SerializedName("rate") val rate : Int?= null,
    @SerializedName("author") val author : String? = null,
    @SerializedName("available") val available : Boolean? = null,
    @SerializedName("visualizationType") val visualizationType : String? = null,
    @SerializedName("id") val id : Int? = null,
    @SerializedName("title") val title : String? = null,
    @SerializedName("specialFormat") val specialFormat : String? = null
)
