/*
 * Resolves a MelleRixAdapter from Koin each time it is invoked, so it can act as a deferred
 * factory. The optional qualifier and parameters are passed unchanged to the scope lookup.
 */
package velvitro.reader_kotlin.ui.melleRix.viewmodels

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import purchase.suggestions.adapter.MelleRixAdapter

class MelleRixAdapterLookup(
    private val scope: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MelleRixAdapter> {
    override fun invoke(): MelleRixAdapter {
        // A component with its own scope resolves from that scope; any other component falls back
        // to the Koin root scope.
        val scopeObj = when (scope) {
            is KoinScopeComponent -> scope.scope
            else -> scope.getKoin().scopeRegistry.rootScope
        }
        return scopeObj.get(
            MelleRixAdapter::class,
            qualifier,
            parameters
        )
    }
}
