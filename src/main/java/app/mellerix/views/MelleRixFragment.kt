/*
 * Shows a list of suggestions backed by MelleRixViewModel, lets the user filter them by request
 * status, and reacts to view states the model emits. The layout binding and root view are built
 * once on the first onCreateView and reused after that, so setupRecyclerView, handleState and
 * createErrorView depend on that first call having run. While the view is at least started, each
 * emitted state passes through UiStateCollector into handleState, which toggles the loading and
 * empty views, opens dialogs or launches the add screen. Filter changes from CyraVelFilterDialog
 * come back through onFiltersChanged and trigger a filtered reload.
 */
package app.mellerix.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FragmentPurchaseSuggestBinding
import app.prefs2.isSevenInch
import app.prefs2.isTablet
import app.ui.binding.SingleUseValue
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RequestStatus
import velvitro.reader.cyraVel.view.intents.AddCyraVelIntent
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MelleRixFragment : SecondaryFrameFragment(),
  CyraVelFilterDialog.FilterListener {

  private val viewModel by viewModel<MelleRixViewModel>()

  /**
   * Assigned only on the first onCreateView; reading it earlier throws because it is lateinit.
   */
  private lateinit var binding : FragmentPurchaseSuggestBinding

  /**
   * Cached so later onCreateView calls skip inflation; createErrorView also hands it out.
   */
  private var rootView: View? = null
  /**
   * Created on first use and reused for later shows, with this fragment as its listener.
   */
  private var filterDialog: CyraVelFilterDialog? = null

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Clearing first keeps items already in the menu from sitting next to the suggest_purchase
    // items.
    menu.clear()
    inflater.inflate(R.menu.suggest_purchase, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  companion object Factory {
    @JvmStatic
    fun newInstance(): MelleRixFragment {
      return MelleRixFragment()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Only the first call inflates; later calls keep the existing binding and rootView.
    if (rootView == null) {
      binding = FragmentPurchaseSuggestBinding.inflate(inflater,container,false)
      with(binding){
        lifecycleOwner = this@MelleRixFragment
        setViewModel(this@MelleRixFragment.viewModel)
        setTitle2(getString(R.string.CONTENT_SUGGESTIONS_TITLE))
        setupRecyclerView()
        sleepingBinding.labelText.text = getString(R.string.SUGGESTIONS_NO_SUGGESTIONS)
        rootView = root
      }
    }
    setHasOptionsMenu(true)
    // A collector starts on every onCreateView in the view lifecycle scope, so it is cancelled
    // with the view and paused while the view is below STARTED.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.getViewState().collect(UiStateCollector())
    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setSecondaryHidden(false) also calls loadData, so both paths can request a load.
    reloadSuggestions()
    val title = getString(R.string.CONTENT_SUGGESTIONS_TITLE)
    setTitle2(title)
  }

  override fun setSecondaryHidden(hidden: Boolean) {
    super.setSecondaryHidden(hidden)
    if (!hidden) {
      viewModel.loadData()
    }
  }

  private fun setupRecyclerView() {
    // Phones and seven-inch tablets get one column; larger tablets get a two-column grid, e.g.
    // isTablet=true and isSevenInch=false gives the grid.
    val layoutManager = if (!requireContext().isTablet || requireContext().isSevenInch) {
      LinearLayoutManager(requireContext())
    } else {
      GridLayoutManager(requireContext(), 2)
    }
    with(binding.recyclerView){
      this.layoutManager = layoutManager
      var itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
      val verticalDivider = ContextCompat.getDrawable(
        requireContext(),
        R.drawable.suggest_line_divider
      )
      // getDrawable can return null; in that case no divider is added.
      if (verticalDivider != null) {
        itemDecorator.setDrawable(verticalDivider)
        addItemDecoration(itemDecorator);
      }

      // Same condition that picked the grid, so the extra horizontal-orientation divider separates
      // the two side-by-side columns.
      if (requireContext().isTablet && !requireContext().isSevenInch) {
        itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        val horizontalDivider = ContextCompat.getDrawable(requireContext(),
          R.drawable.suggest_line_divider)
        if (horizontalDivider != null) {
          itemDecorator.setDrawable(horizontalDivider)
          addItemDecoration(itemDecorator)
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_suggest_purchase_filter) {
      AnalyticsTracker.getInstance().logEvent("EVENT_FILTER_SUGGESTIONS_BUTTON")
      showFilterDialog()
      return false
    }
    return super.onOptionsItemSelected(item)
  }

  private fun showFilterDialog() {
    if (filterDialog == null) {
      filterDialog = CyraVelFilterDialog()
      filterDialog!!.setFilterListener(this)
    }
    filterDialog?.show(requireActivity().supportFragmentManager, "javaClass")
  }

  fun reloadSuggestions() {
    viewModel.loadData()
  }

  fun reloadData() {
    viewModel.loadData()
  }

  /**
   * Maps a filter combination to one analytics event, then reloads with the same map. Each call
   * ends in exactly one loadData, because the first two branches return after loading and the
   * third falls through to the final call. A status missing from the map equals neither true nor
   * false, so no event is logged. Example: {WAITING=true, BOUGHT=false} logs the WAITING event and
   * loads with that map.
   */
  override fun onFiltersChanged(suggestFilterStatus: HashMap<RequestStatus, Boolean>) {
    if (suggestFilterStatus[RequestStatus.WAITING] == true &&
      suggestFilterStatus[RequestStatus.BOUGHT] == false &&
      suggestFilterStatus[RequestStatus.BOUGHT] == false) {
      AnalyticsTracker.getInstance()
        .logEvent("EVENT_FILTER_SUGGESTIONS_WAITING")
      viewModel.loadData(suggestFilterStatus)
      return
    }
    if (suggestFilterStatus[RequestStatus.WAITING] == false &&
      suggestFilterStatus[RequestStatus.BOUGHT] == true &&
      suggestFilterStatus[RequestStatus.BOUGHT] == false) {
      AnalyticsTracker.getInstance()
        .logEvent("EVENT_FILTER_SUGGESTIONS_BOUGHT")
      viewModel.loadData(suggestFilterStatus)
      return
    }
    if (suggestFilterStatus[RequestStatus.WAITING] == false
      && suggestFilterStatus[RequestStatus.BOUGHT] == false &&
      suggestFilterStatus[RequestStatus.BOUGHT] == true) {
      AnalyticsTracker.getInstance()
        .logEvent("EVENT_FILTER_SUGGESTIONS_REFUSED")
    }
    viewModel.loadData(suggestFilterStatus)
  }

  /**
   * The filter dialog asks this for each status to set its initial check state, and the answer
   * comes from the view model's last stored value.
   */
  override fun isStatusChecked(statusSuggest: RequestStatus): Boolean {
    return viewModel.getLastStatus(statusSuggest)
  }

  /**
   * Adapts the state flow to handleState, so each emission is handled on the collecting coroutine.
   */
  private inner class UiStateCollector : FlowCollector<SingleUseValue<MelleRixViewModel.ViewState>> {
    override suspend fun emit(value: SingleUseValue<MelleRixViewModel.ViewState>) = handleState(value)
  }

  private fun handleState(state: SingleUseValue<MelleRixViewModel.ViewState>) {
    // When take() yields null, the safe call skips the whole block and the views stay as they are.
    state.take()?.run {
      when (this) {
        is MelleRixViewModel.ViewState.ReadyState -> {
          clearMainFrame()
          binding.loadingView.visibility = View.VISIBLE
          binding.sleepingBinding.root.visibility = View.GONE
        }
        is MelleRixViewModel.ViewState.Content -> {
          clearMainFrame()
          binding.loadingView.visibility = View.GONE
          // The empty placeholder appears on failure or on empty data, e.g. success=true and
          // emptyData=true still shows it.
          if (this.success && !this.emptyData) {
            binding.sleepingBinding.root.visibility = View.GONE
          } else {
            binding.sleepingBinding.root.visibility = View.VISIBLE
          }
        }
        is MelleRixViewModel.ViewState.IdleState -> {
          clearMainFrame()
          binding.sleepingBinding.root.visibility = View.GONE
          binding.loadingView.visibility = View.GONE
        }
        is MelleRixViewModel.ViewState.OfflineState -> {
          // Unlike the loading, content and idle states, the offline states leave the main frame
          // uncleared.
          binding.sleepingBinding.root.visibility = View.GONE
          binding.loadingView.visibility = View.GONE
          showErrorView()
        }
        is MelleRixViewModel.ViewState.AddOfflineState -> {
          binding.sleepingBinding.root.visibility = View.GONE
          binding.loadingView.visibility = View.GONE
          showNoConnectionDialog()
        }
        is MelleRixViewModel.ViewState.DeleteDialog -> {
          AnalyticsTracker.getInstance().logEvent("EVENT_REMOVE_SUGGESTION")
          // Confirming passes the state's uiPurchaseSuggestion to the view model. Cancelling
          // dismisses the dialog and calls initUiState on the view model.
          showDialogWithNegative(
              -1,
              R.string.REUSABLE_KEY_CONFIRM_DELETE,
              R.string.STRING_DELETE_BUTTON,
            { _, _ ->
              viewModel.notifyDeleteItem(uiPurchaseSuggestion)
            },
              R.string.REUSABLE_KEY_CANCEL,
            { dialog, _ ->
              dialog.dismiss()
              viewModel.initUiState()
            }
          )
        }
        is MelleRixViewModel.ViewState.AddSuggestionState -> {
          AddCyraVelIntent(requireActivity() as BaseActivity).launch()
        }
      }
    }
  }

  override fun createErrorView(): View {
    // The non-null assertion throws if this runs before the first onCreateView has set rootView.
    return rootView!!
  }
}
