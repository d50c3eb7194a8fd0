/*
 * Holds one filter option: its display name, an optional iconId and an integer value.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

data class ValueResponse(@SerializedName("name") val name : String, @SerializedName("iconId") val iconId : String?, @SerializedName("value") val value : Int)
