/*
 * Settings screen for downloads: three checkable download-mode options, a size spinner and a
 * Wi-Fi-only switch, all kept in step with SettingsBookshelvesViewModel. onCreateView inflates the
 * binding, fills the spinner from the view model's sizeList, wires listeners and then observes
 * four LiveData streams, whose values private companion helpers push into the widgets. In the
 * other direction, clicks, spinner picks and switch toggles call view-model methods and log
 * analytics events. Setting the spinner or switch from code can fire their listeners, so a value
 * from the view model may be sent straight back to it.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import app.base.ui.SecondaryFrameFragment
import app.adapter.DropDownAdapter
import app.prefs2.isTablet
import app.databinding2.FragmentSettingsBookshelvesBinding
import app.settings.model.ImageQualityMode
import es.velvitro.vodafone.R
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadSettingsFragment : SecondaryFrameFragment(), View.OnClickListener {
    private val viewModel: SettingsBookshelvesViewModel by viewModel()
    private lateinit var binding: FragmentSettingsBookshelvesBinding
    /**
     * Root of the inflated binding, kept so createErrorView can return it; null until onCreateView
     * runs.
     */
    private var rootView13: View? = null
    /**
     * Created in setupSpinner, which runs before observeViewModel, so it exists when the position
     * observer calls selectPosition.
     */
    private lateinit var adapter: DropDownAdapter

    companion object {
        fun create() = DownloadSettingsFragment()

        @JvmStatic
        private fun renderStatus(fragment: DownloadSettingsFragment, status: ImageQualityMode) {
            // Example: 0 checks radioButtonOne, 1 checks radioButtonThree, 2 checks
            // radioButtonTwo; any other value leaves the buttons unchanged.
            when (status.modeValue) {
                0 -> fragment.binding.radioButtonOne.isChecked = true
                1 -> fragment.binding.radioButtonThree.isChecked = true
                2 -> fragment.binding.radioButtonTwo.isChecked = true
            }
        }

        @JvmStatic
        private fun selectPosition(fragment: DownloadSettingsFragment, position: String) {
            // Turns the text into an index through the adapter and marks it on the adapter only;
            // the spinner's own selection is not moved here.
            fragment.adapter.setSelectedPosition(fragment.adapter.getPosition(position))
        }

        @JvmStatic
        private fun updateSizeSpinner(fragment: DownloadSettingsFragment, spinner: Int?) {
            val list = fragment.viewModel.sizeList
            // The Int is matched as text against sizeList, e.g. 50 becomes "50" and null becomes
            // "null"; setSelection may fire onItemSelected, which sends the size back through
            // selectSizeDownload.
            fragment.binding.languageSpinner.setSelection(list.indexOf(spinner.toString()))
        }

        @JvmStatic
        private fun updateWifiSwitch(fragment: DownloadSettingsFragment, onlyWifi: Boolean) {

            // Logs on every emission, not only on user taps; if the switch state changes, its
            // listener forwards the value to notifyWifiSwitchChanged.
            AnalyticsHelper.getInstance()
                .logEvent(if (onlyWifi) "EVENT_DOWNLOAD_WITH_WIFI" else "EVENT_DOWNLOAD_WITHOUT_WIFI")
            fragment.binding.toggleSwitch.isChecked = onlyWifi
        }

        @JvmStatic
        private fun notifyWifiChanged(
            fragment: DownloadSettingsFragment,
            compoundButton: CompoundButton, enabled: Boolean
        ) {
            fragment.viewModel.notifyWifiSwitchChanged(enabled)
        }
    }

    private fun observeViewModel() {
        viewModel.status.observe(viewLifecycleOwner) { status ->
            renderStatus(this, status)
        }

        viewModel.position.observe(viewLifecycleOwner) { position ->
            selectPosition(this, position)
        }

        viewModel.spinnerValue.observe(viewLifecycleOwner) { spinner ->
            updateSizeSpinner(this, spinner)
        }

        viewModel.onlywifi.observe(viewLifecycleOwner) { onlyWifi ->
            updateWifiSwitch(this, onlyWifi)
        }
    }

    private fun setupSpinner() {
        // Runs inside onCreateView, while a context is attached; the !! throws if there is none.
        adapter = context?.let {
            DropDownAdapter(
                it,
                R.layout.spinner_view_text_item_with_padding,
                viewModel.sizeList
            )
        }!!
        binding.languageSpinner.adapter = adapter
    }

    private fun updateTitle() {
        // Phones get the BOOKSHELVES title and tablets the SETTINGS title; also called from
        // onResume so the title is set again whenever the screen returns.
        if (!requireContext().isTablet) {
            val toolbarTitle = requireContext().getString(R.string.BOOKSHELVES)
            setTitle(toolbarTitle, true)
        } else {
            val toolbarTitle = requireContext().getString(R.string.SETTINGS)
            setTitle(toolbarTitle, true)
        }
    }

    private fun setupListeners() {
        binding.languageSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Items must be numeric text: "100" gives selectSizeDownload(100) and a label
                // filled with "100"; non-numeric text makes toInt throw NumberFormatException.
                viewModel.selectSizeDownload(
                    parent.getItemAtPosition(
                        position
                    ).toString().toInt()
                )
                binding.titleView.text = java.lang.String.format(
                    getString(R.string.STRING_SETTINGS_SELECT_SIZE_DOWNLOAD_LABEL),
                    parent.getItemAtPosition(position) as String
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Falls back to the first entry when the selection is cleared.
                binding.languageSpinner.setSelection(0)
            }
        }

        binding.toggleSwitch.setOnCheckedChangeListener { compoundButton, enabled ->
            notifyWifiChanged(
                this,
                compoundButton,
                enabled
            )
        }

        // Each option reacts to taps on both its button and its surrounding layout; onClick
        // separates them by view id.
        binding.radioButtonTwo.setOnClickListener(this)
        binding.layoutTwo.setOnClickListener(this)
        binding.radioButtonThree.setOnClickListener(this)
        binding.layoutThree.setOnClickListener(this)
        binding.radioButtonOne.setOnClickListener(this)
        binding.layoutOne.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        viewModel.notifyOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        AnalyticsHelper.getInstance().logEvent("EVENT_DOWNLOADS_SECTION")
    }

    override fun createErrorView(): View {
        // Returns the root inflated in onCreateView; the !! throws if this runs before that.
        return rootView13!!
    }

    override fun onClick(v: View) {
        // Each branch checks one option and clears the other two by hand before calling the view
        // model, so the screen updates without waiting for the status observer.
        when (v.id) {
            R.id.check_always_download,
            R.id.container_always_download -> {
                AnalyticsHelper.getInstance()
                    .logEvent("EVENT_DOWNLOAD_ALWAYS")
                binding.radioButtonOne.isChecked = true
                binding.radioButtonThree.isChecked = false
                binding.radioButtonTwo.isChecked = false
                viewModel.setAlwaysDownload()
            }
            R.id.check_never_download,
            R.id.container_never_download -> {
                AnalyticsHelper.getInstance()
                    .logEvent("EVENT_DOWNLOAD_NEVER")
                binding.radioButtonOne.isChecked = false
                binding.radioButtonThree.isChecked = false
                binding.radioButtonTwo.isChecked = true
                viewModel.notifyNeverDownload()
            }
            R.id.check_select_size_download,
            R.id.container_size_download -> {
                AnalyticsHelper.getInstance()
                    .logEvent("EVENT_DOWNLOAD_FILE_SIZE")
                binding.radioButtonOne.isChecked = false
                binding.radioButtonThree.isChecked = true
                binding.radioButtonTwo.isChecked = false
                viewModel.notifySelectSizeDownload()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBookshelvesBinding.inflate(inflater, container, false)

        rootView13 = binding.root
        // Order matters: the adapter must exist before the observers run, and listeners are
        // attached before observers so values pushed on subscription also reach them.
        setupSpinner()
        setupListeners()
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
