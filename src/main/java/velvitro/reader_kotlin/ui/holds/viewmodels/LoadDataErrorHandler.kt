/*
 * Serves as a flow catch handler: any error ends loading with a content state that carries only
 * the throwable's localized message, which may be null.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

class LoadDataErrorHandler(private val model: HoldsViewModel) :
    suspend (FlowCollector<List<Hold>>, Throwable) -> Unit {
    override suspend fun invoke(value: FlowCollector<List<Hold>>, throwable: Throwable) {
        model._viewState.value = HoldsViewModel.ViewState.Content(errorMessage = throwable.localizedMessage)
    }
}
