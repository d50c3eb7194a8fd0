/*
 * Supplies Dispatchers.Main as the container's CoroutineDispatcher binding, ignoring both the
 * scope and any passed parameters.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineScopeFactory : (Scope, ParametersHolder) -> CoroutineDispatcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher =
        Dispatchers.Main
}
