/*
 * Shows one user list's records, with a toolbar menu for sharing, following and list options, and
 * a multi-select mode for removing records. The fragment asks UserListDetailViewModel to load the
 * list by the id stored in its arguments, then reacts to the view model in two ways: a ViewState
 * flow drives the loading view, toasts and navigation, and LiveData for followed state, search
 * navigation and share visibility rebuilds or adjusts the menu. Followed state and share
 * visibility are cached in fields so the menu can be rebuilt from them. Results such as deletions,
 * follow toggles and list updates go out to the host through nullable callbacks set by the public
 * setters, which do nothing while unset.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.prefs2.isTablet
import app.prefs2.shareList
import app.base.ui.CustomBottomSheetDialog
import app.base.ui.CustomFullWidthDialog
import app.base.ui.SecondaryFrameFragment
import app.search.ui2.SearchResultUi
import app.search.ui2.UserListsUi
import app.databinding2.UserListDetailBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserListDetailFragment : SecondaryFrameFragment() {

    private val viewModel by viewModel<UserListDetailViewModel>()
    private var onResourceAction: ((Int, UserListItem) -> Unit)? = null
    private var onNavigateToSearch: ((SearchResultUi) -> Unit)? = null
    private var onFollowToggled: (() -> Unit)? = null
    /**
     * Starts as GONE, so the share item stays hidden until visibilityShared reports VISIBLE.
     */
    private var visibility = View.GONE
    /**
     * Three-way state: null until the view model reports it, and then true or false picks which
     * menu resource is inflated.
     */
    private var followed: Boolean? = null
    private var onUserListUpdated: ((UserListsUi) -> Unit)? = null
    private lateinit var mainView: MainView
    private var menu: Menu? = null
    private lateinit var binding: UserListDetailBinding
    private lateinit var _rootView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainView; any other context makes this cast throw.
        this.mainView = context as MainView
    }

    override fun createErrorView(): View {
        return _rootView
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Leaves selection mode whenever the fragment becomes menu-visible, so a half-made
            // selection does not survive switching away and back.
            if (binding.recordsView.isSelectionMode()) {
                binding.recordsView.exitSelectionMode()
            }
        }
    }

    override fun resetToolbar() {
        setHasOptionsMenu(true)
        setStatusBarColor(R.color.color_02)
        setMainToolbarVisible(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is not returned directly; it is kept in _rootView and exposed only
        // through createErrorView, while the returned view comes from
        // SecondaryFrameFragment.onCreateView.
        binding = UserListDetailBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@UserListDetailFragment.viewModel)
        }
        _rootView = binding.root
        setTitle("", true, R.color.color_06)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps re-inflation after invalidateOptionsMenu from adding duplicate
        // items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        // With followed still unknown, the plain menu is used and no follow click listeners are
        // attached.
        if (followed == null) {
            inflater.inflate(R.menu.lists_detail_menu, menu)
        } else {
            if (followed == true) {
                inflater.inflate(R.menu.lists_detail_menu_followed, menu)
            } else {
                inflater.inflate(R.menu.lists_detail_menu_un_followed, menu)
            }
            for (i in 0 until menu.size()) {
                val menuItem: MenuItem = menu.getItem(i)
                // These items use action views, which do not go through onOptionsItemSelected, so
                // the follow toggle is wired to the action view's click directly.
                if (menuItem.itemId == R.id.ic_menu_un_followed || menuItem.itemId == R.id.ic_menu_followed) {
                    val actionView = menuItem.actionView
                    actionView?.setOnClickListener {
                        viewModel.followOrUnFollow()
                    }
                }
            }
        }
        // The menu is stored so that later visibilityShared updates can change the share item
        // without rebuilding the menu.
        this.menu = menu
        updateMenuVisibility()
        tintMenu(menu, R.color.color_06)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view lifecycle is at least STARTED and stops when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::renderState)
        }
        bindListeners()
        observeViewModel()
        binding.includedToolbar.labelText.setText(R.string.LISTS_EMPTY_LIST)
        // requireArguments throws if the fragment was not created through createWithListId; the
        // same argument is read again by both delete dialogs.
        viewModel.loadData(requireArguments().getInt(ARG_LIST_ID))
        AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_LIST")
    }

    private fun bindListeners() {
        binding.recordsView.onItemClickResource = {
            mainView.showRecordById(it.id, RecordSource.LISTS)
        }
        binding.recordsView.onClickRemoveResources = {
            showDeleteItemsDialog(it)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            followed.observe(viewLifecycleOwner) {
                this@UserListDetailFragment.followed = it
                // Forces the activity to call onCreateOptionsMenu again, so the menu matching the
                // new followed value is inflated.
                requireActivity().invalidateOptionsMenu()
            }
            navigateToSearch.observe(viewLifecycleOwner) {
                // take() yields either a search result or null; the host callback is invoked only
                // for a non-null result and only if one is set.
                it.take()?.apply {
                    getOnSearchNavigate()?.invoke(this)
                }

            }
            visibilityShared.observe(viewLifecycleOwner) {
                this@UserListDetailFragment.visibility = it
                updateMenuVisibility()
            }
        }
    }

    private fun updateMenuVisibility() {
        menu?.apply {
            if (findItem(R.id.ic_menu_share) != null) {
                // When isKB() is true the share item is always hidden, whatever visibility holds.
                if (viewModel.isKB()) {
                    findItem(R.id.ic_menu_share).isVisible = false
                } else {
                    if (findItem(R.id.empty_view) != null) {
                        findItem(R.id.empty_view).isVisible = false
                    }
                    // Any value other than VISIBLE or GONE, such as INVISIBLE, leaves the share
                    // item as it was.
                    when (visibility) {
                        View.VISIBLE -> {
                            findItem(R.id.ic_menu_share).isVisible = true
                        }
                        View.GONE -> {
                            findItem(R.id.ic_menu_share).isVisible = false
                        }
                    }
                }
            }
        }
    }

    private fun renderState(state: UserListDetailViewModel.ViewState) {
        when (state) {
            is UserListDetailViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
            }
            UserListDetailViewModel.ViewState.Initial -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            // In this state the deletion toast is shown, the host receives the current userListUi,
            // and back is pressed; the !! requires userListUi to be set by then.
            UserListDetailViewModel.ViewState.Loading -> {
                binding.loadingView.visibility = View.GONE
                Toast.makeText(requireContext(), R.string.LISTS_SUCCESSFUL_DELETION, Toast.LENGTH_SHORT)
                    .show()
                onUserListUpdated?.invoke(viewModel.userListUi!!)
                requireActivity().onBackPressed()
            }
            UserListDetailViewModel.ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            is UserListDetailViewModel.ViewState.FollowList -> {
                Toast.makeText(
                    requireContext(),
                    if (state.isFollow) R.string.LISTS_TOAST_FOLLOW_LIST else R.string.LISTS_TOAST_UNFOLLOW_LIST,
                    Toast.LENGTH_SHORT
                ).show()
                // The host is told about the follow change after the toast; the menu itself is
                // refreshed separately through the followed LiveData.
                onFollowToggled?.invoke()
            }
            is UserListDetailViewModel.ViewState.DeleteItemFromList -> {
                // Selection mode ends before the host learns which item left which list.
                binding.recordsView.exitSelectionMode()
                binding.loadingView.visibility = View.GONE
                onResourceAction?.invoke(state.listId, state.data)
            }
            is UserListDetailViewModel.ViewState.ShowToastDeleteItemsFromList -> {
                Toast.makeText(requireContext(), state.textId, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * listIds are the record ids picked in selection mode; for example, 3 ids select the plural
     * message and 1 id the singular one, and an empty list also gets the singular one.
     */
    private fun showDeleteItemsDialog(listIds: List<Int>) {
        showDialogWithNegative(
            // -1: dialog without title
            titleRes = -1,
            messageRes = if (listIds.size > 1) R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL_TITLES else R.string.REUSABLE_KEY_CONFIRM_DELETE_TITLE,
            positiveButtonRes = R.string.STRING_DELETE_BUTTON,
            positiveListener = { _, _ ->
                viewModel.notifyDeleteItems(listIds, requireArguments().getInt(ARG_LIST_ID))
            },
            negativeButtonRes = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        )
    }

    private fun showDeleteListDialog() {
        // The confirmation only asks the view model to delete; what follows arrives later as a
        // ViewState.
        showDialogWithNegative(
            titleRes = R.string.LISTS_DELETE_LIST,
            messageRes = R.string.LISTS_DELETE_LIST_ALERT,
            positiveButtonRes = R.string.STRING_DELETE_BUTTON,
            positiveListener = { _, _ ->
                viewModel.notifyDeleteList(requireArguments().getInt(ARG_LIST_ID))
            },
            negativeButtonRes = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        )

    }

    /**
     * Returns true only for the share and options items; any other id returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.ic_menu_share -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_SHARE_LIST_BUTTON")
                shareList(requireContext(), viewModel.getSharedMessageList())
                return true
            }
            R.id.ic_menu_options -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_TITLES_LIST_MENU")
                // Tablets get a full-width dialog and other devices a bottom sheet; both branches
                // map option 1 to edit, 2 to selection mode and 3 to the delete-list confirmation.
                if (requireActivity().isTablet) {
                    val alert = CustomFullWidthDialog.newInstance(viewModel.getMenuOptions())
                    alert.onOptionSelected = { menuItem ->
                        when (menuItem.id) {
                            1 -> {
                                openEditList()
                                // Here the dialog is dismissed after the edit screen is launched,
                                // with state loss allowed, while the other options dismiss first.
                                alert.dismissAllowingStateLoss()
                            }

                            2 -> {
                                alert.dismiss()
                                AnalyticsHelper.getInstance()
                                    .logEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordsView.enterSelectionMode()
                            }
                            3 -> {
                                alert.dismiss()
                                showDeleteListDialog()
                            }
                        }
                    }
                    // Shown through childFragmentManager, so the dialog is tied to this fragment
                    // rather than to the activity.
                    alert.show(childFragmentManager, alert.javaClass.name)
                } else {
                    val alert = CustomBottomSheetDialog.newInstance(viewModel.getMenuOptions())
                    alert.onOptionSelected = { menuItem ->
                        when (menuItem.id) {
                            1 -> {
                                openEditList()
                                alert.dismissAllowingStateLoss()
                            }

                            2 -> {
                                alert.dismiss()
                                AnalyticsHelper.getInstance()
                                    .logEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordsView.enterSelectionMode()
                            }
                            3 -> {
                                alert.dismiss()
                                showDeleteListDialog()
                            }
                        }
                    }
                    alert.show(childFragmentManager, alert.javaClass.name)
                }
                return true
            }
            else -> return false

        }
    }

    private fun openEditList() {
        AnalyticsHelper.getInstance().logEvent("EVENT_EDIT_LIST")
        // The activity starts the edit screen, so the result goes to the activity's
        // onActivityResult with this request code, not to this fragment.
        requireActivity().startActivityForResult(
            EditUserListActivity.createIntent(
                context = requireContext(),
                list = viewModel.userListUi
            ), 3020
        )
        // Called right after the start so the slide animation applies to this transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding's link to the view model and lifecycle owner
        // while the view still exists.
        binding.unbind()
        super.onDestroyView()
    }

    fun loadUserList(userListsUi: UserListsUi) {
        // Lets the host reload from an already built UserListsUi instead of the list id in the
        // arguments.
        viewModel.loadData(userListsUi)
    }

    fun setOnResourceAction(onResourceAction: ((Int, UserListItem) -> Unit)?) {
        this.onResourceAction = onResourceAction
    }

    /**
     * The host pushes record changes made elsewhere; the view model applies them to the list on
     * display.
     */
    fun insertRecord(userListItem: UserListItem) {
        viewModel.insertRecordIntoList(userListItem)
    }

    fun deleteRecord(userListItem: UserListItem) {
        viewModel.deleteRecordFromList(userListItem)
    }

    fun setOnNavigateToSearch(onNavigateToSearch: ((SearchResultUi) -> Unit)?) {
        this.onNavigateToSearch = onNavigateToSearch
    }

    /**
     * Returns the same callback that setOnNavigateToSearch stored; observeViewModel reads it
     * through here.
     */
    fun getOnSearchNavigate(): ((SearchResultUi) -> Unit)? {
        return onNavigateToSearch
    }

    fun setOnFollowToggled(onFollowToggled: (() -> Unit)?) {
        this.onFollowToggled = onFollowToggled
    }

    fun setOnUserListUpdated(onUserListUpdated: ((UserListsUi) -> Unit)?) {
        this.onUserListUpdated = onUserListUpdated
    }

    companion object {

        private const val ARG_LIST_ID = "arg_list_id"

        @JvmStatic
        fun createWithListId(listId: Int): UserListDetailFragment {
            val fragment = UserListDetailFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_LIST_ID, listId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
