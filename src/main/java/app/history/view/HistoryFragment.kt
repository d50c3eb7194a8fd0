/*
 * Shows the checkout history screen and turns each state emitted by HistoryViewModel.viewState
 * into view visibility changes, navigation calls or confirmation dialogs. The binding and root
 * view are created on the first onCreateView and then reused. The state collector is cancelled and
 * started again on every call. Dialog answers and hide/show changes go back to the view model. The
 * screen title depends on isCorporate. onAttach needs the host context to be a MainView.
 */
package app.history.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import es.velvitro.vodafone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import app.databinding2.HistoryFragmentBinding
import velvitro.reader.library.view.LibraryFragment
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.utils.carousel.HorizontalLayoutManager
import app.base.ui.SecondaryFrameFragment
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : SecondaryFrameFragment() {

    private val viewModel by viewModel<HistoryViewModel>()

    private var navigator: MainView? = null
    private var rootView: View? = null
    private lateinit var binding: HistoryFragmentBinding
    /**
     * Kept so that a later onCreateView can cancel the earlier collector; otherwise two collectors
     * would each handle every state.
     */
    private var viewStateJob: Job? = null

    fun reloadHistory(){
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.initUiState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is set before the base class handles the view.
        setTitle(getString(
            if (viewModel.isCorporate()) R.string.LEARNING_PASSPORT_TITLE else R.string.CHECKOUTS_HISTORY_TITLE))

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Fails with a NullPointerException if called before the first onCreateView has set rootView.
     */
    override fun createErrorView(): View = rootView!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the host is not a MainView.
        navigator = context as MainView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and RecyclerView setup happen only once. Later calls reuse the cached binding,
        // so binding is always set before forwardUiState can touch it.
        if (rootView == null) {
            binding = HistoryFragmentBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)
            setupRecyclerView()

            rootView = binding.root
        }
        // The empty-list label is set again on every call, even when the root view is reused.
        binding.sleepingBinding.labelText.text = getString(R.string.CHECKOUTS_HISTORY_EMPTY)

        viewStateJob?.cancel()
        // Collection is paused while the lifecycle is below STARTED, so no view updates arrive
        // while the fragment is stopped.
        viewStateJob = lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { forwardUiState(it) }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setSecondaryHidden(hidden: Boolean) {
        super.setSecondaryHidden(hidden)

        // Passes this to onHiddenChanged, so the view model gets the same notice as a normal
        // fragment hide or show.
        onHiddenChanged(hidden)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        // Reloads only when the fragment is being shown (hidden == false) while isVisible() is
        // still false.
        if (!hidden && !isVisible()) {
            viewModel.loadData()
        }
    }


    private fun forwardUiState(uiState: HistoryViewModel.ViewState) {
        when (uiState) {
            HistoryViewModel.ViewState.Idle -> {}
            HistoryViewModel.ViewState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.sleepingBinding.root.visibility = View.GONE
            }
            is HistoryViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE

                // A non-empty error message wins; in that case the empty placeholder keeps
                // whatever visibility it had before.
                if (!uiState.errorMessage.isNullOrEmpty()) {
                    showMessage(uiState.errorMessage)
                } else {
                    // The placeholder shows unless both checks pass. For example, success=true
                    // with emptyData=true still shows it, and so does success=false with
                    // emptyData=false.
                    if (uiState.success && !uiState.emptyData) {
                        binding.sleepingBinding.root.visibility = View.GONE
                    } else {
                        binding.sleepingBinding.root.visibility = View.VISIBLE
                    }
                }
            }
            is HistoryViewModel.ViewState.Empty -> {
                // Does nothing if navigator is null.
                navigator?.refresh()
            }
            is HistoryViewModel.ViewState.Failure -> {
                navigator?.openReservations()
            }
            is HistoryViewModel.ViewState.Navigation -> {
                openRecordById(uiState.uiRecordHistory.recordId, RecordSource.USER_HISTORY_SCREEN)
            }
            is HistoryViewModel.ViewState.OpenBook -> {
                LibraryFragment.getInstance().updateItemState(uiState.recordId, false)
            }
            is HistoryViewModel.ViewState.DeleteDialog -> {
                // Confirm sends the chosen item to the view model. Cancel dismisses the dialog and
                // calls initUiState.
                showDialogWithNegative(-1,
                    R.string.REUSABLE_KEY_CONFIRM_DELETE_TITLE,

                    R.string.STRING_DELETE_BUTTON,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
                        viewModel.notifyDeleteItem(uiState.uiRecordHistory)
                    }, R.string.REUSABLE_KEY_CANCEL,
                    DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        viewModel.initUiState()
                    })
            }
            is HistoryViewModel.ViewState.DeleteItemsDialog -> {
                // Works like the single-item dialog but uses the delete-all title and
                // notifyDeleteItems.
                showDialogWithNegative(-1,
                    R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL_TITLES,

                    R.string.STRING_DELETE_BUTTON,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
                        viewModel.notifyDeleteItems(uiState.uiRecordHistory)
                    }, R.string.REUSABLE_KEY_CANCEL,
                    DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        viewModel.initUiState()
                    })
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = HorizontalLayoutManager(requireContext())
        }
    }


    companion object {
        /**
         * JvmStatic lets Java callers call HistoryFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }
}
