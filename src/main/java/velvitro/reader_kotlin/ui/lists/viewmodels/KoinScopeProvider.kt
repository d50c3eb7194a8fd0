/*
 * Acts as a function that resolves a UserListsAdapter from Koin on every call, using the
 * component's own scope when it has one and the root scope otherwise.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import ui.userlists.adapter.UserListsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class KoinScopeProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserListsAdapter {
    override fun invoke(): UserListsAdapter {
        val scope: Scope =
            if (koinComponent is KoinScopeComponent) {
                (koinComponent as KoinScopeComponent).scope
            } else {
                koinComponent.getKoin().scopeRegistry.rootScope
            }

        // A null qualifier selects the unqualified definition.
        return scope.get(UserListsAdapter::class, qualifier, parameters)
    }
}
