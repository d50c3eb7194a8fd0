package app.di

import app.usecase.flags.IdentifierFlagObserver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val RecoverPassUseCaseFactory: Function2<Scope, l.c.c.i.a, IdentifierFlagObserver> = { it, _ ->
    IdentifierFlagObserver(it.get())
}
