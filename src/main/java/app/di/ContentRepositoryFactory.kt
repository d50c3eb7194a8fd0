/*
 * Yields a new ObserveIssueUseCase each time Koin invokes it, with its sole dependency pulled from
 * the scope by type.
 */
package app.di

import app.usecase.ObserveIssueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ContentRepositoryFactory : Function2<Scope, ParametersHolder, ObserveIssueUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveIssueUseCase {
        return ObserveIssueUseCase(scope.get())
    }
}
