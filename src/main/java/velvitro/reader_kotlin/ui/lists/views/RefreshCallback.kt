/*
 * Triggers the fragment's refreshAll each time it is called.
 */
package velvitro.reader_kotlin.ui.lists.views

internal class RefreshCallback(private val fragment: UserListsFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshAll()
    }
}
