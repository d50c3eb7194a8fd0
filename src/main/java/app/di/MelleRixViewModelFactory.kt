package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel
import org.koin.core.scope.Scope

val MelleRixViewModelFactory:
        Function2<Scope, l.c.c.i.a, MelleRixViewModel> = { it, _ ->
    MelleRixViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
