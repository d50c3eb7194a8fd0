/*
 * Passes a selected search result to the fragment's handleItemSelected.
 */
package velvitro.reader_kotlin.ui.lists.views

import app.search.ui2.SearchResultUi

internal class ItemSelectedCallback(private val fragment: UserListsFragment) : (SearchResultUi) -> Unit {
    override fun invoke(result: SearchResultUi) = fragment.handleItemSelected(result)
}
