/*
 * Gson body holding the favorites under "favorites" and a count under "totalFavorites".
 */
package velvitro.reader_kotlin.data.server.response.favorite

import com.google.gson.annotations.SerializedName
import velvitro.reader_kotlin.data.server.favorite.FavoriteResponse

data class FavoritesResponse(
    @SerializedName("favorites") val favorites: List<FavoriteResponse>,
    @SerializedName("totalFavorites") val totalFavorites: Int
)
