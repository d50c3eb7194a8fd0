/*
 * Shows the help page in a web view, using a URL supplied by HelpViewModel. onCreateView sets the
 * title and starts observing the view model's helpUrl. onViewCreated then sets userVisibleHint to
 * false, which makes setUserVisibleHint request the URL. Each URL that arrives is loaded into the
 * web view by handleHelpUrl.
 */
package app.help.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.OtkWebFragment
import es.velvitro.vodafone.R
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpFragment : OtkWebFragment() {

    private val viewModel: HelpViewModel by viewModel()

    override fun showContent() {
        // Clicks every button on the loaded page through jQuery before the base class shows the
        // content, so the page must define $.
        runJavascript("\$('button').click()")
        super.showContent()
    }

    private fun observeHelpUrl() {
        viewModel.helpUrl.observe(viewLifecycleOwner) {
            handleHelpUrl(it)
        }
    }

    private fun handleHelpUrl(helpUrl: String) {
        // An empty URL is ignored, so the web view keeps whatever it shows.
        if (helpUrl.isNotEmpty()) loadUrl(helpUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts as not visible, which also requests the help URL
        userVisibleHint = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val title = getString(R.string.HELP)
        setTitle(title)
        observeHelpUrl()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisible: Boolean) {
        super.setUserVisibleHint(isVisible)
        // Requests the help URL
        if (!isVisible && !canGoBack()) {
            // The URL is requested only when hidden and canGoBack() is false, so a page the user
            // navigated into is not reloaded.
            viewModel.getUrlHelp()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = HelpFragment()
    }
}
