package app.di

import app.usecase.flags2.ConfigUseCase
import app.usecase.flags2.ItemListUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel

internal object UserAccountViewModelFactory : (l.c.c.l.a, l.c.c.i.a) -> UserAccountViewModel {
    override fun invoke(scope: l.c.c.l.a, params: l.c.c.i.a): UserAccountViewModel =
        UserAccountViewModel(
            scope.g<a0>(a0::class, null, null),
            scope.g<ConfigUseCase>(ConfigUseCase::class, null, null),
            scope.g<ItemListUseCase>(ItemListUseCase::class, null, null),
            )
}
