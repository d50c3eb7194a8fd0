/*
 * Turns a Koin lookup of IsNotificationUpdateNeededUseCase into a no-argument function, so a
 * caller can keep it and run it later with the qualifier and parameters fixed at construction.
 */
package app.base.ui

import android.content.ComponentCallbacks
import app.usecase.IsNotificationUpdateNeededUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency through the Koin instance of the given component when invoked.
class IsNotificationUpdateNeededUseCaseLazyResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IsNotificationUpdateNeededUseCase {
    override fun invoke(): IsNotificationUpdateNeededUseCase {
        // Nothing is cached; every invoke asks Koin again.
        return callbacks.getKoin().get(IsNotificationUpdateNeededUseCase::class, qualifier, parameters)
    }
}
