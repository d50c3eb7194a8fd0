package app.di

import kotlinx.coroutines.a0
import kotlinx.coroutines.t0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineScopeFactory : (Scope, ParametersHolder) -> a0 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): a0 =
        t0.c()
}
