/*
 * Produces a SelectCoverViewModel for Koin. Its only dependency is the unqualified
 * CoroutineDispatcher found in the invoking scope, and each invocation constructs a new instance.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel

internal object SelectCoverViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SelectCoverViewModel {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SelectCoverViewModel =
        SelectCoverViewModel(
            scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null)
        )
}
