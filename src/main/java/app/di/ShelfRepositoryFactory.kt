package app.di

import app.usecase.lists.ListRemover
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ShelfRepositoryFactory : Function2<Scope, DefinitionParameters, ListRemover> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ListRemover {
        return ListRemover(scope.get())
    }
}
