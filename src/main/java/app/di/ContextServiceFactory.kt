/*
 * Builds a HiddenHoldsChecker for Koin from one dependency resolved from the scope, and exposes it
 * typed as NetworkStatus.
 */
package app.di

import app.datasource.NetworkStatus
import app.reminders.HiddenHoldsChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceFactory : (Scope, ParametersHolder) -> NetworkStatus {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkStatus =
        HiddenHoldsChecker(scope.get())
}
