/*
 * Records a changeable viewed item (title, author, cover, type, timestamp and icon) and compares
 * items by value across all eight fields.
 */
package velvitro.reader.domain

class Visualization(
    var id: Int,
    var recordId: String,
    var title: String,
    var author: String,
    var cover: String,
    var type: String,
    var date: Long,
    var iconId: String
) {

    /**
     * Every field is var, so changing one after the object is placed in a HashSet or used as a map
     * key changes its hash and the collection can no longer find it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Visualization) return false

        if (id != other.id) return false
        if (recordId != other.recordId) return false
        if (title != other.title) return false
        if (author != other.author) return false
        if (cover != other.cover) return false
        if (type != other.type) return false
        if (date != other.date) return false
        if (iconId != other.iconId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + recordId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + type.hashCode()
        // Long.hashCode XORs the high and low 32 bits, so dates that differ only in their upper
        // bits still change the hash.
        result = 31 * result + date.hashCode()
        result = 31 * result + iconId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Visualization(id=$id, recordId=$recordId, title=$title, author=$author, " +
                "cover=$cover, type=$type, date=$date, iconId=$iconId)"
    }
}
