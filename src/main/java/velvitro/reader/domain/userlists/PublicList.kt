/*
 * Carries one page of user lists with paging counts; items may be null.
 */
package velvitro.reader.domain.userlists

data class PublicListPage(
        val itemsPerPage: Int,
        val numPages: Int,
        val itemsTotal: Int,
        val page: Int,
        val items: List<UserList>?
)
