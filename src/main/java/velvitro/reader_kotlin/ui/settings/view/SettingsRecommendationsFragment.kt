/*
 * Shows one switch for the recommendations setting plus a loading indicator, both driven by the
 * view model. The switch takes its stored value from the recommendationsChecked LiveData. User
 * toggles are logged to analytics and forwarded to the view model, but only after that value has
 * been applied, which ignoreSwitchEvents enforces. onViewCreated asks the view model for the
 * setting, and the viewState flow shows or hides the loading view while the view is started.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.prefs2.isTablet
import app.base.ui.SecondaryFrameFragment
import app.databinding2.SettingsRecommendationsBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for Settings Recommendations section
 */
class SettingsRecommendationsFragment : SecondaryFrameFragment() {
    /**
     * Each call returns a new fragment with no arguments.
     */
    companion object Factory {
        fun create(): SettingsRecommendationsFragment {
            return SettingsRecommendationsFragment()
        }
    }

    /**
     * The binding root, set in onCreateView and handed back by createErrorView, so createErrorView
     * must not run before onCreateView.
     */
    private lateinit var rootView: View
    private lateinit var binding: SettingsRecommendationsBinding
    /**
     * Stays null until onAttach, so calls through it are skipped before attachment.
     */
    private var host: MainView? = null
    private val viewModel: SettingsRecommendationsViewModel by viewModel()

    // Suppresses switch callbacks until the stored value has been applied to the switch
    private var ignoreSwitchEvents: Boolean = true

    override fun createErrorView(): View {
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the attaching context is not a MainView.
        host = context as MainView?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsRecommendationsBinding.inflate(inflater, container, false).apply {
            rootView = this.root
        }

        // Observers and the switch listener are both in place before the view is returned, so any
        // LiveData value delivered later reaches a switch that already has its listener.
        observeViewModel()
        bindSwitchListener()

        // launchWhenStarted suspends collection while the view lifecycle is below STARTED, and the
        // view lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { applyViewState(it) }
        }

        // The returned view comes from the base class; the binding root is only kept in rootView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeViewModel() {
        viewModel.recommendationsChecked.observe(viewLifecycleOwner) { ::onRecommendationsChecked.invoke(it) }
        // The emitted value is not read, so every emission, true or false, calls showRetry on the
        // host if one is attached.
        viewModel.showRecommendations.observe(viewLifecycleOwner) { ::onShowRecommendationsChanged.invoke(it) }
    }

    private fun onRecommendationsChecked(checked: Boolean) {
        runOnUi {
            updateSwitchChecked(checked)
        }
    }

    private fun updateSwitchChecked(checked: Boolean) {
        // Setting isChecked fires the listener only if the state actually changes, and it fires
        // while ignoreSwitchEvents is still true. Example: the stored value is true and the switch
        // is off, so the switch turns on, onSwitchChanged sees the gate and returns, and then the
        // gate opens for later user toggles.
        binding.acceptHoldSwitch.isChecked = checked
        ignoreSwitchEvents = false
    }

    private fun onShowRecommendationsChanged(show: Boolean) {
        host?.showRetry()
    }

    private fun applyViewState(state: SettingsRecommendationsViewModel.ViewState) {
        // Only Loading shows the indicator; Empty and Loaded both hide it and change nothing else.
        when (state) {
            is SettingsRecommendationsViewModel.ViewState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is SettingsRecommendationsViewModel.ViewState.Empty -> {
                binding.loadingView.visibility = View.GONE
            }
            SettingsRecommendationsViewModel.ViewState.Loaded -> {
                binding.loadingView.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the gate again before the request, so a value applied by updateSwitchChecked is
        // not reported as a user toggle.
        ignoreSwitchEvents = true
        viewModel.requestShowRecommendations()
        AnalyticsHelper.getInstance().logEvent("EVENT_RECOMMENDATIONS_SECTION")
    }

    private fun bindSwitchListener() {
        binding.acceptHoldSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchChanged(buttonView, isChecked) }
    }

    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // While the gate is closed, toggles are dropped entirely: they are neither logged nor
        // forwarded.
        if (!ignoreSwitchEvents) {
            AnalyticsHelper.getInstance().logEvent(if (isChecked) "EVENT_RECOMMENDATIONS_ON" else "EVENT_RECOMMENDATIONS_OFF")
            viewModel.notifyShowRecommendations(isChecked)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, and only on non-tablet devices.
        if (!requireContext().isTablet) {
            val title = requireContext().getString(R.string.RECOMMENDATIONS)
            setTitle(title, true)
        }
    }
}
