/*
 * Returns the view model store of whatever owner the producer gives at call time.
 */
package velvitro.reader_kotlin.ui.lists.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke() =
        ownerProducer().viewModelStore
}
