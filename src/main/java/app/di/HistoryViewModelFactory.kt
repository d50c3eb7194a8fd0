package app.di

import app.usecase.GetLibraryInfoUseCase
import app.usecase.ObserveCheckoutUseCase
import app.usecase.ObserveCheckoutsPageUseCase
import app.usecase.ObserveIssueUseCase
import app.usecase.ObserveRecordDetailUseCase
import app.usecase.ObserveRecordFromUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object HistoryViewModelFactory :
    Function2<Scope, DefinitionParameters, HistoryViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HistoryViewModel {
        return HistoryViewModel(
            scope.get<a0>(),
            scope.get<ObserveCheckoutsPageUseCase>(),
            scope.get<ObserveCheckoutUseCase>(),
            scope.get<ObserveIssueUseCase>(),
            scope.get<ObserveRecordFromUseCase>(),
            scope.get<ObserveRecordDetailUseCase>(),
            scope.get<GetLibraryInfoUseCase>(),
        )
    }
}
