package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toCourseUi
import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

/** Updates the view state and triggers navigation to search with the result. */
class EmptyRequestCollector(
    private val model: UserListDetailViewModel
) : FlowCollector<SearchResult> {

    override suspend fun emit(value: SearchResult) {
        model._viewState.value = UserListDetailViewModel.ViewState.Content(true, false)
        model._navigateToSearch.value = SingleUseValue(value.toCourseUi())
    }
}
