/*
 * Returns the same fragment given at construction on every call.
 */
package velvitro.reader_kotlin.ui.lists.views

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() =
        fragment
}
