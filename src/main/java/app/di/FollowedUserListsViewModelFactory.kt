package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.core.scope.Scope

val FollowedUserListsViewModelFactory:
        Function2<Scope, l.c.c.i.a, FollowedUserListsViewModel> = { it, _ ->
    FollowedUserListsViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
