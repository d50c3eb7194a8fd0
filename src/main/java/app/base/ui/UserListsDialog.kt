/*
 * Loads the user's lists for one record through a Koin-scoped view model and shows them in a
 * bottom sheet that a fragment transaction adds. loadUserLists registers the observer first and
 * then asks the view model to load. A Loaded state copies the lists and builds a new sheet, while
 * ItemRemoved and ItemEdited states are passed to callbacks on the current sheet. Those callbacks
 * show a toast, update MainActivity when it hosts the sheet, and dismiss the sheet. The Koin scope
 * is closed when the lifecycle owner is destroyed.
 */
package app.base.ui

import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import es.velvitro.vodafone.R

import java.util.ArrayList

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope

import velvitro.reader.main.view.MainActivity
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.commons.models.ListItem
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity

class UserListsDialog(
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    val recordId: String?,
    val coverUrl: String,
) : KoinScopeComponent {

    /**
     * The view model is resolved on first access from this component's own scope, so that first
     * access also creates the scope.
     */
    private val viewModel: UserListsDialogViewModel by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        scope.get(UserListsDialogViewModel::class, null, null)
    }
    private var userLists: ArrayList<ListItem>? = null
    private var sheet: CustomBottomListsDialog? = null

    /**
     * The scope is created lazily and closed on ON_DESTROY of lifecycleOwner, which ties the
     * instances resolved from it to that owner's lifetime.
     */
    override val scope: org.koin.core.scope.Scope by lazy {
        this.createScope().also { created ->
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    created.close()
                }
            })
        }
    }

    fun loadUserLists(){
        // The observer is attached before loadData, so a state emitted as a result of loading is
        // delivered here.
        this.observeViewModel()
        this.viewModel.loadData(recordId)
    }

    /**
     * Observes changes in the viewModel
     */
    private fun observeViewModel() {
        viewModel.viewState.observe(lifecycleOwner) {
            handleViewState(it)
        }
    }

    /**
     * Handles view state from list view model.
     */
    private fun handleViewState(state: UserListsDialogViewModel.ViewState) {
        when (state) {
            is UserListsDialogViewModel.ViewState.Loaded -> {
                // A Loaded state with null lists is ignored. Otherwise the elements are copied
                // into a fresh list that showSheet reads.
                state.lists?.let {
                    this.userLists = arrayListOf()
                    userLists!!.addAll(it)
                    showSheet()
                }
            }
            // Loading and Error leave the UI unchanged.
            UserListsDialogViewModel.ViewState.Loading -> Unit
            UserListsDialogViewModel.ViewState.Error -> Unit
            is UserListsDialogViewModel.ViewState.ItemRemoved -> {
                // Nothing happens if no sheet has been shown yet. The callbacks installed in
                // showSheet handle these events.
                sheet?.onItemRemoved?.invoke(state.id, state.item)
            }
            is UserListsDialogViewModel.ViewState.ItemEdited -> {
                sheet?.onItemEdited?.invoke(state.id, state.item)
            }
        }
    }

    /**
     * Shows the sheet given a list of UserList
     */
    fun showSheet() {
        // This does nothing until a Loaded state has stored lists. Each call replaces the sheet
        // reference with a new instance.
        userLists?.let {
            //a new sheet is created every time it is shown
            sheet = CustomBottomListsDialog.newInstance(it)
            sheet?.onItemSelected = { listId ->
                recordId?.let {
                    AnalyticsHelper.getInstance().logEvent("EVENT_ADD_TO_LIST")
                    viewModel.addRecordFromList(recordId, listId)
                }
            }
            // With a null recordId, toggling does nothing. The add flag and listId go to the view
            // model without the record id.
            sheet?.onItemToggled = { listId, add ->
                recordId?.let {
                    AnalyticsHelper.getInstance().logEvent("EVENT_REMOVE_FROM_LIST")
                    viewModel.deleteRecordFromList(add, listId)
                }
            }
            // This launches the edit activity with request code 3020, passing recordId (possibly
            // null) and the cover, then dismisses the sheet.
            sheet?.onCreateNewList = {
                AnalyticsHelper.getInstance().logEvent("EVENT_NEW_LIST")
                val activity = sheet?.getActivity()
                activity?.startActivityForResult(
                    EditUserListActivity.createIntent(activity, recordId, coverUrl),
                    3020
                )
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                sheet?.dismiss()
            }
            sheet?.onItemEdited = { idRecod, list ->
                if (sheet?.getContext() != null) {
                    Toast.makeText(sheet?.requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_SHORT).show()
                    if (sheet?.getActivity() is MainActivity) {
                        (sheet?.getActivity() as MainActivity).refreshListItem(idRecod, list)
                    }
                    // dismissAllowingStateLoss still dismisses after the host's state has been
                    // saved.
                    sheet?.dismissAllowingStateLoss()
                }
            }
            sheet?.onItemRemoved = { idRecod, list ->
                if (sheet?.getContext() != null) {
                    Toast.makeText(sheet?.requireContext(), R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_SHORT).show()
                    if (sheet?.getActivity() is MainActivity) {
                        (sheet?.getActivity() as MainActivity).updateListItem(idRecod, list)
                    }
                    sheet?.dismissAllowingStateLoss()
                }
            }

            // The sheet is tagged with its class name. commit schedules the transaction rather
            // than running it immediately.
            fragmentManager
                    .beginTransaction()
                    .apply {
                        add(sheet!!, sheet!!.javaClass.name)
                        commit()
                    }
        }
    }

    fun getManager(): FragmentManager = fragmentManager

    /**
     * Dismisses the sheet if it is shown
     */
    fun dismissDialog() {
        // This is a no-op when no sheet has been created.
        sheet?.dismissAllowingStateLoss()
    }

}
