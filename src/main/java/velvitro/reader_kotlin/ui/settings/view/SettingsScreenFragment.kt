/*
 * Shows the screen settings: a switch that keeps the screen powered on and a high-contrast theme
 * switch. onCreateView fills both switches from appPreferences before attaching listeners. After
 * that, each toggle logs an on or off analytics event and passes the new value to the view model.
 * The theme row is hidden on offline-reader devices and when the view model reports accessibility
 * as inactive.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.prefs2.isTablet
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FragmentSettingsScreenBinding
import es.velvitro.vodafone.R
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.AppUtils
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for Setting Screen section
 */
class SettingsScreenFragment : SecondaryFrameFragment() {
    companion object Factory {
        fun create(): SettingsScreenFragment {
            return SettingsScreenFragment()
        }
    }

    /**
     * The binding root, returned by createErrorView, and valid only after onCreateView has run.
     */
    private lateinit var rootView: View
    private lateinit var binding: FragmentSettingsScreenBinding

    private val viewModel: SettingsScreenViewModel by viewModel()


    override fun createErrorView(): View {
        return rootView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsScreenBinding.inflate(inflater, container, false).apply {
            rootView = this.root
        }

        // Order matters: the switches get their stored values before any listener exists, so this
        // setup logs no event and calls no view-model method.
        updateSwitchStates()
        bindListeners()

        // The returned view comes from the base class; the binding root is only kept in rootView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.getInstance().logEvent("EVENT_SCREEN_SECTION")
        // Unlike a title set in onStart, this one is set once per view creation, and only on
        // non-tablet devices.
        if (!requireContext().isTablet) {
            val title = requireContext().getString(R.string.SETTINGS_KEEP_SCREEN_POWERED_ON_TITLE)
            setTitle(title, true)
        }
    }

    private fun bindListeners() {
        binding.autoSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onScreenPowerChanged(buttonView, isChecked) }
        binding.themeSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onHighContrastChanged(buttonView, isChecked) }
    }

    /**
     * Runs for every checked change after bindListeners, including any made in code, logging
     * EVENT_SCREEN_ON or EVENT_SCREEN_OFF before notifying the view model.
     */
    private fun onScreenPowerChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AnalyticsHelper.getInstance().logEvent(if (isChecked) "EVENT_SCREEN_ON" else "EVENT_SCREEN_OFF")
        viewModel.notifyScreenPowerOn(isChecked)
    }

    private fun onHighContrastChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AnalyticsHelper.getInstance().logEvent(if (isChecked) "EVENT_HIGH_CONTRAST_ON" else "EVENT_HIGH_CONTRAST_OFF")
        viewModel.notifyThemeChanged(isChecked)
    }

    private fun updateSwitchStates() {
        binding.autoSwitch.isChecked = appPreferences.isScreenPowerOn

        // Example: on a regular device with accessibility active, the row stays visible and
        // themeSwitch shows isSettingsMode. On an offline reader, the row is hidden and
        // themeSwitch keeps its layout default.
        if (AppUtils.isOfflineReaderDevice() || !viewModel.isAccessibleActive())
            binding.themeLayout.visibility = View.GONE
        else binding.themeSwitch.isChecked = appPreferences.isSettingsMode
    }
}
