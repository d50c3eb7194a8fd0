/*
 * Shows the user's favorite records in a data-bound list backed by FavoritesViewModel, and turns
 * the view model's state into changes to the loading view, error view, selection mode, toolbar and
 * host callbacks. The view model's state flow is collected only while the view is started. The
 * options menu opens a dialog offering Select or Delete All, and each deletion path goes through a
 * confirmation dialog before calling the view model's unfollow methods. The host activity must
 * implement MainView, and the host can register search, back and item callbacks through the
 * setters at any time.
 */
package favorites.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SingleUseValue
import app.base.ui.CustomBottomSheetDialog
import app.base.ui.CustomFullWidthDialog
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FavoritesBinding
import app.prefs2.isTablet
import app.search.ui2.SearchResultUi
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.w.FavoriteRecord
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : SecondaryFrameFragment() {
    private val viewModel: FavoritesViewModel by viewModel()
    private lateinit var binding: FavoritesBinding
    private lateinit var _rootView: View
    private lateinit var mainView: MainView
    private lateinit var menu: Menu

    var onSearchCallback: ((SearchResultUi) -> Unit)? = null
    private var onBackCallback: (() -> Unit)? = null
    private var onItemClickCallback: ((FavoriteRecord) -> Unit)? = null

    companion object {
        fun newInstance(): FavoritesFragment {
            return FavoritesFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement MainView, so
        // the fragment can only be attached to such an activity.
        mainView = context as MainView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first means repeated menu creation does not stack duplicate items before this
        // fragment's menu is inflated.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        tintMenu(menu, R.color.color_06)
    }

    /**
     * Returns true only for the options item, and false lets other handlers process every other
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.ic_menu_options -> {
            // Tablets get a full-width dialog and other devices a bottom sheet, but both handle
            // option ids the same way: 1 enters selection mode, 2 asks to delete all, and any
            // other id leaves the dialog open with no action.
            if(requireActivity().isTablet) {
                val customOptions = CustomFullWidthDialog.newInstance(viewModel.menuOptions)
                customOptions.onOptionSelected = { context: OptionItem ->
                    when (context.id) {
                        1 -> { // Select
                            customOptions.dismiss()
                            binding.recordsView.enterSelectionMode()
                        }
                        2 -> { // Delete All
                            customOptions.dismiss()
                            showDeleteAllDialog()
                        }
                    }
                }
                customOptions.show(parentFragmentManager, customOptions.javaClass.name)
            } else {
                val customOptions = CustomBottomSheetDialog.newInstance(viewModel.menuOptions)
                customOptions.onOptionSelected = { context: OptionItem ->
                    when (context.id) {
                        1 -> { // Select
                            customOptions.dismiss()
                            binding.recordsView.enterSelectionMode()
                        }
                        2 -> { // Delete All
                            customOptions.dismiss()
                            showDeleteAllDialog()
                        }
                    }
                }
                customOptions.show(parentFragmentManager, customOptions.javaClass.name)
            }
            true
        }
        else -> false
    }

    fun setSearchCallback(callback: ((SearchResultUi) -> Unit)?) {
        onSearchCallback = callback
    }

    fun setBackCallback(callback: (() -> Unit)?) {
        onBackCallback = callback
    }

    fun setItemClickCallback(callback: ((FavoriteRecord) -> Unit)?) {
        onItemClickCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting the view lifecycle owner lets the layout's bound observables update only while
        // the fragment's view exists.
        binding = FavoritesBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@FavoritesFragment.viewModel)
        }
        // The inflated layout is kept for createErrorView, because onCreateView returns the base
        // class's view rather than this binding's root.
        _rootView = binding.root
        setTitle("", true, R.color.color_06)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends collection below STARTED and is cancelled when the view is
        // destroyed, so handleViewModelState never touches views that are gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                handleViewModelState(state)
            }
        }
        setupAdapterCallbacks()
        observeNavigation()
        setupPagination()
        binding.includedToolbar.labelText.setText(R.string.LISTS_EMPTY_FAVORITES_LIST)
        // The first load uses loadData's defaults, and later pages come from the pagination
        // callback with an explicit range.
        viewModel.loadData()
    }

    override fun resetToolbar() {
        setMainToolbarVisible(true)
        setStatusBarColor(R.color.color_02)
        showBackButton(true)
    }

    /**
     * Scrolls the list back and reloads the data using the same default call as the first load.
     */
    fun scrollToTop() {
        binding.recordsView.scrollToPosition()
        viewModel.loadData()
    }

    /**
     * Depends on onCreateView having run, because reading the lateinit _rootView before that
     * throws.
     */
    override fun createErrorView(): View = _rootView

    private fun setupAdapterCallbacks() {
        // Opening a record goes through the host MainView and tags the request with
        // RecordSource.LISTS.
        binding.recordsView.onItemClickResource = { favorite ->
            mainView.showRecordById(favorite.id, RecordSource.LISTS)
        }
        // The list reports selected item ids as strings, and nothing is removed until the user
        // confirms.
        binding.recordsView.onClickRemoveSelected = { selectedItems ->
            showDeleteSelectedDialog(selectedItems)
        }
    }

    private fun observeNavigation() {
        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            onNavigateToSearch(it)
        }
    }

    /**
     * Only a non-null result of take() reaches the search callback, and the event is dropped if no
     * callback is set.
     */
    private fun onNavigateToSearch(searchResultEvent: SingleUseValue<SearchResultUi>) {
        searchResultEvent.take()?.let {
            onSearchCallback?.invoke(it)
        }
    }

    private fun setupPagination() {
        // The list view decides when to ask for more, and the from/to range is passed to the view
        // model unchanged.
        binding.recordsView.loadNextPage = { from, to ->
            viewModel.loadData(from, to)
        }
    }

    private fun showDeleteAllDialog() {
        showDialogWithNegative(
                titleRes = -1,
                messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL_TITLES,
                positiveButtonRes = R.string.REUSABLE_KEY_ACCEPT,
                positiveListener = ::onDeleteAllConfirmed,
                negativeButtonRes = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = ::onDeleteAllCancelled
        )
    }

    /**
     * The result of the deletion comes back through viewState, not from this call.
     */
    private fun onDeleteAllConfirmed(dialog: DialogInterface, id: Int) {
        viewModel.notifyUnfollowAll()
    }

    private fun onDeleteAllCancelled(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun showDeleteSelectedDialog(selectedItems: List<String>) {
        // One selected item uses the single-item message, and any other count, for example 3 or 0,
        // uses the delete-all message.
        val itemsDeleteMessage = if (selectedItems.size == 1) {
            R.string.REUSABLE_KEY_CONFIRM_DELETE_TITLE
        } else {
            R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL_TITLES
        }
        showDialogWithNegative(
                titleRes = -1,
                messageRes = itemsDeleteMessage,
                positiveButtonRes = R.string.REUSABLE_KEY_ACCEPT,
                positiveListener = { dialog, id ->
                    onDeleteSelectedConfirmed(selectedItems, dialog, id)
                },
                negativeButtonRes = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = ::onDeleteSelectedCancelled
        )
    }

    private fun onDeleteSelectedConfirmed(selectedItems: List<String>, dialog: DialogInterface, id: Int) {
        viewModel.notifyUnfollowSelectedItems(selectedItems)
        // Selection mode is left right after the request, without waiting for the view model's
        // result.
        binding.recordsView.exitSelectionMode()
    }

    private fun onDeleteSelectedCancelled(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * Every state except Idle and Loading hides the loader. Empty and Error both show the generic
     * error, and only Error also leaves selection mode. Content with emptyData hides the main
     * toolbar.
     */
    private fun handleViewModelState(state: FavoritesViewModel.ViewState) {
        when (state) {
            is FavoritesViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                if (state.emptyData) {
                    setMainToolbarVisible(false)
                }
            }
            FavoritesViewModel.ViewState.Empty -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            FavoritesViewModel.ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                binding.recordsView.exitSelectionMode()
            }
            FavoritesViewModel.ViewState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is FavoritesViewModel.ViewState.DeleteItemFromList -> {
                binding.recordsView.exitSelectionMode()
                binding.loadingView.visibility = View.GONE
                // The removed record from DeleteItemFromList is passed to the host through the
                // item-click callback.
                onItemClickCallback?.invoke(state.data)
            }
            FavoritesViewModel.ViewState.Idle -> {
                // Idle hides the main toolbar and hands control back to the host through the back
                // callback, if one is set.
                setMainToolbarVisible(false)
                onBackCallback?.invoke()
            }
        }
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding's listeners on its variables while the view
        // still exists.
        binding.unbind()
        super.onDestroyView()
    }
}
