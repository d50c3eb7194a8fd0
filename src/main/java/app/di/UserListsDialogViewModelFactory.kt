package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import org.koin.core.scope.Scope

val UserListsDialogViewModelFactory:
        Function2<Scope, l.c.c.i.a, UserListsDialogViewModel> = { it, _ ->
    UserListsDialogViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
