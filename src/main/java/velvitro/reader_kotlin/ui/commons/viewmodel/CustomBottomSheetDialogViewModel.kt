/*
 * Backs a bottom sheet of options. loadData pushes options into the injected adapter, and the
 * adapter's click callback republishes the chosen OptionItem as a one-shot event.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.binding.SingleUseValue
import velvitro.reader_kotlin.ui.commons.adapters.BottomSheetAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import org.koin.core.component.inject

class CustomBottomSheetDialogViewModel(uiDispatcher: CoroutineDispatcher) :
    ScopedViewModel(uiDispatcher) {

    private val _clickOptionSelected = MutableLiveData<SingleUseValue<OptionItem>>()
    val clickOptionSelected: LiveData<SingleUseValue<OptionItem>> = _clickOptionSelected

    val adapter: BottomSheetAdapter by inject()

    init {
        // Attaching the listener in init resolves the lazily injected adapter when the ViewModel
        // is constructed.
        adapter.onItemClickListener = {
            _clickOptionSelected.value = SingleUseValue(it)
        }
    }

    fun loadData(list: List<OptionItem>) {
        adapter.setItems(list)
    }

}
