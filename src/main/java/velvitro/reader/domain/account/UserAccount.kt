/*
 * Account identity with name, photo URL and nested last-login data.
 */
package velvitro.reader.domain.account

data class UserAccount(
    val id: String,
    val name: String,
    val photoUrl: String,
    val lastLogin: LastLogin
)
