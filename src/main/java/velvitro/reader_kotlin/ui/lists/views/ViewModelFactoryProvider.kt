/*
 * Builds a Koin view model factory for UserListsViewModel from a store owner, an optional
 * qualifier and parameters, and a Koin scope.
 */
package velvitro.reader_kotlin.ui.lists.views

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    /**
     * The owner producer runs anew on each call, and null is passed in the slot between parameters
     * and scope.
     */
    override fun invoke() =
        getViewModelFactory(ownerProducer(), UserListsViewModel::class, qualifier, parameters, null, scope)
}
