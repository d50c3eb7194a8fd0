package notification.info.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SingleUseValue
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FragmentNotificationBinding
import app.notification.domain.UiNotification
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.carousel.HorizontalLayoutManager
import velvitro.reader.utils.widgets.IconListAdapter
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the notification list and renders each state from NotificationViewModel.viewState in
 * renderState. User actions (options dialog, selection toggle, delete confirmation) call back into
 * the view model, and the view model answers by emitting the next state.
 */
class NotificationFragment : SecondaryFrameFragment() {

    /**
     * Koin's viewModel delegate creates the view model lazily on first access and scopes it to
     * this fragment.
     */
    private val viewModel: NotificationViewModel by viewModel()
    /**
     * Holds the detail screen built for the most recent Navigation state; each navigation replaces
     * it.
     */
    private var detailFragment: NotificationInfoFragment? = null

    /**
     * Assigned only on the first onCreateView call, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNotificationBinding

    /**
     * Stays null until the first onCreateView; after that the same inflated view is kept, and
     * createErrorView returns it.
     */
    private var rootView: View? = null

    fun setupClickListeners() {
        // onCreateView calls this every time, so the listener is replaced rather than stacked.
        binding.layoutRoot.setOnClickListener { onSelectionToggleClick(it) }
    }

    /**
     * The circle's isSelected flag picks the branch. When it is selected, the selection is cleared
     * and layoutRoot is hidden; otherwise every adapter item is selected. layoutRoot becomes
     * visible again through the select option.
     */
    private fun onSelectionToggleClick(view: View) {
        if (binding.selectableCircle.isSelected) {
            binding.selectableCircle.showPreSelectable()
            viewModel.adapter.selectAll(false)
            binding.layoutRoot.visibility = View.GONE
        } else {
            binding.selectableCircle.showSelectable()
            viewModel.adapter.selectAll(true)
        }
    }

    private fun observeErrors() {
        // Bound to viewLifecycleOwner, so the observer is removed together with the view.
        viewModel.showError.observe(
            viewLifecycleOwner,
            {
                showDeleteError(it)
            })
    }

    private fun showDeleteError(message: String) {
        // Always shows the NOTIFICATION_DELETE_ERROR resource through the base class's
        // showErrorResource.
        showErrorResource(R.string.NOTIFICATION_DELETE_ERROR)
    }

    private fun setupLayoutManager() {
        binding.recyclerView.layoutManager = HorizontalLayoutManager(requireActivity())
    }

    /**
     * The positive button passes the captured notification to onConfirmDelete; the negative button
     * goes to onCancelDelete.
     */
    private fun confirmDelete(uiNotification: UiNotification) {
        showDialogWithNegative(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { dialogInterface: DialogInterface, i: Int ->
                onConfirmDelete(
                    uiNotification,
                    dialogInterface,
                    i
                )
            },
            R.string.REUSABLE_KEY_CANCEL,
            { dialogInterface: DialogInterface, i: Int ->
                onCancelDelete(
                    dialogInterface,
                    i
                )
            })
    }

    private fun onConfirmDelete(
        uiNotification: UiNotification,
        dialogInterface: DialogInterface,
        i: Int
    ) {
        // Deletion of the notification captured when the dialog was built is left to the view
        // model.
        viewModel.notifyCancelNotification(uiNotification)
    }

    private fun onCancelDelete(dialogInterface: DialogInterface, i: Int) {
        // Dismisses the dialog explicitly, then calls initUiState so the view model returns to its
        // starting UI state.
        dialogInterface.dismiss()
        viewModel.initUiState()
    }

