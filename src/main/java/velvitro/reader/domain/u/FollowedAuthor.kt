/*
 * Pairs an author with a follow timestamp; the same author followed at two different times gives
 * two unequal values.
 */
package velvitro.reader.domain.u

class FollowedAuthor(
    val followDate: Long,
    val author: AuthorInfo
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowedAuthor) return false

        if (followDate != other.followDate) return false
        // Author comparison uses AuthorInfo's own equals, so its definition decides whether two
        // follows match.
        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        var result =  followDate.hashCode()
        result = 31 * result + author.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowedAuthor(followDate=$followDate, author=$author)"
    }
}
