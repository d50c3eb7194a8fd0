/*
 * Holds one purchase suggestion as Gson reads it from a server JSON response, with each property
 * filled from the key named in its SerializedName annotation.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so there is no no-argument constructor and Gson builds the object
 * without calling one; an absent id or date key then stays 0. The three Any? properties take
 * whatever JSON shape arrives, such as a map, list, string or number.
 */
data class PurchaseSuggestionResponse(@SerializedName("nInf") val nInf: String?,
                                      @SerializedName("userObslec") val userObslec: Any?,
                                      @SerializedName("modificationDate") val modificationDate: Long,
                                      @SerializedName("userDnilec") val userDnilec : Any?,
                                      @SerializedName("clientCode") val clientCode: String?,
                                      @SerializedName("author") val author: String?,
                                      @SerializedName("biblioCode") val biblioCode: Any?,
                                      @SerializedName("id") val id: Int,
                                      @SerializedName("title") val title: String?,
                                      @SerializedName("creationDate") val creationDate: Long,
                                      @SerializedName("userId") val userId : String?,
                                      @SerializedName("status") val status: String)
