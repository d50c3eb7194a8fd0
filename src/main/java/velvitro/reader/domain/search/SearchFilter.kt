/*
 * Holds a named, labelled search filter and its values; all fields nullable.
 */
package velvitro.reader.domain.search

data class SearchFilter constructor(
    val name: String?,
    val label: String?,
    val values: List<SearchFilterValue>?
)
