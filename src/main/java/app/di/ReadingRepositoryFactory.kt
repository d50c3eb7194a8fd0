package app.di

import app.usecase.lists.ListPageObserver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ReadingRepositoryFactory : Function2<Scope, DefinitionParameters, ListPageObserver> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ListPageObserver {
        return ListPageObserver(scope.get())
    }
}
