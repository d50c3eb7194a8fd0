package app.di

import app.usecase.GetSessionTokenUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val UserListsRepositoryFactory: Function2<Scope, l.c.c.i.a, GetSessionTokenUseCase> = { it, _ ->
    GetSessionTokenUseCase(it.get())
}
