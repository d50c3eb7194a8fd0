/*
 * Pairs two integers, showItem and valueItem, with no behavior or checks.
 */
package velvitro.reader.domain

data class ItemMore(
    val showItem: Int,
    val valueItem: Int
)
