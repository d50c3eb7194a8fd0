package app.di

import app.usecase.GetLibraryInfoUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val HelpRepositoryCreator: Function2<Scope, l.c.c.i.a, GetLibraryInfoUseCase> = { it, _ ->
    GetLibraryInfoUseCase(it.get())
}
