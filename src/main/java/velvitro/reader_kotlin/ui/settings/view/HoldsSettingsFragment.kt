/*
 * Shows one switch for automatically accepting holds and keeps it in step with a view model. On
 * resume the listener is muted and the current value is requested. When holdChecked delivers the
 * value, the switch is set and the listener is unmuted, so only later user changes reach
 * notifyAutoAcceptHolds. A separate view-state flow, collected while the view is started, shows
 * the loading view for Loading and hides it for OnHoldChecked.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.prefs2.isTablet
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FragmentSettingsHoldsBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HoldsSettingsFragment : SecondaryFrameFragment() {

    private var rootView: View? = null
    private lateinit var binding: FragmentSettingsHoldsBinding
    private val viewModel by viewModel<SettingsHoldsViewModel>()
    // Set while the switch is being synced from the view model, so no change is sent back
    private var ignoreToggle = true

    /**
     * Depends on rootView, which is set in onCreateView, so this must not be called before the
     * view exists.
     */
    override fun createErrorView(): View = rootView!!

    override fun onResume() {
        super.onResume()
        // The title is set only when the device is not a tablet.
        if (!requireContext().isTablet) {
            setTitle(requireContext().getString(R.string.HOLDS), true)
        }
        // Muting before the request keeps the switch change made by the reply from being sent back
        // as a user change; applyHoldChecked unmutes it.
        ignoreToggle = true
        viewModel.requestAutoAcceptHolds()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsHoldsBinding.inflate(inflater, container, false)
        rootView = binding.root
        setupToggleListener()
        observeHoldChecked()
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // resumes it afterwards.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state -> updateHoldsState(state) }
        }
        AnalyticsTracker.getInstance().logEvent("EVENT_HOLDS_SETTING_SECTION")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun updateHoldsState(state: SettingsHoldsViewModel.ViewState) {
        when (state) {
            SettingsHoldsViewModel.ViewState.Loading -> binding.loadingView.visibility = View.VISIBLE
            is SettingsHoldsViewModel.ViewState.OnHoldChecked -> binding.loadingView.visibility = View.GONE
        }
    }

    private fun observeHoldChecked() = viewModel.holdChecked.observe(viewLifecycleOwner) {
        applyHoldChecked(it)
    }

    private fun applyHoldChecked(checked: Boolean) {
        // Setting the switch fires the listener; the flag is cleared only afterwards, so the
        // synced value is logged but not forwarded.
        binding.toggle.isChecked = checked
        ignoreToggle = false
    }

    private fun setupToggleListener() = binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
        handleToggleChanged(buttonView, isChecked)
    }

    private fun handleToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The event is logged for every change, including the muted programmatic ones.
        AnalyticsTracker.getInstance().logEvent(if (isChecked) "EVENT_ACTIVATE_HOLDS" else "EVENT_DEACTIVATE_HOLDS")
        if (!ignoreToggle) {
            viewModel.notifyAutoAcceptHolds(isChecked)
        }
    }

    companion object {
        fun create(): HoldsSettingsFragment {
            return HoldsSettingsFragment()
        }
    }
}
