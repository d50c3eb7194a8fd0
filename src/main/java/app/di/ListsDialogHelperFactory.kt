package app.di

import app.usecase.records.RecordObserver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val ListsDialogHelperFactory: Function2<Scope, l.c.c.i.a, RecordObserver> = { it, _ ->
    RecordObserver(it.get())
}
