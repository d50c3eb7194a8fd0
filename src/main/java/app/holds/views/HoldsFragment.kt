/*
 * Shows the user's holds in a horizontal list and reacts to a stream of view states from
 * HoldsViewModel. onCreateView inflates the binding once and caches its root, then starts
 * collecting the view model's state flow while the view lifecycle is started. Each state goes to
 * renderUiState, which switches between the loading, list and empty views, opens a record, asks to
 * confirm deletes or tells the host to refresh. The host context must implement MainView. Showing
 * the fragment again reloads the holds.
 */
package app.holds.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.SecondaryFrameFragment
import app.databinding2.HoldsFragmentBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.utils.carousel.HorizontalLayoutManager
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HoldsFragment : SecondaryFrameFragment() {
    companion object Factory {
        @JvmStatic
        fun newInstance(): HoldsFragment =
            HoldsFragment()
    }

    private var listener: MainView? = null
    private val viewModel: HoldsViewModel by viewModel()

    private lateinit var binding: HoldsFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the host does not implement MainView; the listener
        // is used only to call refresh after a checkout succeeds.
        listener = context as MainView
    }

    private fun renderUiState(uiState: HoldsViewModel.ViewState) {
        when (uiState) {
            HoldsViewModel.ViewState.Loading -> {
                binding.recyclerView.visibility = View.GONE
                binding.sleepingBinding.root.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            is HoldsViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                // An error message takes priority over the success flags and leaves the list and
                // empty views as they were. For example, success true, emptyData false and a
                // message "x" only shows "x".
                if (!uiState.errorMessage.isNullOrEmpty()) {
                    showMessage(uiState.errorMessage)
                } else if (uiState.success && !uiState.emptyData) {
                    binding.sleepingBinding.root.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.sleepingBinding.root.visibility = View.VISIBLE
                }
            }
            is HoldsViewModel.ViewState.Navigation -> {
                openRecordById(
                    recordId = uiState.uiHold.recordId,
                    registerView = RecordSource.USER_HISTORY_SCREEN
                )
            }
            is HoldsViewModel.ViewState.DeleteDialog -> {
                // Confirming passes this hold to notifyCancelHold, and cancelling closes the
                // dialog and calls initUiState.
                showDialogWithNegative(
                    -1,
                    R.string.REUSABLE_KEY_CONFIRM_DELETE,
                    R.string.STRING_DELETE_BUTTON,
                    { dialogInterface, i ->
                        viewModel.notifyCancelHold(uiState.uiHold)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    { dialog, _ ->
                        dialog.dismiss()
                        viewModel.initUiState()
                    }
                )
            }
            is HoldsViewModel.ViewState.DeleteItemsDialog -> {
                // Same dialog flow as the single-hold delete, but with the delete-all prompt and
                // notifyCancelHolds.
                showDialogWithNegative(
                    -1,
                    R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
                    R.string.STRING_DELETE_BUTTON,
                    { dialogInterface, i ->
                        viewModel.notifyCancelHolds(uiState.uiHold)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    { dialog, _ ->
                        dialog.dismiss()
                        viewModel.initUiState()
                    }
                )
            }
            is HoldsViewModel.ViewState.CheckoutSuccess ->
                listener?.refresh()
            // Idle changes nothing on screen.
            HoldsViewModel.ViewState.Idle -> {}
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            HorizontalLayoutManager(requireContext())
    }

    fun reloadData() {
        viewModel.loadData()
    }

    override fun setSecondaryHidden(hidden: Boolean) {
        super.setSecondaryHidden(hidden)
        // Sends this to onHiddenChanged so hiding through the base class takes the same
        // notify-and-reload path.
        onHiddenChanged(hidden)
    }

    // Reports the hidden state and reloads the holds once the fragment is shown again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        if (!hidden)
            viewModel.loadData()
    }

    private var rootView5: View? = null

    override fun createErrorView(): View {
        // Throws NullPointerException if called before onCreateView has stored the root.
        return rootView5!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding, title and layout manager are set up only on the first call, and later calls
        // reuse the cached root. The label text and the state collector below run on every call,
        // and the collector is tied to that call's viewLifecycleOwner.
        if (rootView5 == null) {
            binding = HoldsFragmentBinding.inflate(
                inflater,
                container,
                false
            ).apply {
                lifecycleOwner = this@HoldsFragment
                setViewModel(this@HoldsFragment.viewModel)
            }
            setTitle(getString(R.string.HOLDS))
            setupRecyclerView()

            rootView5 = binding.root
        }

        binding.sleepingBinding.labelText.text = getString(R.string.STRING_HOLD_LABEL_EMPTY)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getViewState().collect { uiState ->
                renderUiState(uiState)
            }
        }

        // The view returned is the one the base class builds, not rootView5 directly.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
