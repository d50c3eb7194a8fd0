/*
 * Shows a horizontal list of visualizations, switching between the loading, list and empty views
 * according to ViewState values collected from VisualizationViewModel. The binding is inflated
 * once and cached, while a new state collector starts for each view lifecycle. Data is requested
 * in onViewCreated and again whenever the screen is shown after being hidden. Navigation and
 * delete states become a record opening or confirmation dialogs whose buttons call back into the
 * view model.
 */
package velvitro.reader_kotlin.ui.visualizations.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FragmentVisualizationBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.utils.carousel.HorizontalLayoutManager
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisualizationFragment : SecondaryFrameFragment() {
  /**
   * Assigned by casting the attached context, so the host must implement MainView or onAttach
   * throws ClassCastException.
   */
  private lateinit var mainView: MainView
  /**
   * Stays set across view recreations, so the binding and layout manager are built only on the
   * first onCreateView.
   */
  private var rootView: View? = null
  private lateinit var binding: FragmentVisualizationBinding
  private val viewModel by viewModel<VisualizationViewModel>()

  companion object {
    @JvmStatic
    fun newInstance(): VisualizationFragment {
      return VisualizationFragment()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mainView = context as MainView
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    if (rootView == null) {
      binding = FragmentVisualizationBinding.inflate(inflater, container, false).apply {
        lifecycleOwner = this@VisualizationFragment
        setViewModel(this@VisualizationFragment.viewModel)
      }
      setTitle(getString(R.string.Visualization))
      setupLayoutManager()
      rootView = binding.root
    }
    // Runs on every onCreateView, so the empty-state label is reapplied even when the cached
    // binding is reused.
    binding.sleepingView.labelText.text = getString(R.string.STRING_HISTORY_LABEL_EMPTY)
    // Collection pauses while the view is below STARTED and is cancelled with the view lifecycle,
    // so each recreated view gets its own collector.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.viewState.collect {
        renderUiState(it)
      }
    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  private fun renderUiState(uiState: ViewState) {
    when (uiState) {
      ViewState.Reset -> {}
      ViewState.Loading -> {
        binding.loadingView.visibility = View.VISIBLE
        binding.sleepingView.root.visibility = View.GONE
      }
      is ViewState.Content -> {
        binding.loadingView.visibility = View.GONE
        // Only a successful, non-empty result shows the list; for example, success true with
        // emptyData true, or any failure, shows the empty-state view instead.
        if (uiState.success && !uiState.emptyData) {
          binding.recyclerView.visibility = View.VISIBLE
          binding.sleepingView.root.visibility = View.GONE
        } else {
          binding.recyclerView.visibility = View.INVISIBLE
          binding.sleepingView.root.visibility = View.VISIBLE
        }
      }
      is ViewState.Navigation -> {
        openRecordById(uiState.uiVisualization.recordId, RecordSource.USER_HISTORY_SCREEN)
      }
      is ViewState.DeleteDialog -> {
        // Confirming passes the state's item to the view model without dismissing the dialog,
        // while cancelling dismisses it and calls initUiState.
        showDialogWithNegative(
          titleRes = -1,
          messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE,
          positiveButtonRes = R.string.STRING_DELETE_BUTTON,
          positiveListener = { dialog, which ->
            confirmDeleteItem(uiState, dialog, which)
          },
          negativeButtonRes = R.string.REUSABLE_KEY_CANCEL,
          negativeListener = { dialog, which -> cancelDeleteItem(dialog, which) }
        )
      }
      is ViewState.DeleteItemsDialog -> {
        // Same dialog as a single delete, but confirming sends the state's uiVisualization to
        // notifyDeleteItems.
        showDialogWithNegative(
          titleRes = -1,
          messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
          positiveButtonRes = R.string.STRING_DELETE_BUTTON,
          positiveListener = { dialog, which ->
            confirmDeleteAll(uiState, dialog, which)
          },
          negativeButtonRes = R.string.REUSABLE_KEY_CANCEL,
          negativeListener = { dialog, which -> cancelDeleteAll(dialog, which) }
        )
      }
    }
  }

  private fun confirmDeleteItem(
    viewState: ViewState.DeleteDialog,
    dialog: DialogInterface,
    which: Int
  ) {
    viewModel.notifyDeleteItem(viewState.uiVisualization)
  }

  private fun cancelDeleteItem(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    viewModel.initUiState()
  }

  private fun confirmDeleteAll(
    viewState: ViewState.DeleteItemsDialog,
    dialog: DialogInterface,
    which: Int
  ) {
    viewModel.notifyDeleteItems(viewState.uiVisualization)
  }

  private fun cancelDeleteAll(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    viewModel.initUiState()
  }

  private fun setupLayoutManager() {
    binding.recyclerView.layoutManager = HorizontalLayoutManager(requireContext())
  }

  fun loadData() {
    viewModel.loadData()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // First load for each new view; later loads come from onHiddenChanged when the screen is shown
    // again.
    loadData()
  }

  override fun createErrorView(): View {
    // Non-null only after the first onCreateView, so calling this earlier throws
    // NullPointerException.
    return rootView!!
  }

  override fun setSecondaryHidden(hidden: Boolean) {
    super.setSecondaryHidden(hidden)
    // Routes secondary-frame hiding through onHiddenChanged, so it triggers the same
    // notify-and-reload logic as a fragment hide or show.
    onHiddenChanged(hidden)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    viewModel.notifyOnHiddenChanged(hidden)
    // Reload the list each time the screen becomes visible again
    if (!hidden) {
      viewModel.loadData()
    }
  }
}
