/*
 * Bundles a list of favourite records with a total count. The count is stored apart from the list
 * and can differ from its size.
 */
package velvitro.reader.domain.w

class FavoriteInfo(
    val favorites: List<FavoriteRecord>,
    val totalFavorites: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteInfo) return false

        // List equality depends on order, so the same records in a different order compare
        // unequal.
        if (favorites != other.favorites) return false
        if (totalFavorites != other.totalFavorites) return false

        return true
    }

    override fun hashCode(): Int {
        var result = favorites.hashCode()
        // The count is added last with no further multiplication, so totals 10 and 11 with the
        // same list give hashes exactly 1 apart.
        result = 31 * result + totalFavorites
        return result
    }

    override fun toString(): String {
        return "FavoriteInfo(favorites=$favorites, totalFavorites=$totalFavorites)"
    }
}
