/*
 * Shows the user's own lists and a paged favorites view, with OwnUserListsViewModel holding the
 * data and events. onCreateView inflates the binding and hands it the view model. onViewCreated
 * starts collecting view state, wires the list and paging, observes one-shot navigation events and
 * triggers the first load. Detail, resource and search navigation go to callbacks set by the host,
 * while new-list navigation starts EditUserListActivity directly. The host's refresh and mutation
 * calls that touch `binding` need the view to have been created first.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.OwnUserListsBinding
import app.ui.binding.SingleUseValue
import app.base.ui.BaseToolbarFragment
import app.search.ui2.SearchResultUi
import app.search.ui2.UserListsUi
import es.velvitro.vodafone.R
import velvitro.reader.domain.w.FavoriteRecord
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OwnUserListsFragment : BaseToolbarFragment() {

    private val viewModel: OwnUserListsViewModel by viewModel()
    private lateinit var binding: OwnUserListsBinding
    /**
     * The three callbacks stay null until the host sets them; a navigation event handled while its
     * callback is null reaches no one.
     */
    private var resourceCallback: ((String) -> Unit)? = null
    private var detailCallback: ((Int) -> Unit)? = null
    private var favoriteCallback: ((SearchResultUi) -> Unit)? = null
    private lateinit var _rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OwnUserListsBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle lets layout expressions follow LiveData only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        _rootView = binding.root

        binding.includedToolbar.sectionTitle.text = getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)

        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses below STARTED and is cancelled when the view is destroyed, so
        // `binding` is never touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { showUiState(it) }
        }

        setupList()
        observeNavigation()
        // This runs after setupList, so `loadNextPage` is already set when paging is reset.
        reloadFavorites()
    }

    /**
     * Private functions
     */
    private fun setupList() {
        with(binding.recyclerView) {
            isNestedScrollingEnabled= false
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.recordsView.onItemClickResource = { resource ->
            getResourceCallback()?.invoke(resource.id)
        }
        binding.includedContent.messageText.text = getString(R.string.LISTS_EMPTY_FAVORITES_LIST)
        binding.includedContent.titleText.text = getString(R.string.LISTS_BUTTON_ADD_FAVORITES)
        binding.includedContent.titleText.setOnClickListener(::onSearchClick)
        // The view supplies (pageNumber, lastId), and the view model receives them in the order
        // (lastId, pageNumber).
        binding.recordsView.loadNextPage = { pageNumber: Int, lastId: Int -> viewModel.loadFavorites(lastId, pageNumber) }
    }
    private fun onSearchClick(view: View) {
        viewModel.sendRequestSearch()
    }
    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner, ::handleDetailNavigation)
        viewModel.navigateToResource.observe(viewLifecycleOwner, ::handleResourceNavigation)
        viewModel.navigateToSearch.observe(viewLifecycleOwner, ::handleFavoriteNavigation)
        viewModel.navigateAddList.observe(viewLifecycleOwner, ::handleNewListNavigation)
    }
    /**
     * When take() yields null, nothing is invoked.
     */
    private fun handleDetailNavigation(value : SingleUseValue<Int>) {
        value.take()?.let { id ->
            detailCallback?.invoke(id)
        }
    }
    private fun handleResourceNavigation(value : SingleUseValue<String>) {
        value.take()?.let { id ->
            resourceCallback?.invoke(id)
        }
    }
    private fun handleFavoriteNavigation(value : SingleUseValue<SearchResultUi>) {
        value.take()?.let { record ->
            AnalyticsHelper.getInstance()
                .logEvent("EVENT_CALL_TO_ACTION_FAVORITES")
            favoriteCallback?.invoke(record)
        }
    }
    /**
     * take() yields a nullable Boolean, so only an explicit true opens the editor; null and false
     * are ignored.
     */
    private fun handleNewListNavigation(value: SingleUseValue<Boolean>) {
        if (value.take() == true) {
            AnalyticsHelper.getInstance()
                .logEvent("EVENT_NEW_LIST")
            // Because the activity starts it, the result for request code 3020 arrives in the
            // activity's onActivityResult, not in this fragment.
            requireActivity().startActivityForResult(
                EditUserListActivity.createIntent(requireContext()),
                3020
            )
            // Called straight after the start so the slide animation applies to that transition.
            requireActivity().overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left)
        }
    }

    /**
     * Idle shows the loader, and Loading leaves every view as it is. In Content, a null adapter
     * makes `itemCount == 0` compare null with 0, which is false. So with `emptyData` false and no
     * adapter, the toolbar is hidden.
     */
    private fun showUiState(state: OwnUserListsViewModel.ViewState) = runOnUi {
        binding.run {
            when (state) {
                OwnUserListsViewModel.ViewState.Idle -> loadingView.visibility = View.VISIBLE
                OwnUserListsViewModel.ViewState.Loading -> {}
                is OwnUserListsViewModel.ViewState.Content -> {
                    binding.loadingView.visibility = View.GONE
                    if (state.emptyData || binding.recyclerView.adapter?.itemCount == 0) {
                        binding.includedToolbar.root.visibility = View.VISIBLE
                    } else {
                        binding.includedToolbar.root.visibility = View.GONE
                    }
                }
                OwnUserListsViewModel.ViewState.Error -> {
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Public functions
     */
    fun reload() {
        reloadFavorites()
    }
    fun setResourceCallback(callback: ((String) -> Unit)?) {
        resourceCallback = callback
    }
    fun setDetailCallback(callback: ((Int) -> Unit)?) {
        detailCallback = callback
    }
    fun setFavoriteCallback(callback: ((SearchResultUi) -> Unit)?) {
        favoriteCallback = callback
    }

    /**
     * Paging is reset before the first favorites page is requested, so paging starts again from
     * its beginning. loadData is called first.
     */
    fun reloadFavorites() {
        viewModel.loadData()
        binding.recordsView.resetPaging()
        viewModel.loadFavorites()
    }
    fun refreshUserLists(userListsUi: UserListsUi) {
        viewModel.refresh(userListsUi)
    }
    fun removeUserList(it: UserListsUi) {
        viewModel.removeListUser(it)
    }
    /**
     * Same as reloadFavorites but skips loadData, so only favorites are refetched.
     */
    fun refreshFavorites() {
        binding.recordsView.resetPaging()
        viewModel.loadFavorites()
    }
    fun addRecordToList(index: Int, userListItem: UserListItem) {
        viewModel.insertRecordIntoList(index, userListItem)
    }
    fun removeFavorite(favoriteRecord: FavoriteRecord) {
        viewModel.deleteFavoriteFromList(favoriteRecord)
    }
    fun removeRecordFromList(index: Int, userListItem: UserListItem) {
        viewModel.deleteRecordFromList(index, userListItem)
    }

    /**
     * These expose the current callbacks; the resource click handler in setupList reads through
     * getResourceCallback, so it sees whatever is set at click time.
     */
    fun getResourceCallback() = resourceCallback
    fun getDetailCallback() = detailCallback
    fun getFavoriteCallback() = favoriteCallback
    /**
     * Lifecycle
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reloadFavorites()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle; all setup happens through the lifecycle
         * and the public setters.
         */
        fun newInstance(): OwnUserListsFragment {
            return OwnUserListsFragment()
        }
    }
}
