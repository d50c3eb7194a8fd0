/*
 * Shows information pages inside a web view, with fallback addresses read from string resources in
 * onViewCreated. Terms and privacy are asked for through the view model, and the result comes back
 * via LiveData observers. Forgot password and register results arrive through observers too. Every
 * page, whatever its source, goes through the overridden loadUrl, which sends PDF links through
 * the viewer URL. Before onViewCreated runs, the URL fields are empty and the openers that check
 * for emptiness do nothing.
 */
package ui.information.webview

import android.os.Bundle
import android.view.View
import app.base.ui.OtkWebFragment
import es.velvitro.vodafone.R
import velvitro.reader.main.view.intents.BrowserIntent
import velvitro.reader.utils.network.NetworkCookieManager
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InformationWebViewFragment : OtkWebFragment() {
    /**
     * These fields start empty and are filled only in onViewCreated, so any opener called earlier
     * sees an empty string.
     */
    private var accessibilityUrl: String = ""
    private var registerUrl: String = ""
    private var forgotPasswordUrl: String = ""
    private var termsUrl: String = ""
    private var privacyUrl: String = ""
    private var createAccountUrl: String = ""

    private val viewModel: InformationWebViewViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(): InformationWebViewFragment {
            return InformationWebViewFragment()
        }
    }

    /**
     * A URL ending in ".pdf" gets BrowserIntent.viewerUrl put in front of it, so "…/guide.pdf"
     * becomes viewerUrl followed by that whole address. The check is case-sensitive, and all other
     * URLs pass unchanged.
     */
    override fun loadUrl(url: String) {
        var urlToLoad = url
        // PDF documents are opened through the viewer URL
        if (url.endsWith(".pdf")) {
            urlToLoad = BrowserIntent.viewerUrl + url
        }
        super.loadUrl(urlToLoad)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed.
        observeViewModel()
        disableRefresh()

        accessibilityUrl = requireContext().getString(R.string.accessibilityURL)
        registerUrl = requireContext().getString(R.string.registerURL)
        forgotPasswordUrl = requireContext().getString(R.string.forgotPasswordURL)
        termsUrl = requireContext().getString(R.string.termsUrl)
        privacyUrl = requireContext().getString(R.string.privacyUrl)
        createAccountUrl = requireContext().getString(R.string.create_adobe_accountUrl)
    }

    private fun observeViewModel() {
        viewModel.urlTerms.observe(viewLifecycleOwner) { onTermsChanged(it) }
        viewModel.privatePolicyApps.observe(viewLifecycleOwner) { onPrivacyChanged(it) }
        viewModel.forgotPassword.observe(viewLifecycleOwner) { onForgotPasswordChanged(it) }
        viewModel.register.observe(viewLifecycleOwner) { onRegisterChanged(it) }
    }

    /**
     * An empty value from the view model falls back to the resource URL. Forgot password and
     * register have no fallback and simply ignore empty values.
     */
    private fun onTermsChanged(url: String) {
        if (url.isNotEmpty()) loadUrl(url) else loadUrl(termsUrl)
    }

    private fun onPrivacyChanged(url: String) {
        if (url.isNotEmpty()) loadUrl(url) else loadUrl(privacyUrl)
    }

    private fun onForgotPasswordChanged(url: String) {
        if (url.isNotEmpty()) loadUrl(url)
    }

    private fun onRegisterChanged(url: String) {
        if (url.isNotEmpty()) loadUrl(url)
    }

    fun openAccessibilityUrl() = loadUrl(accessibilityUrl)

    /**
     * Stored cookies are cleared through NetworkCookieManager before the create-account page
     * loads.
     */
    fun openCreateAccount(){
        NetworkCookieManager.clearAllCookies()
        loadUrl(createAccountUrl)
    }

    fun openForgotPassword() {
        if (forgotPasswordUrl.isNotEmpty()) {
            loadUrl(forgotPasswordUrl)
        }
    }

    /**
     * Nothing loads here directly: the view model fetches the address, and privatePolicyApps then
     * delivers it to onPrivacyChanged.
     */
    fun openPrivacy() {
        viewModel.getPrivacy()
    }

    fun openRegister() {
        if (registerUrl.isNotEmpty()) {
            loadUrl(registerUrl)
        }
    }

    fun openTerms() {
        viewModel.getTerms()
    }
}
