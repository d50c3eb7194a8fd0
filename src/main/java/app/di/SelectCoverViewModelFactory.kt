package app.di

import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel

internal object SelectCoverViewModelFactory : (l.c.c.l.a, l.c.c.i.a) -> SelectCoverViewModel {
    override fun invoke(scope: l.c.c.l.a, params: l.c.c.i.a): SelectCoverViewModel =
        SelectCoverViewModel(
            scope.g<a0>(a0::class, null, null)
        )
}
