package app.di

import app.usecase.UpdateFlagUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val ReadingPreferencesFactory: Function2<Scope, l.c.c.i.a, UpdateFlagUseCase> = { it, _ ->
    UpdateFlagUseCase(it.get())
}
