package app.di

import app.usecase.ObserveIssueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ContentRepositoryFactory : Function2<Scope, DefinitionParameters, ObserveIssueUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ObserveIssueUseCase {
        return ObserveIssueUseCase(scope.get())
    }
}
