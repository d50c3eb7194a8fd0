/*
 * Supplies a HoldsAdapter on demand: invoke looks the adapter up in Koin on every call and passes
 * the stored qualifier and parameters along.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import app.holds.adapter.HoldsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the adapter from the component's own scope, or from the root scope otherwise.
class AdapterInjector(private val owner: KoinComponent,  private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    () -> HoldsAdapter {
    override operator fun invoke() : HoldsAdapter {
        // The scope is chosen on each call rather than stored, so a scoped owner resolves from its
        // current scope.
        val scope: Scope = if(owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
        return scope.get(HoldsAdapter::class, qualifier, parameters)
    }
}
