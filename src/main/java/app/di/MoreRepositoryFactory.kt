package app.di

import app.usecase.ObserveCountUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val MoreRepositoryFactory: Function2<Scope, l.c.c.i.a, ObserveCountUseCase> = { it, _ ->
    ObserveCountUseCase(it.get())
}
