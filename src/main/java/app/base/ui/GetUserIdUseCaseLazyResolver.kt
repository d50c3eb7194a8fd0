package app.base.ui

import android.content.ComponentCallbacks
import app.usecase.GetUserIdUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency through the Koin instance of the given component when invoked.
class GetUserIdUseCaseLazyResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetUserIdUseCase {
    override fun invoke(): GetUserIdUseCase {
        return callbacks.getKoin().get(GetUserIdUseCase::class, qualifier, parameters)
    }
}
