package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.scope.Scope

val HelpViewModelFactory: Function2<Scope, l.c.c.i.a, HelpViewModel> = { it, _ ->
    HelpViewModel(
        it.get(),
        it.get(),
    )
}
