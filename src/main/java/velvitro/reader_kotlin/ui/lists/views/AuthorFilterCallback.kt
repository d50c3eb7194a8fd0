/*
 * Forwards an author string to the fragment's search, with the "author:" prefix argument.
 */
package velvitro.reader_kotlin.ui.lists.views

internal class AuthorFilterCallback(private val fragment: UserListsFragment) : (String) -> Unit {
    override fun invoke(author: String) =
        fragment.openSearch(author, "author:")
}
