/*
 * Creates a HoldsViewModel for Koin from a coroutine dispatcher and three observe use cases, all
 * resolved from the invoking scope.
 */
package app.di

import app.usecase.ObserveBookUseCase
import app.usecase.ObserveRecordDetailUseCase
import app.usecase.ObserveRecordsPageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel

internal object HoldsViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> HoldsViewModel {
    /**
     * Each get passes a null qualifier and null parameters, so it matches only the default
     * definition of that class. A new view model is constructed on every call.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): HoldsViewModel =
        HoldsViewModel(
            scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
            scope.get<ObserveRecordsPageUseCase>(ObserveRecordsPageUseCase::class, null, null),
            scope.get<ObserveBookUseCase>(ObserveBookUseCase::class, null, null),
            scope.get<ObserveRecordDetailUseCase>(ObserveRecordDetailUseCase::class, null, null),
        )
}
