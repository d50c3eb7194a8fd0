package app.di

import app.usecase.ObserveRecordDetailUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val CatalogServiceFactory: Function2<Scope, l.c.c.i.a, ObserveRecordDetailUseCase> = { it, _ ->
    ObserveRecordDetailUseCase(it.get())
}
