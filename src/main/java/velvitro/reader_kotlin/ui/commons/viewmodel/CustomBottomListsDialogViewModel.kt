/*
 * Drives a bottom dialog that lists items whose checked state can be toggled. Items arrive through
 * loadData into the injected adapter. Adapter clicks flip the selection and emit the clicked item
 * as a one-shot event. A separate one-shot event reports the create-new-list action, which is also
 * logged to analytics.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.binding.SingleUseValue
import velvitro.reader_kotlin.ui.commons.adapters.BottomListsAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.commons.models.ListItem
import org.koin.core.component.inject

class CustomBottomListsDialogViewModel(uiDispatcher: CoroutineDispatcher) :
    ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()
        object Empty : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState> = _viewState

    /**
     * SingleUseValue wraps each event, so an observer that is re-attached does not act on the same
     * click twice.
     */
    private val _onItemChecked = MutableLiveData<SingleUseValue<ListItem>>()
    val onItemChecked: LiveData<SingleUseValue<ListItem>> = _onItemChecked

    private val _onClickCreateNewList = MutableLiveData<SingleUseValue<Boolean>>()
    val onClickCreateNewList: LiveData<SingleUseValue<Boolean>> = _onClickCreateNewList

    /**
     * The adapter is resolved lazily by Koin, and its first access happens in init when the
     * listener is attached.
     */
    val adapter: BottomListsAdapter by inject()

    init {
        initScope()
        // The branch reads isChecked before the adapter changes it: an item with isChecked true is
        // deselected, otherwise it is selected. The clicked item is then emitted.
        adapter.onItemClickListener = {
            if (it.isChecked) {
                unCheckedItem(it)
            } else {
                checkedItem(it)
            }
            _onItemChecked.value = SingleUseValue(it)
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCreateList() {
        AnalyticsHelper.getInstance().logEvent("EVENT_CREATE_LIST")
        _onClickCreateNewList.value = SingleUseValue(true)
    }

    fun checkedItem(item: ListItem) {
        adapter.select(item)
    }

    fun unCheckedItem(item: ListItem) {
        adapter.deselect(item)
    }

    /**
     * Hands the whole list to the adapter through setItems.
     */
    fun loadData(list: ArrayList<ListItem>) {
        adapter.setItems(list)
    }
}
