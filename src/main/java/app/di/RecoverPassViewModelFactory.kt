package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import org.koin.core.scope.Scope

val RecoverPassViewModelFactory: Function2<Scope, l.c.c.i.a, RecoverPassViewModel> = { it, _ ->
    RecoverPassViewModel(
        it.get(),
        it.get(),
    )
}
