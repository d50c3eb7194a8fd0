/*
 * Resolves a HistoryAdapter through Koin each time it is invoked, so it can stand in wherever a
 * zero-argument factory of HistoryAdapter is expected.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import app.history.ui.HistoryAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DependencyResolver(
    private val scope: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<HistoryAdapter> {

    override fun invoke(): HistoryAdapter {
        // Use the component's own scope when it has one, otherwise the root scope
        val realScope = if (scope is KoinScopeComponent) scope.scope
        else scope.getKoin().scopeRegistry.rootScope
        // The stored qualifier and parameters go straight to the lookup; a null qualifier selects
        // the unqualified HistoryAdapter definition.
        return realScope.get<HistoryAdapter>(HistoryAdapter::class, qualifier, parameters)
    }
}
