/*
 * Resolves a UserListsAdapter from Koin when invoked, using the component's own scope if it is a
 * KoinScopeComponent and otherwise the root scope, and passes the qualifier and parameters
 * through.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import ui.userlists.adapter.UserListsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ScopeResolveFunction(
    private val scope: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<UserListsAdapter> {

    override fun invoke(): UserListsAdapter {
        val component = scope
        // Each invoke call performs a fresh lookup.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(UserListsAdapter::class, qualifier, parameters)
    }
}
