/*
 * Wires HistoryViewModel for Koin from a CoroutineDispatcher and six use cases, each fetched from
 * the scope by its explicit type.
 */
package app.di

import app.usecase.GetLibraryInfoUseCase
import app.usecase.ObserveCheckoutUseCase
import app.usecase.ObserveCheckoutsPageUseCase
import app.usecase.ObserveIssueUseCase
import app.usecase.ObserveRecordDetailUseCase
import app.usecase.ObserveRecordFromUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object HistoryViewModelFactory :
    Function2<Scope, ParametersHolder, HistoryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): HistoryViewModel {
        // The slots are positional, so the type arguments follow the constructor's parameter
        // order. Every lookup must succeed, or Koin throws before the view model exists.
        return HistoryViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<ObserveCheckoutsPageUseCase>(),
            scope.get<ObserveCheckoutUseCase>(),
            scope.get<ObserveIssueUseCase>(),
            scope.get<ObserveRecordDetailUseCase>(),
            scope.get<ObserveRecordFromUseCase>(),
            scope.get<GetLibraryInfoUseCase>(),
        )
    }
}
