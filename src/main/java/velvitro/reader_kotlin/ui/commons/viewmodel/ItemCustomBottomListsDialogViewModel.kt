/*
 * Row state for one list entry in the bottom lists dialog. bind copies the name and turns the
 * checked flag into a View visibility.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.ListItem

class ItemCustomBottomListsDialogViewModel : BaseViewModel() {

    private val _listName = MutableLiveData<String>()
    val listName: LiveData<String> = _listName

    private val _visibilityChecked = MutableLiveData<Int>()
    val visibilityChecked: LiveData<Int> = _visibilityChecked

    fun bind(item: ListItem) {
        _listName.value = item.name
        // A checked item shows its check mark (VISIBLE); an unchecked one removes it from layout
        // (GONE), not merely hides it.
        if (item.isChecked) {
            _visibilityChecked.value = View.VISIBLE
        } else {
            _visibilityChecked.value = View.GONE
        }
    }

}
