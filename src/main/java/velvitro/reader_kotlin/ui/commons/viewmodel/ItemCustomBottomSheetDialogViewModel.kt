/*
 * Row state for one bottom sheet option. bind copies the item's title and icon Int values into
 * LiveData for the layout.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.OptionItem

class ItemCustomBottomSheetDialogViewModel : BaseViewModel() {

    private val _optionTitle = MutableLiveData<Int>()
    val optionTitle: LiveData<Int> = _optionTitle

    private val _optionIcon = MutableLiveData<Int>()
    val optionIcon: LiveData<Int> = _optionIcon

    fun bind(item: OptionItem) {
        _optionTitle.value = item.title
        _optionIcon.value = item.icon
    }

}
