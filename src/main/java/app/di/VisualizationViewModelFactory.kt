/*
 * Builds a VisualizationViewModel from the scope's CoroutineDispatcher, ObserveTopicsPageUseCase
 * and ObserveTypedItemUseCase, ignoring any resolution parameters.
 */
package app.di

import app.usecase.ObserveTopicsPageUseCase
import app.usecase.ObserveTypedItemUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * These three lookups are passed positionally, so their order must follow the constructor's
 * parameter order.
 */
internal val VisualizationViewModelFactory: (Scope, ParametersHolder) -> VisualizationViewModel = { scope, _ ->
    VisualizationViewModel(
        scope.get<CoroutineDispatcher>(),
        scope.get<ObserveTopicsPageUseCase>(),
        scope.get<ObserveTypedItemUseCase>(),
    )
}
