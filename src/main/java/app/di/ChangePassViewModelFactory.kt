package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import org.koin.core.scope.Scope

val ChangePassViewModelFactory:
        Function2<Scope, l.c.c.i.a, ChangePassViewModel> = { it, _ ->
    ChangePassViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
    )
}
