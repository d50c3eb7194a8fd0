package velvitro.reader_kotlin.ui.lists.views

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel

// Builds the factory that resolves UserListDetailViewModel for the owner supplied by ownerProducer.
class UserListDetailViewModelFactory(
    private val ownerProducer: () -> Any?,
    private val qualifier: l.c.c.j.a?,
    private val extrasProducer: (() -> Any?)?,
    private val parameters: l.c.c.l.a?
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return l.c.b.a.c.a.a.a(ownerProducer.invoke() as ViewModelStoreOwner, UserListDetailViewModel::class, qualifier, extrasProducer, null, parameters)
    }
}
