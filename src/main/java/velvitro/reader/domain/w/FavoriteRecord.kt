/*
 * Describes one favourited item with mostly optional metadata and compares records by value across
 * all ten fields. Only date, title and recordId are non-null.
 */
package velvitro.reader.domain.w

class FavoriteRecord(
    val id: Int?,
    val iconId: String?,
    val date: Long,
    val author: String?,
    val format: String?,
    val physicalFormat: String?,
    val title: String,
    val specialFormat: String?,
    val coverUrl: String?,
    val recordId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteRecord) return false

        // Records without an id (null) can still be equal, but only when every other field matches
        // as well.
        if (id != other.id) return false
        if (iconId != other.iconId) return false
        if (date != other.date) return false
        if (author != other.author) return false
        if (format != other.format) return false
        if (physicalFormat != other.physicalFormat) return false
        if (title != other.title) return false
        if (specialFormat != other.specialFormat) return false
        if (coverUrl != other.coverUrl) return false
        if (recordId != other.recordId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id starts the hash at 0, and each absent nullable field adds 0. These can collide
        // with values whose hash is 0, but equals still tells them apart.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (iconId?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (physicalFormat?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (specialFormat?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        // recordId is folded in last without being multiplied, so two records differing only in
        // recordId have hashes that differ by exactly the gap between their recordId hashes.
        result = 31 * result + recordId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoriteRecord(id=$id, iconId=$iconId, date=$date, author=$author, format=$format, " +
                "physicalFormat=$physicalFormat, title=$title, specialFormat=$specialFormat, " +
                "coverUrl=$coverUrl, recordId=$recordId)"
    }


}
