/*
 * One search filter value, where every field is nullable and may be absent.
 */
package velvitro.reader.domain.search

data class SearchFilterValue(
    val name: String?,
    val themaName: String?,
    val iconId: String?,
    val value: Int?,
    val criteria: List<String>?,
    val isTypeFormat: Boolean?
)
