/*
 * Search outcome made of a total count plus optional records, SearchFilter facets, record ids and
 * an untyped list.
 */
package velvitro.reader.domain.search

data class SearchResult (
    val total: Int,
    val records: List<RecordSearch>?,
    val facets: List<SearchFilter>?,
    val recordIds: List<Int>?,
    val searchFilterResponseList: List<Any>?
)
