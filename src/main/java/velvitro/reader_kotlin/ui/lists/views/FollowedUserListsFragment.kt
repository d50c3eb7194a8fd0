/*
 * Shows the followed-authors list screen, with a Koin-injected view model supplying both its state
 * and its navigation events. onCreateView inflates the data binding and hands it the view model,
 * so it must run before onViewCreated, which uses that binding. onViewCreated collects viewState
 * to switch the loading and empty views, routes four LiveData streams of single-use events to
 * callback properties set by the host, and loads data. The host drives add, remove, remove-all and
 * reload through public methods that delegate to the view model.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentFollowedUserListsBinding
import app.ui.binding.SingleUseValue
import app.base.ui.BaseToolbarFragment
import app.search.ui2.SearchResultUi
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowedUserListsFragment : BaseToolbarFragment() {

    companion object {
        fun newInstance(): FollowedUserListsFragment {
            return FollowedUserListsFragment()
        }
    }

    private val viewModel: FollowedUserListsViewModel by viewModel()
    
    /**
     * Host-assigned callbacks. While one is null, its event is still taken from the SingleUseValue
     * but goes nowhere.
     */
    var onDetailClick: ((Int) -> Unit)? = null
    var onResourceClick: ((String) -> Unit)? = null
    var onActionItemClick: ((SearchResultUi) -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var onAuthorClick: ((String) -> Unit)? = null

    private lateinit var binding: FragmentFollowedUserListsBinding
    private lateinit var _rootView: View

    private fun showUiState(uiState: ViewState) {
        runOnUi {
            applyUiState(uiState)
        }
    }

    private fun applyUiState(uiState: ViewState) {
        // Only Content touches the empty layout. Error hides the spinner and leaves the empty
        // layout as it was, and Idle changes nothing.
        when (uiState) {
            is ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                if (uiState.emptyData) {
                    binding.emptyLayout.root.visibility = View.VISIBLE
                } else {
                    binding.emptyLayout.root.visibility = View.GONE
                }
            }
            is ViewState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
            }
            ViewState.Idle -> {
            }
        }
        
    }

    private fun handleDetailNavigation(event: SingleUseValue<Int>) {
        // Only a non-null result of take() reaches the callback.
        event.take()?.let { resourceId -> onDetailClick?.invoke(resourceId) }
    }

    private fun handleResourceNavigation(event: SingleUseValue<String>) {
        event.take()?.let { resourceId -> onResourceClick?.invoke(resourceId) }
    }

    private fun handleSearchNavigation(event: SingleUseValue<SearchResultUi>) {
        // The analytics event is logged only when an event is actually taken, even if
        // onActionItemClick is null.
        event.take()?.let { searchResult ->
            AnalyticsTracker.getInstance().logEvent(
                "EVENT_CALL_TO_ACTION_ITEMS"
            )
            onActionItemClick?.invoke(searchResult) }
    }

    private fun handleAuthorNavigation(event: SingleUseValue<String>) {
        event.take()?.let { authorName ->
            AnalyticsTracker.getInstance().logEvent(
                "EVENT_CALL_TO_ACTION_AUTHORS"
            )
            // The name is wrapped in literal double quotes before it reaches the callback, so
            // poetry becomes "poetry".
            onAuthorClick?.invoke("\"$authorName\"")
        }
    }

    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { event ->
            handleDetailNavigation(event)
        }

        viewModel.navigateToResource.observe(viewLifecycleOwner) { event ->
            handleResourceNavigation(event)
        }

        viewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            handleSearchNavigation(event)
        }

        viewModel.navigateToAuthor.observe(viewLifecycleOwner) { event ->
            handleAuthorNavigation(event)
        }
    }

    //Sets up the UI, including RecyclerViews and click listeners.

    private fun setupViews() {

        // The paginated list scrolls vertically. The second list below is horizontal and has
        // nested scrolling off, so it does not take vertical scroll from its parent.
        binding.paginatedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.toolbarLayout.messageText.text = getString(R.string.LISTS_EMPTY_AUTHORS_LIST)
        binding.toolbarLayout.titleText.text = getString(R.string.LISTS_BUTTON_ADD_AUTHOR)
        // The toolbar title doubles as the add-author button and asks the view model for a search
        // request.
        binding.toolbarLayout.titleText.setOnClickListener { onAddAuthorClicked(it) }

    }

    private fun onAddAuthorClicked(view: View) {
        viewModel.sendRequestSearch()
    }




    
    fun loadData() {
        viewModel.loadData()
    }

    /**
     * Same as loadData, kept as a separate entry point for the host.
     */
    fun reload() {
        loadData()
    }

    fun removeAuthor(followedAuthor: FollowedAuthor) {
        viewModel.deleteAuthorFromList(followedAuthor)
        AnalyticsTracker.getInstance().logEvent(
            "EVENT_AUTHORS_LIST_REMOVE"
        )

        // requireContext() throws when the fragment is not attached, so the toast is skipped once
        // activity is null. The delete and the analytics log still happen.
        if (activity != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT).show()
        }
    }

    fun addAuthor(followedAuthor: FollowedAuthor) {
        viewModel.insertAuthorIntoList(followedAuthor)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Observe the view state while the fragment is started
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                showUiState(it)
            }
        }

        // Views and observers are set up before loadData, so states and events from the first load
        // find them ready.
        setupViews()
        observeNavigation()
        loadData()
    }

    fun removeAllAuthors() {
        viewModel.deleteAllAuthorsFromList()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view lifecycle owner and the view model, so layout expressions can
        // read view-model state directly.
        binding = FragmentFollowedUserListsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@FollowedUserListsFragment.viewModel)
        }

        _rootView = binding.root

        binding.emptyLayout.titleText.text = getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS)
        
        return _rootView
    }
    
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // If the current fragment is visible, load the data
        if (!hidden) {
            loadData()
        }
    }
}
