/*
 * Pairs an optional name with a required, non-null authorId.
 */
package app.user.model

data class UserIdentity(
    val name: String?,
    val authorId: String
)
