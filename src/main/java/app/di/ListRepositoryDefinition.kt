/*
 * Creates a PagesObserver for Koin, taking its one dependency from the scope passed to invoke.
 */
package app.di

import app.usecase.records.PagesObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListRepositoryDefinition : (Scope, ParametersHolder) -> PagesObserver {
    override operator fun invoke(_this: Scope, params: ParametersHolder): PagesObserver =
        PagesObserver(_this.get())

}
