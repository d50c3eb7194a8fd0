/*
 * Forwards a page index to the fragment's showTab.
 */
package velvitro.reader_kotlin.ui.lists.views

internal class PageChangeCallback(private val fragment: UserListsFragment) : (Int) -> Unit {
    override fun invoke(index: Int) = fragment.showTab(index)
}
