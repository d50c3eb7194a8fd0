/*
 * Hosts a two-page pager, with own user lists on page 0 and followed content on page 1, and drives
 * it from the view model's UI state. A Content state carrying true creates the tabs the first time
 * and reloads both pages after that. A NoInternet state shows the error view. Detail screens for
 * favorites, followed authors or one user list are pushed as secondary fragments, and their
 * callbacks are wired back into the pager adapter so the tab pages stay in sync. The public event
 * methods forward each change to the matching page and to any open detail screen. The binding must
 * be inflated in onCreateView before onViewCreated touches the pager.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.FragmentUserListsBinding
import velvitro.reader_kotlin.ui.authors.views.FollowedAuthorsDetailFragment
import app.ui.binding.SingleUseValue
import app.base.ui.SecondaryFrameFragment
import favorites.views.FavoritesFragment
import app.search.ui2.SearchResultUi
import app.search.ui2.UserListsUi
import es.velvitro.vodafone.R
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.domain.w.FavoriteRecord
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel.UiState
import org.koin.android.ext.android.getKoinScope

class UserListsFragment : SecondaryFrameFragment() {

    companion object Factory {
        @JvmStatic
        fun newInstance(): UserListsFragment {
            // The factory always stores list id 0, so handleUiState finds the key but opens no
            // detail screen, and a new instance shows only the tabs.
            val bundle = Bundle().apply {
                putInt("key_arg_list_id", 0)
            }
            return UserListsFragment().apply { arguments = bundle }
        }
    }

    /**
     * Stays null until the first Content(true) state runs setupTabs, and every forwarding call
     * uses ?., so events that arrive earlier are dropped.
     */
    private var adapter: UserListsPagerAdapter? = null
    /**
     * Each detail field holds the fragment most recently pushed by showTab and is replaced on the
     * next push, so forwarding methods reach only that latest instance.
     */
    private var userListFragment: UserListDetailFragment? = null
    private var authorsFragment: FollowedAuthorsDetailFragment? = null
    private var favoritesFragment: FavoritesFragment? = null

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUserListsBinding
    /**
     * Built lazily through createViewModelLazy with the Koin scope. Its first access is
     * setViewModel in onCreateView.
     */
    private val viewModel: UserListsViewModel by OwnerFragmentProvider(this).let { ownerProducer ->
        createViewModelLazy(
            UserListsViewModel::class,
            ViewModelStoreProvider(ownerProducer),
            ViewModelFactoryProvider(ownerProducer, null, null, getKoinScope())
        )
    }

    /**
     * Kept so createErrorView can return the inflated binding layout.
     */
    private lateinit var _rootView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted pauses collection while the view lifecycle is below STARTED, and the
        // collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(StateCollector(this@UserListsFragment))
        }
        // Swiping is disabled, so pages change only by selecting a tab.
        binding.viewPager.isUserInputEnabled = false
        // The answer comes back as a view state through the collector above, and that state may
        // set up the tabs or show the error view.
        checkConnection()
    }

    private fun setupTabs() {
        // Titles are indexed by pager position, so the list must keep two entries to match
        // getItemCount.
        val tabTitles = listOf(
            R.string.LISTS_MY_LISTS_SECTION_TITLE,
            R.string.REUSABLE_KEY_FOLLOWING
        )
        adapter = UserListsPagerAdapter(this).also {
            binding.viewPager.adapter = it
        }
        // TabLayoutMediator.attach requires the ViewPager2 to already have an adapter, which is
        // why the adapter is assigned first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabTitles[position])
        }.attach()
    }

    /**
     * Going back from favorites refreshes the favorites on the own-lists page, and an item click
     * there removes that favorite from the page.
     */
    private fun setupFavorites() {
        favoritesFragment = FavoritesFragment.newInstance()
            .also {
                it?.setBackCallback { adapter?.refreshFavorites() }
                it?.setSearchCallback { openSearchResult(it) }
                it?.setItemClickCallback { adapter?.removeFavorite(it) }
            }
        // The tag is just the class name, so every favorites screen is pushed under the same tag.
        pushSecondaryFragment(favoritesFragment, favoritesFragment?.javaClass?.name)
    }

    private fun setupAuthors() {
        authorsFragment = FollowedAuthorsDetailFragment.newInstance()
            .also {
                it?.setAuthorClickListener { adapter?.addAuthor(it) }
                it?.setNavigateToSearchListener { openSearchResult(it) }
                it?.setAuthorRemovedListener { adapter?.removeAuthor(it) }
                // Unfollowing everyone is logged as an analytics event and then clears all authors
                // from the followed page.
                it?.setOnUnfollowCompleted {
                    AnalyticsTracker
                        .getInstance()
                        .logEvent("EVENT_AUTHORS_LIST_UNFOLLOW_ALL")
                    adapter?.unfollowAll()
                }
            }
        pushSecondaryFragment(authorsFragment, authorsFragment?.javaClass?.name)
    }

    private fun setupListDetail(listId: Int) {
        userListFragment = UserListDetailFragment.createWithListId(listId)
            .also {
                it?.setOnUserListUpdated { adapter?.removeUserList(it) }
                it?.setOnNavigateToSearch { openSearchResult(it) }
                it?.setOnResourceAction { position, userListItem ->
                    adapter?.removeRecordFromList(
                        position,
                        userListItem
                    )
                }
                it?.setOnFollowToggled { adapter?.reloadFollowed() }
            }
        // The list id is appended to the tag so each list gets its own tag, e.g. list 7 gives the
        // class name followed by "7".
        pushSecondaryFragment(userListFragment, "${userListFragment?.javaClass?.name}${listId}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserListsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@UserListsFragment.viewModel)
        }
        _rootView = binding.root
        setTitle(getString(R.string.LISTS_FILTER_NAME), false)
        // Returns the view from the base class, while the binding root is handed out separately
        // through createErrorView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun reloadAll() {
        adapter?.reloadAll()
    }

    internal fun handleUiState(event: SingleUseValue<UiState>) {
        // When take() yields null, nothing happens.
        event.take()?.let { state ->
            when (state) {
                is UiState.Content<*> -> {
                    // Only Content whose data is Boolean true acts. False or non-Boolean data is
                    // ignored.
                    if (state.data is Boolean && state.data as Boolean) {
                        // The first such state builds the adapter and tabs. Later ones reload both
                        // pages instead of recreating the adapter.
                        if (adapter != null && binding.viewPager.adapter != null) {
                            reloadAll()
                        } else {
                            setupTabs()
                        }
                        if (requireArguments().containsKey("key_arg_list_id")) {
                            val listId = requireArguments().getInt("key_arg_list_id", 0)
                            // The argument is read again on every qualifying state, so a positive
                            // id such as 5 calls showTab(5) and pushes list 5's detail each time.
                            // The ids -1 and -2 fail this check and never open from arguments.
                            if (listId > 0)
                                showTab(listId)
                        }
                    }
                }
                // Every other state is ignored.
                UiState.NoInternet -> showErrorView()
                else -> {}
            }
        }

    }

    override fun createErrorView(): View {
        return _rootView
    }

    /**
     * Updates the own-lists page and the open list detail, if any. Each side is skipped when
     * absent.
     */
    fun onRecordRemoved(position: Int, userListItem: UserListItem) {
        adapter?.removeRecordFromList(position, userListItem)
        userListFragment?.deleteRecord(userListItem)
    }

    fun onRecordAdded(position: Int, userListItem: UserListItem) {
        adapter?.addRecordToList(position, userListItem)
        userListFragment?.insertRecord(userListItem)
    }

    /**
     * The followed page and the authors detail both receive the author, so they show the same
     * state.
     */
    fun onAuthorFollowed(author: FollowedAuthor) {
        adapter?.addAuthor(author)
        authorsFragment?.addAuthor(author)
    }

    fun onAuthorUnfollowed(author: FollowedAuthor) {
        adapter?.removeAuthor(author)
        authorsFragment?.removeAuthor(author)
    }

    /**
     * Refreshes only the favorites, on the own-lists page and in the open favorites screen.
     */
    fun refreshAll() {
        adapter?.refreshFavorites()
        favoritesFragment?.scrollToTop()
    }

    // -2 opens the followed authors, -1 the favorites, any other value a user list
    internal fun handleItemSelected(result: SearchResultUi) = openSearchResult(result)

    fun showTab(listId: Int) {
        // An id of -1 opens favorites and -2 opens followed authors. Every other value, including
        // 0 and other negatives, is treated as a user-list id.
        when (listId) {
            -1 -> setupFavorites()
            -2 -> setupAuthors()
            else -> setupListDetail(listId)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible again, the connection is rechecked and a fresh
        // state is produced.
        if (hidden.not())
            checkConnection()
    }

    fun checkConnection() {
        viewModel.checkedInternetConnection()
    }

    fun onUserListsUpdated(userListsUi: UserListsUi) {
        adapter?.refreshUserLists(userListsUi)
    }

    /**
     * Inner class, so page callbacks can call the host's showTab and openSearchResult directly. It
     * keeps the pages it created so that host events can be forwarded to them.
     */
    inner class UserListsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        private var ownFragment: OwnUserListsFragment? = null
        private var followedFragment: FollowedUserListsFragment? = null

        /**
         * Page 0 holds own lists and page 1 holds followed content.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    ownFragment = OwnUserListsFragment.newInstance()
                        .also {
                            // Opening a detail goes through showTab, so the id passed in chooses
                            // between favorites, authors and a list. Resources open by id with the
                            // LISTS source.
                            it.setDetailCallback { showTab(it) }
                            it.setResourceCallback {
                                openRecordById(
                                    it,
                                    RecordSource.LISTS
                                )
                            }
                            it.setFavoriteCallback { openSearchResult(it) }
                        }
                    ownFragment!!
                }
                1 -> {
                    followedFragment = FollowedUserListsFragment.newInstance()
                        .also {
                            // Each callback object is built with the host fragment.
                            it?.onDetailClick = IndexCallback(this@UserListsFragment)
                            it?.onResourceClick = ListNameCallback(this@UserListsFragment)
                            it?.onActionItemClick = ItemSelectedCallback(this@UserListsFragment)
                            it?.onRetry = RefreshCallback(this@UserListsFragment)
                            it?.onAuthorClick = AuthorFilterCallback(this@UserListsFragment)
                        }
                    followedFragment!!
                }
                else -> {
                    OwnUserListsFragment.newInstance()
                        .also {
                            it.setDetailCallback(PageChangeCallback(this@UserListsFragment))
                            it.setResourceCallback {
                                openRecordById(
                                    it,
                                    RecordSource.LISTS
                                )
                            }
                            it.setFavoriteCallback { openSearchResult(it) }
                        }
                }
            }
        }

        /**
         * Each forwarding method below does nothing when its target page has not been created by
         * createFragment.
         */
        fun unfollowAll() {
            followedFragment?.removeAllAuthors()
        }

        fun removeAuthor(followedAuthor: FollowedAuthor) {
            followedFragment?.removeAuthor(followedAuthor)
        }

        fun removeFavorite(favoriteRecord: FavoriteRecord) {
            ownFragment?.removeFavorite(favoriteRecord)
        }

        fun removeUserList(it: UserListsUi) {
            ownFragment?.removeUserList(it)
        }

        fun removeRecordFromList(position: Int, userListItem: UserListItem) {
            ownFragment?.removeRecordFromList(position, userListItem)
        }

        fun addAuthor(followedAuthor: FollowedAuthor) {
            followedFragment?.addAuthor(followedAuthor)
        }

        fun addRecordToList(position: Int, userListItem: UserListItem) {
            ownFragment?.addRecordToList(position, userListItem)
        }

        /**
         * Reloads both pages. A page that has not been created yet is skipped.
         */
        fun reloadAll() {
            ownFragment?.reload()
            followedFragment?.reload()
        }

        fun refreshFavorites() {
            ownFragment?.refreshFavorites()
        }

        /**
         * Called when follow is toggled in a list detail, so the followed page picks up the
         * change.
         */
        fun reloadFollowed() {
            followedFragment?.reload()
        }

        fun refreshUserLists(userListsUi: UserListsUi) {
            ownFragment?.refreshUserLists(userListsUi)
        }
    }


}
