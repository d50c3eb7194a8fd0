package app.di

import app.usecase.GetSettingsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val SettingsFactory: Function2<Scope, l.c.c.i.a, GetSettingsUseCase> = { it, _ ->
    GetSettingsUseCase(it.get())
}
