/*
 * Language screen: it lists languages, sends a chosen locale to LanguageViewModel and records that
 * the app needs a refresh. That flag comes from the launching intent or from a selection in
 * showDialog, and when it is set, back relaunches MainActivity on SettingsFragment.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.ui.BaseActivity
import app.databinding2.ActivitySettingsLanguageBinding
import app.settings.view.adapter.SettingsLanguageAdapter
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainActivity
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.carousel.HorizontalLayoutManager
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageActivity :
    BaseActivity() {
    companion object {
        private const val NEED_REFRESH_KEY: String = "bundle_need_refresh"

        /**
         * Exposes the private extra key so callers can pass the refresh flag when they start this
         * screen.
         */
        fun getBundleKey(): String {
            return NEED_REFRESH_KEY
        }
    }

    private lateinit var binding: ActivitySettingsLanguageBinding

    private val viewModel: LanguageViewModel by viewModel()

    private var needsRefresh = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        showBackArrow()
        // Collects viewState only while the activity is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderState(it)
            }
        }
        binding.languageList.adapter = SettingsLanguageAdapter(this)
        binding.languageList.layoutManager = HorizontalLayoutManager(this)
        binding.languageList.itemAnimator = DefaultItemAnimator()
        title = getString(R.string.LANGUAGE)
        if (intent != null) {
            // Read only when present, so a missing key keeps the default false.
            if (intent.hasExtra(NEED_REFRESH_KEY)) {
                needsRefresh = intent.getBooleanExtra(NEED_REFRESH_KEY, false)
            }
        }
        AnalyticsHelper.getInstance().logEvent("EVENT_LANGUAGE_SECTION")
    }

    override fun finish() {
        // Runs before super.finish so the close has no animation; onPause does the same.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        if (needsRefresh) {
            // The new MainActivity gets the settings-language action, the SettingsFragment class
            // name to load and the flag; this activity then finishes.
            val intent = Intent(this, MainActivity::class.java)
            intent.action = "action_settings_language"
            intent.putExtra("action_load_view_settings", SettingsFragment::class.java.name)
            intent.putExtra(NEED_REFRESH_KEY, needsRefresh)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun showDialog(codeLanguage: String) {
        super.showDialog(codeLanguage)
        // The chosen code is posted and the flag set, so the next back press rebuilds
        // MainActivity.
        viewModel.postPatronsConfigLocale(codeLanguage)
        needsRefresh = true
    }

    private fun renderState(viewState: LanguageViewModel.ViewState) {}
}
