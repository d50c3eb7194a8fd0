/*
 * Acts as a function that resolves an AuthorsAdapter from Koin on every call, preferring the
 * component's own scope and falling back to the root scope.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.authors.adapter.AuthorsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class KoinSingleProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AuthorsAdapter {
    override fun invoke(): AuthorsAdapter {
        // The scope is chosen at invocation time, not at construction, so the scope current at
        // each call is used.
        val scope: Scope =
            if (koinComponent is KoinScopeComponent) {
                (koinComponent as KoinScopeComponent).scope
            } else {
                koinComponent.getKoin().scopeRegistry.rootScope
            }

        return scope.get(AuthorsAdapter::class, qualifier, parameters)
    }
}
