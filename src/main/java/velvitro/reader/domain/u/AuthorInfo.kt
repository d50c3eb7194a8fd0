/*
 * Holds an author's name, which may be null, with data-class equality.
 */
package velvitro.reader.domain.u

data class AuthorInfo(
    val name: String?
)
