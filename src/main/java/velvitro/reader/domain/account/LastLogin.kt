/*
 * Last access timestamp plus a flag saying whether to show it.
 */
package velvitro.reader.domain.account

data class LastLogin(
    val lastAccess: Long,
    val showLastLogin: Boolean)