    /**
     * Finds the tapped row by comparing the adapter item's text with the three labels, ignoring
     * case, rather than by position. For example, which = 1 gives the select label in the order
     * used by showOptionsMenu. Text that matches no label does nothing.
     */
    private fun onOptionClicked(adapter: ListAdapter, markAllReadString: String, selectString: String, deleteAllString: String, dialogInterface: DialogInterface, which: Int) {

        when {
            adapter.getItem(which).toString()
                .equals(markAllReadString, ignoreCase = true) -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_MARK_READ_ALL_NOTIFICATIONS_WITHIN_SECTION")
                viewModel.markedAllRead()
            }
            adapter.getItem(which).toString()
                .equals(selectString, ignoreCase = true) -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_NOTIFICATIONS_SELECT")
                // Select shows the selection bar, resets the circle to its pre-selected look and
                // puts the adapter into selectable mode before the UI state is reset.
                binding.layoutRoot.visibility = View.VISIBLE
                binding.selectableCircle.showPreSelectable()
                viewModel.adapter.setSelectable(true)
                viewModel.initUiState()
            }
            adapter.getItem(which).toString()
                .equals(deleteAllString, ignoreCase = true) -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_DELETE_ALL_NOTIFICATION_WITHIN_SECTION")
                // Passes the adapter's selectedItems to the view model through an unchecked cast
                // to List<UiNotification>.
                viewModel.notifyDeleteNotifications(viewModel.adapter.selectedItems as List<UiNotification>)
            }
        }
    }
    /**
     * Set in onCreateOptionsMenu and null until then. renderState uses safe calls, so state
     * changes that arrive earlier do not toggle it.
     */
    var optionsItem: MenuItem? = null
        private set
    private fun renderState(singleUseValue: SingleUseValue<NotificationViewModel.NotificationViewState>) {
        // When take() yields null, nothing is rendered for this emission.
        val viewState = singleUseValue.take() ?: return
        when (viewState) {
            is NotificationViewModel.NotificationViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                // The list and the options item are shown only when loading succeeded and the data
                // is non-empty. Otherwise the included toolbar is shown, with the empty-state
                // label that onCreateView sets.
                if (viewState.success && !viewState.emptyData) {
                    optionsItem?.setVisible(true)
                    binding.includedToolbar.root.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.includedToolbar.root.visibility = View.VISIBLE
                    optionsItem?.setVisible(false)
                }
            }
            is NotificationViewModel.NotificationViewState.DeleteDialog -> {
                confirmDelete(viewState.uiNotification)
            }
            is NotificationViewModel.NotificationViewState.ShowSelectable -> {
                if (viewState.show) binding.selectableCircle.showSelectable()
                else binding.selectableCircle.showPreSelectable()
            }
            is NotificationViewModel.NotificationViewState.Navigation -> {
                // Builds the detail screen from the notification's id, subject, content and
                // creation date.
                detailFragment = NotificationInfoFragment.newInstance(
                    viewState.uiNotification.notificationId,
                    viewState.uiNotification.subject,
                    viewState.uiNotification.content,
                    viewState.uiNotification.dateCreated
                )
                detailFragment?.let {
                    // The fragment is pushed under its class name. The delete callback reloads
                    // this list after a notification is deleted from the detail screen.
                    pushSecondaryFragment(it, NotificationInfoFragment::class.java.name)
                    it.setOnDeleteCallback { viewModel.loadData() }
                }
            }
            NotificationViewModel.NotificationViewState.DeletedViewState -> {
                // Hides the empty-state toolbar and shows the loading view.
                binding.includedToolbar.root.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            NotificationViewModel.NotificationViewState.Hidden -> {
                // Posting to layoutRoot defers the hide until the view's queued work runs, instead
                // of doing it inside collection.
                binding.layoutRoot.post { hideLoadingBar() }
            }
            // Nothing is drawn for this state; delete errors reach the screen through showError.
            NotificationViewModel.NotificationViewState.ErrorViewState -> {
            }
        }
    }

    private fun hideLoadingBar() {
        binding.layoutRoot.visibility = View.GONE
    }

    override fun createErrorView(): View {
        // Throws if it is called before onCreateView has assigned rootView.
        return rootView!!
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles only the options icon; returning false for other items leaves them to other
        // handlers.
        if (item.itemId == R.id.ic_menu_options) {
            AnalyticsHelper.getInstance().logEvent("EVENT_NOTIFICATIONS_MENU")
            showOptionsMenu()
            return true
        }
        return false
    }


    fun reloadData() {
        viewModel.loadData()
    }

    /**
     * Labels and icons go into parallel lists, so each index must pair a label with its icon: mark
     * all read, select, delete all.
     */
    fun showOptionsMenu() {

        val selectString = this@NotificationFragment.getString(R.string.REUSABLE_KEY_SELECT)
        val deleteAllString = this@NotificationFragment.getString(R.string.REUSABLE_KEY_DELETE_ALL)
        val markAllReadString =
            this@NotificationFragment.getString(R.string.NOTIFICATION_MARK_ALL_READ)

        val optionsMenu: ArrayList<String> = ArrayList()
        val optionsIcons: ArrayList<Int> = ArrayList()

        optionsMenu.add(markAllReadString)
        optionsIcons.add(R.drawable.i_check_double_24)

        optionsMenu.add(selectString)
        optionsIcons.add(R.drawable.i_check_24)

        optionsMenu.add(deleteAllString)
        optionsIcons.add(R.drawable.i_delete_24)

        val adapter: ListAdapter = IconListAdapter(requireContext(), optionsMenu, optionsIcons)

        val builder = StyledAlertDialogBuilder(requireActivity())
        builder.setTitle("")


        // The row position the dialog passes in is resolved against this same adapter inside
        // onOptionClicked.
        builder.setAdapter(adapter) { dialogInterface: DialogInterface, i: Int ->
            onOptionClicked(
                adapter,
                markAllReadString,
                selectString,
                deleteAllString,
                dialogInterface,
                i
            )
        }

        builder.show()

    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated first so that the options item can be looked up and kept for
        // renderState.
        inflater.inflate(R.menu.notification_menu, menu)
        optionsItem = menu.findItem(R.id.ic_menu_options)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Reuse the view once it has been created
        if (rootView == null) {
            // Binding
            binding = FragmentNotificationBinding.inflate(inflater, container, false)
            // With a lifecycle owner set, LiveData expressions in the bound layout update on their
            // own.
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)
            // The title and layout manager are set only when the view is first created.
            setTitle(getString(R.string.NOTIFICATION_SECTION_NAME))
            // Layout manager
            setupLayoutManager()
            rootView = binding.root

        }

        // Runs on every call, including when the cached view is reused.
        binding.includedToolbar.labelText.text = getString(R.string.NOTIFICATION_EMPTY)

        // render view state updates
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
            // cancels it when the view is destroyed.
            viewModel.viewState.collect { viewState ->
                renderState(viewState)
            }
        }
        setupClickListeners()
        observeErrors()
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /*
     * Called when the fragment gets hidden or shown again;
     * reloads the data once it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view model hears about every change, hidden or shown, before the reload that happens
        // only when shown.
        viewModel.notifyOnHiddenChanged(hidden)
        if (!hidden) {
            reloadData()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): NotificationFragment {
            // Creates the fragment without an arguments bundle; all of its data comes from the
            // view model.
            return NotificationFragment()
        }
    }
}
