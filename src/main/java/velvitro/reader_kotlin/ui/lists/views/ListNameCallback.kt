/*
 * Opens a record by the given name through the fragment, marked with the LISTS source.
 */
package velvitro.reader_kotlin.ui.lists.views

import velvitro.reader.record.model.network.dto.RecordSource

internal class ListNameCallback(private val fragment: UserListsFragment) : (String) -> Unit {
    override fun invoke(name: String) =
        fragment.openRecordById(name, RecordSource.LISTS)
}
