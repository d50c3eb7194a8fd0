/*
 * Supplies a VisualizationsAdapter on demand through Koin. Each invoke repeats the lookup with the
 * stored qualifier and parameters.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import app.visualizations.ui.VisualizationsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ScopeResolver(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
) : () -> VisualizationsAdapter {

    // Uses the component's own scope when it has one, otherwise the root scope.
    override fun invoke(): VisualizationsAdapter {
        // If no matching definition exists, get throws instead of returning null.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(VisualizationsAdapter::class, qualifier, parameters)
    }
}
