package velvitro.reader_kotlin.ui.lists.views

import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: UserListsFragment) : FlowCollector<SingleUseValue<*>> {
    override suspend fun emit(value: SingleUseValue<*>) =
        fragment.handleUiEvent(value)
}
