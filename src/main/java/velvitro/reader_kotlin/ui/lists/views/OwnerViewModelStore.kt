/*
 * Acts as a function returning the current owner's ViewModelStore, resolving the owner anew on
 * each call.
 */
package velvitro.reader_kotlin.ui.lists.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // A null or non-ViewModelStoreOwner result makes this cast throw.
        val viewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
