/*
 * Builds a function that fetches an InvitationAdapter from Koin on each call. It uses the owner's
 * own scope when the owner is a KoinScopeComponent, and otherwise the root scope, passing the
 * stored qualifier and parameters through unchanged.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import app.user.adapters.InvitationAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AdapterLazyFactory(
    private val scopeOwner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> InvitationAdapter {
    /**
     * The scope is chosen anew on every call. Each call asks Koin again, so whether callers share
     * one adapter depends on how the adapter is declared in Koin.
     */
    override fun invoke(): InvitationAdapter {
        return when (scopeOwner) {
            is KoinScopeComponent -> (scopeOwner as KoinScopeComponent).scope
            else -> scopeOwner.getKoin().scopeRegistry.rootScope
        }.get(InvitationAdapter::class, qualifier, parameters)
    }
}
