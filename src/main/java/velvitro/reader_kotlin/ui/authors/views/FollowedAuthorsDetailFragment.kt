/*
 * Shows the followed-authors list from FollowedAuthorsDetailViewModel and turns the view model's
 * viewState flow into loading visibility, toasts, selection-mode changes and calls to listeners
 * the host registers. onAttach stores the host as MainView, onCreateView inflates the data
 * binding, and onViewCreated starts collecting state, wires the list callbacks and only then calls
 * loadData. The options menu opens a chooser dialog whose options either enter selection mode or
 * ask to unfollow everyone. Confirmed choices go to the view model's notify methods, and the
 * states they lead to come back through renderViewState. removeAuthor and addAuthor let outside
 * code change the list through the view model.
 */
package velvitro.reader_kotlin.ui.authors.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.ui.CustomBottomSheetDialog
import app.base.ui.CustomFullWidthDialog
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FragmentFollowedAuthorsDetailBinding
import app.prefs2.isTablet
import app.search.ui2.SearchResultUi
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowedAuthorsDetailFragment : SecondaryFrameFragment() {

    /**
     * Public attributes
     */
    companion object {
        /**
         * An empty Bundle is attached so that arguments is non-null from the start.
         */
        fun newInstance(): FollowedAuthorsDetailFragment =
            FollowedAuthorsDetailFragment().apply {
                arguments = android.os.Bundle()
            }
    }

    /**
     * Private attributes
     */
    private val viewModel: FollowedAuthorsDetailViewModel by viewModel()

    /**
     * Each callback is optional, and every call site uses ?.invoke, so an unset listener just
     * skips that notification.
     */
    private var authorClickListener: ((FollowedAuthor) -> Unit)? = null
    private var authorRemovedListener: ((FollowedAuthor) -> Unit)? = null
    private var onUnfollowCompleted: (() -> Unit)? = null
    private var searchListener: ((SearchResultUi) -> Unit)? = null

    /**
     * Assigned in onAttach. The item click lambda in bindListeners reads it, so it must not be
     * touched before the fragment is attached.
     */
    private lateinit var mainView: MainView
    private lateinit var menu: Menu
    private lateinit var binding: FragmentFollowedAuthorsDetailBinding
    /**
     * Set in onCreateView and returned by createErrorView, so createErrorView must not run before
     * the view is created.
     */
    private lateinit var _rootView: View

    /**
     * Public interface
     */
    fun setOnUnfollowCompleted(listener: () -> Unit) {
        onUnfollowCompleted = listener
    }

    fun setAuthorRemovedListener(listener: (FollowedAuthor) -> Unit) {
        authorRemovedListener = listener
    }

    fun setNavigateToSearchListener(listener: (SearchResultUi) -> Unit) {
        searchListener = listener
    }

    fun getNavigateToSearchListener(): ((SearchResultUi) -> Unit)? = searchListener

    fun setAuthorClickListener(listener: (FollowedAuthor) -> Unit) {
        authorClickListener = listener
    }

    /**
     * The list is edited through the view model and not through the adapter, so the change goes
     * through the same state flow as the rest of the screen.
     */
    fun removeAuthor(followedAuthor: FollowedAuthor) {
        viewModel.deleteRecordFromList(followedAuthor)
    }

    fun addAuthor(followedAuthor: FollowedAuthor) {
        viewModel.insertAuthorIntoList(followedAuthor)
    }

    private fun bindListeners() {
        binding.recyclerView.apply {
            // The author id is wrapped in literal double quotes and paired with the "author:"
            // prefix. For example, id abc is sent as the string "abc" with its quotes included.
            onItemClickResource = { this@FollowedAuthorsDetailFragment.mainView.showSearchResult("\"${it.id}\"", "author:") }
            // Receives the selected entries as strings, and nothing is unfollowed until the user
            // confirms.
            onClickRemoveSelected = { showUnfollowSelectedDialog(it) }
        }
    }

    private fun observeNavigation() {
        viewModel.run {
            // Only a non-null result of take() is forwarded, so an empty event or a missing
            // searchListener does nothing.
            navigateToSearch.observe(viewLifecycleOwner) { it.take()?.let { param -> searchListener?.invoke(param) } }
        }
    }

    private fun showUnfollowAllDialog() {
        // The wording is plural only when more than one author is listed: 3 gives AUTHORS, while 1
        // or 0 gives AUTHOR. The count passed to notifyUnfollowAll is read again at the moment
        // Accept is pressed.
        showDialogWithNegative(
            DialogInterface.BUTTON_POSITIVE,
            if (viewModel.getItemCount() > 1) R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS else R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR,
            R.string.REUSABLE_KEY_ACCEPT,
            { _, _ -> viewModel.notifyUnfollowAll(viewModel.getItemCount())},
            R.string.REUSABLE_KEY_CANCEL,
            { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun showUnfollowSelectedDialog(list: List<String>) {
        showDialogWithNegative(
            DialogInterface.BUTTON_POSITIVE,
            if (list.size > 1) R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS else R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR,
            R.string.REUSABLE_KEY_ACCEPT,
            { _, _ ->
               viewModel.notifyUnfollowSelectedItems(list)
               // Selection mode ends right after the request is sent, so the checked state does
               // not outlive the confirmed action.
               binding.recyclerView.exitSelectionMode()
            },
            R.string.REUSABLE_KEY_CANCEL,
            { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun renderViewState(state: ViewState) {
        when (state) {
            is ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                // An empty list hides the back button. A non-empty list leaves it as it is.
                if (state.emptyData) setBackButtonVisible(false)
            }
            ViewState.Loading -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            ViewState.Idle -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                binding.recyclerView.exitSelectionMode()
            }
            // This is the only state that shows the loading view. Every other branch that touches
            // it hides it.
            ViewState.Initial -> binding.loadingView.visibility =  View.VISIBLE
            is ViewState.DeleteItemFromList -> {
                binding.recyclerView.exitSelectionMode()
                binding.loadingView.visibility = View.GONE
                // Tells the host which author was removed so it can update its own copy.
                authorRemovedListener?.invoke(state.data)
            }
            is ViewState.DeleteAllFromList -> {
                // context?.let skips the toast once the fragment is detached. A size of 2 or more
                // picks the plural text.
                context?.let { Toast.makeText(requireContext(), if (state.size > 1) R.string.LISTS_TOAST_UNFOLLOW_AUTHORS else R.string.LISTS_TOAST_UNFOLLOW_AUTHOR, Toast.LENGTH_SHORT).show() }
                onUnfollowCompleted?.invoke()
            }
        }
    }

    /**
     * Override methods
     */
    override fun resetToolbar() {
        setBackButtonVisible(true)
        setStatusBarColor(R.color.color_02)
        setMainToolbarVisible(true)
    }

    override fun createErrorView(): View = this._rootView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainView = context as MainView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating, so items from earlier calls are not added twice.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        tintMenu(menu, R.color.color_06)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFollowedAuthorsDetailBinding.inflate(inflater, container, false).apply {
            // Gives LiveData expressions in the layout a lifecycle, so they update only while the
            // view is alive.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@FollowedAuthorsDetailFragment.viewModel)
        }

        _rootView = binding.root
        setTitle("", true, R.color.color_06)
        // The view returned comes from the base class. The binding root is handed to it through
        // createErrorView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted pauses collection while the view is below STARTED and cancels it when
        // the view is destroyed, so no rendering happens on a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { renderViewState(it) }
        }
        bindListeners()
        observeNavigation()
        binding.sleepingBinding.labelText.setText(R.string.LISTS_EMPTY_AUTHORS_LIST)
        // Called after the collector and the listeners are in place, so the states that loading
        // produces have somewhere to go.
        viewModel.loadData()
    }

    override fun onDestroyView() {
        // The binding is released before the base class tears down the view.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (val itemId = item.itemId) {
            R.id.ic_menu_options -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_AUTHORS_LIST_MENU")
                // Tablets get a full-width dialog and other devices get a bottom sheet. Both use
                // the same menu options and handle the same ids in the same way.
                if (requireActivity().isTablet) {
                    CustomFullWidthDialog.newInstance(viewModel.getMenuOptions()).also { customDialog ->
                        customDialog.onOptionSelected = {
                            when (it.id) {
                                // select authors
                                1 -> {
                                    AnalyticsHelper.getInstance().logEvent("EVENT_AUTHORS_LIST_SELECT")
                                    customDialog.dismiss()
                                    binding.recyclerView.enterSelectionMode()
                                }
                                // unfollow all authors
                                2 -> {
                                    customDialog.dismiss()
                                    showUnfollowAllDialog()
                                }
                            }
                        }
                    }.let { it.show(parentFragmentManager, it.javaClass.name) }
                } else {
                    CustomBottomSheetDialog.newInstance(viewModel.getMenuOptions()).also { customDialog ->
                        customDialog.onOptionSelected = {
                            when (it.id) {
                                // select authors
                                1 -> {
                                    AnalyticsHelper.getInstance().logEvent("EVENT_AUTHORS_LIST_SELECT")
                                    customDialog.dismiss()
                                    binding.recyclerView.enterSelectionMode()
                                }
                                // unfollow all authors
                                2 -> {
                                    customDialog.dismiss()
                                    showUnfollowAllDialog()
                                }
                            }
                        }
                    }.let { it.show(parentFragmentManager, it.javaClass.name) }
                }
                // Returning true marks the menu item as handled here. Any other id returns false
                // so other handlers can process it.
                return true
            }
        }
        return false
    }
}
