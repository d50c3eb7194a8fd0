package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.core.scope.Scope

val MoreViewModelFactory: Function2<Scope, l.c.c.i.a, MoreViewModel> = { it, _ ->
    MoreViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
