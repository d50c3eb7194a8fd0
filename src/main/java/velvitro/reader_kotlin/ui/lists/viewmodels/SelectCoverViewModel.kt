/*
 * View model for a cover picker: loadData turns the given list items into record models with one
 * flagged as selected, and the cancel and save clicks each publish a single-use true event for the
 * view to consume.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapper.toRecordAdapterFromRecord
import app.ui.binding.SingleUseValue
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import app.search.ui2.UserListItemUi
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SelectCoverViewModel(
    uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private val _changeCoverSelected = MutableLiveData<SingleUseValue<Boolean>>()
    val changeCoverSelected: LiveData<SingleUseValue<Boolean>> get() = _changeCoverSelected

    private val _cancelDialog = MutableLiveData<SingleUseValue<Boolean>>()
    val cancelDialog: LiveData<SingleUseValue<Boolean>> get() = _cancelDialog

    fun loadData(items: List<UserListItemUi>, selectedItem: Int) {
        val list: MutableList<RecordAdapterModel> = mutableListOf()
        // Only the item whose index equals selectedItem is flagged, so an out-of-range value such
        // as -1 flags none; with three items and selectedItem 1, only the middle record is marked.
        items.forEachIndexed { index, record ->
            list.add(record.toRecordAdapterFromRecord(index == selectedItem))
        }
        _records.value = list
    }

    fun onClickCancel() {
        _cancelDialog.value = SingleUseValue(true)
    }

    fun onClickSave() {
        _changeCoverSelected.value = SingleUseValue(true)
    }

}
