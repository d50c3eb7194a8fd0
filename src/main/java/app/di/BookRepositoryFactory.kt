package app.di

import app.usecase.lists.ListDetailObserver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object BookRepositoryFactory : Function2<Scope, DefinitionParameters, ListDetailObserver> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ListDetailObserver {
        return ListDetailObserver(scope.get())
    }
}
