package app.di

import app.usecase.ObserveBookUseCase
import app.usecase.ObserveRecordDetailUseCase
import app.usecase.ObserveRecordsPageUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel

internal object HoldsViewModelFactory : (l.c.c.l.a, l.c.c.i.a) -> HoldsViewModel {
    override fun invoke(scope: l.c.c.l.a, params: l.c.c.i.a): HoldsViewModel =
        HoldsViewModel(
            scope.g<a0>(a0::class, null, null),
            scope.g<ObserveRecordsPageUseCase>(ObserveRecordsPageUseCase::class, null, null),
            scope.g<ObserveBookUseCase>(ObserveBookUseCase::class, null, null),
            scope.g<ObserveRecordDetailUseCase>(ObserveRecordDetailUseCase::class, null, null),
        )
}
