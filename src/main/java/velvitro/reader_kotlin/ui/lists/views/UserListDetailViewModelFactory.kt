/*
 * Acts as a deferred factory producer: each invocation resolves the owner through ownerProducer,
 * then asks Koin for a UserListDetailViewModel factory bound to it.
 */
package velvitro.reader_kotlin.ui.lists.views

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel

// Builds the factory that resolves UserListDetailViewModel for the owner supplied by ownerProducer.
class UserListDetailViewModelFactory(
    private val ownerProducer: () -> Any?,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val extrasProducer: (() -> org.koin.core.parameter.ParametersHolder)?,
    private val parameters: org.koin.core.scope.Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is fetched at call time, not construction time; the cast throws if it is null
        // or not a ViewModelStoreOwner.
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(ownerProducer.invoke() as ViewModelStoreOwner, UserListDetailViewModel::class, qualifier, extrasProducer, null, parameters)
    }
}
