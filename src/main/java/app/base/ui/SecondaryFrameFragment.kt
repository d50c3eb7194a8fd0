/*
 * Hosts two layers of UI: the view from createErrorView sits in containerTwo, an overlay view can
 * be placed in containerOne, and a stack of child fragments for records, lists and searches is
 * pushed into secondary_framelayout. Each open method builds a fragment and a back stack tag and
 * hands them to pushSecondaryFragment. That method hides containerTwo on the first push and adds
 * the fragment with slide animations. handleBackPressed unwinds the stack layer by layer and shows
 * containerTwo again once the stack is empty. onCreateView must run first, because almost every
 * method reads mainBinding.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.databinding2.FragmentMainItemBinding
import app.search.model.RecordItem
import app.search.ui2.SearchResultUi
import es.velvitro.vodafone.R
import velvitro.reader.main.view.BackPressHandler
import velvitro.reader.main.view.SecondaryNavFragment
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.record.view.RecordFragment
import velvitro.reader.search.view.searchResult.SearchResultFragment
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment

abstract class SecondaryFrameFragment : BaseToolbarFragment() {

    /**
     * Non-null after the first onCreateView, so later view creations reuse the same binding and
     * view tree instead of inflating again.
     */
    private var rootView: View? = null
    private lateinit var mainBinding: app.databinding2.FragmentMainItemBinding
    /**
     * Inflated again on every onCreateView and not attached to any parent until showErrorView
     * places it in containerOne.
     */
    private lateinit var errorView: View

    /**
     * Called once per binding, and its view becomes child 0 of containerTwo, which
     * setSecondaryHidden depends on.
     */
    protected abstract fun createErrorView(): View

    private fun showInMainFrame(view: View) {
        runOnUi { addToMainFrame(this, view) }
    }

    /**
     * Removing all children first keeps containerOne holding at most one view; bringToFront raises
     * it above its sibling containers.
     */
    private fun addToMainFrame(
        fragment: SecondaryFrameFragment,
        view: View
    ) {
        fragment.mainBinding.containerOne.removeAllViews()
        fragment.mainBinding.containerOne.addView(view)
        fragment.mainBinding.containerOne.visibility = View.VISIBLE
        fragment.mainBinding.containerOne.bringToFront()
    }

    open fun openRecord(
        record: RecordItem,
        registerView: RecordSource
    ) {
        val fragment = RecordFragment.newInstance(
            record, record.recordId,
            registerView.value, record.cacheKey.isEpub
        )
        // The tag joins the class name and record id, for example the RecordFragment class name
        // followed by "42", so the back stack entry names the record.
        pushSecondaryFragment(fragment, fragment.javaClass.name + record.recordId)
    }

    /**
     * While a secondary fragment is on top, the item goes only to it and true is returned whatever
     * it did, so this fragment's own menu handling is skipped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (isSecondaryShown()) {
            val secondaryFragment =
                getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)!!
            secondaryFragment.onOptionsItemSelected(item)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    open fun showErrorView() {
        showInMainFrame(errorView)
    }

    open fun handleBackPressed(): Boolean {
        var handled = false
        if (isSecondaryShown()) {
            // Descend through nested navigation fragments to the innermost one holding the content
            var currentFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)!!
            var childFragment =
                currentFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)
            // Stops at the first child that is not a SecondaryNavFragment, leaving currentFragment
            // as the deepest navigation fragment, or the top secondary fragment itself.
            while (childFragment is SecondaryNavFragment) {
                currentFragment = childFragment
                childFragment =
                    childFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)
            }
            if (currentFragment is BackPressHandler) {
                handled = currentFragment.handleBackPress()
            }
            if (!handled) {
                // Pops only when more than one child exists, so a nested navigation fragment never
                // loses its last page this way.
                if (currentFragment.getChildFragmentManager().getFragments().size > 1) {
                    handled = currentFragment.getChildFragmentManager().popBackStackImmediate()
                }
            }
            if (!handled) {
                // Falls back to this fragment's own stack, which removes the whole top secondary
                // fragment; on an empty stack the result is false.
                handled = getChildFragmentManager().popBackStackImmediate()
                val fr = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)
                // If another secondary fragment is now on top, it is told it is shown again;
                // otherwise containerTwo and the title come back.
                if (fr != null && fr.isAdded()) {
                    fr.onHiddenChanged(false)
                } else {
                    setSecondaryHidden(false)
                }
            }
        } else {
            // Nothing secondary is shown, so only the visibility of containerTwo is synced to the
            // back stack, and false lets the caller handle back.
            setSecondaryHidden(getChildFragmentManager().getBackStackEntryCount() > 0)
        }
        return handled
    }

    open fun popSecondaryBackStack(hideSecondary: Boolean) {
        if (isAdded()) {
            try {
                // A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every entry, emptying
                // the secondary stack; the fragment manager throws IllegalStateException when its
                // state is already saved, and that case is caught here.
                getChildFragmentManager().popBackStackImmediate(null, 1)
                if (hideSecondary) {
                    setSecondaryHidden(false)
                }
            } catch (exception: IllegalStateException) {
            }
        }
    }

    protected open fun isSecondaryShown(): Boolean {
        // A fragment must exist in secondary_framelayout and also be added; one that is only found
        // there does not count.
        return isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null &&
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)!!.isAdded()
    }

    open fun clearMainFrame() {
        mainBinding.containerOne.removeAllViews()
        mainBinding.containerOne.visibility = View.GONE
    }

    open fun openListItem(listId: Int) {
        val userListDetailFragment = UserListDetailFragment.createWithListId(listId)
        pushSecondaryFragment(
            userListDetailFragment,
            userListDetailFragment.javaClass.name + listId
        )
    }

    open fun openRecordById(
        recordId: String,
        registerView: RecordSource
    ) {
        val fragment =
            RecordFragment.newInstance(null, recordId, registerView.value, false)
        pushSecondaryFragment(fragment, fragment.javaClass.name + recordId)
    }

    /**
     * Fragment.toString includes an identity hash, so each result fragment gets its own tag rather
     * than one derived from an id.
     */
    protected open fun openSearchResult(searchResult: SearchResultUi) {
        val searchResultFragment = SearchResultFragment.newInstanceByList(searchResult)
        pushSecondaryFragment(searchResultFragment, searchResultFragment.toString())
    }

    open fun openSearch(textItem: String, qiViewId: String?) {
        val searchResultFragment = SearchResultFragment.newInstanceBySubject(textItem, qiViewId)
        pushSecondaryFragment(
            searchResultFragment, searchResultFragment.javaClass.name + textItem
        )
    }

    protected fun onSlideInStarted() {

    }

    protected fun onSlideOutEnded() {

    }

    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? {
        // A nextAnim of 0 means the transaction set no custom animation, so the default applies
        // and the hooks are not called.
        return if (nextAnim == 0) {
            super.onCreateAnimation(transit, enter, nextAnim)
        } else {
            val animation: Animation = AnimationUtils.loadAnimation(requireActivity(), nextAnim)
            // The same listener is used for enter and exit animations, so the start hook and the
            // end hook both run in either direction.
            animation.setAnimationListener(object  : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {
                    onSlideInStarted()
                }

                override fun onAnimationEnd(animation: Animation) {
                    onSlideOutEnded()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            animation
        }
    }

    protected open fun pushSecondaryFragment(fragment: Fragment?, tag: String?) {
        // On the first push containerTwo is hidden; on later pushes the previous top fragment
        // stays in the layout under the new one, so it is hidden from accessibility instead.
        if (!isSecondaryShown()) {
            setSecondaryHidden(true)
        } else {
            val secondaryFragment =
                getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)!!
            secondaryFragment.requireView().importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        val transaction: FragmentTransaction = getChildFragmentManager().beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right, R.anim.slide_out_right,
            R.anim.slide_in_right, R.anim.slide_out_right
        )
        // A null fragment fails here with a NullPointerException before anything is committed.
        transaction.add(R.id.secondary_framelayout, fragment!!, tag)
        // The back stack entry lets handleBackPressed and popSecondaryBackStack undo the add.
        transaction.addToBackStack(tag)
        transaction.commit()
        // Running the transaction now means isSecondaryShown and findFragmentById see the new
        // fragment as soon as this returns.
        getChildFragmentManager().executePendingTransactions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            mainBinding = FragmentMainItemBinding.inflate(inflater, container, false)
            mainBinding.setFragment(this)
            rootView = mainBinding.root
            mainBinding.containerTwo.addView(createErrorView())
        }
        errorView = LayoutInflater.from(requireContext()).inflate(R.layout.view_disconnection, container, false)
        return mainBinding.root
    }

    protected open fun setSecondaryHidden(hidden: Boolean) {
        // getChildAt(0) is the view from createErrorView, so this must not run before onCreateView
        // has added it.
        mainBinding.containerTwo.getChildAt(0).importantForAccessibility = if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        mainBinding.containerTwo.visibility = if (hidden) View.GONE else View.VISIBLE
        // Only the shown case restores the title, because the secondary fragment on top presumably
        // manages the title while containerTwo is hidden.
        if (!hidden) {
            restoreTitle()
        }
    }

    override fun onHiddenChanged(visible: Boolean) {
        super.onHiddenChanged(visible)
        // The framework passes true when a fragment becomes hidden, so only a return to visibility
        // is forwarded to the top secondary fragment.
        if (!visible && isSecondaryShown()) {
            val secondaryFragment =
                getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)!!
            secondaryFragment.onHiddenChanged(visible)
        }
    }
}
