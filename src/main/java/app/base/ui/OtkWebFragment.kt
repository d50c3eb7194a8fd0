/*
 * Hosts a web view inside a swipe-to-refresh layout and switches the screen between page content,
 * a progress container and an error container that holds either a disconnection or a maintenance
 * view. Page loads and scripts are posted to the web view's queue. The OtkWebviewView callbacks
 * hand their work to runOnUi, which calls the private methods that change what is visible. For
 * maintenance, and for errors flagged as connection errors, the web view is thrown away and
 * rebuilt. setupWebView has to run again on every new instance. The binding and root view are
 * built once and reused on later onCreateView calls.
 */
package app.base.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding2.FragmentOtkWebViewBinding
import es.velvitro.vodafone.R
import velvitro.reader.base.view.App
import velvitro.reader.otk.view.OtkWebviewView
import velvitro.reader.otk.view.webview.LoadingWebViewClient
import velvitro.reader.otk.view.webview.OtkChromeClient
import velvitro.reader.otk.view.webview.OtkWebview
import velvitro.reader.utils.AppUtils

// --------------------
//  OTK WEB FRAGMENT
// --------------------
open class OtkWebFragment : BaseToolbarFragment(), OtkWebviewView {

    /**
     * Assigned only on the first onCreateView, so every method that touches the binding needs that
     * call to have happened first.
     */
    private lateinit var binding: FragmentOtkWebViewBinding

    /**
     * recreateWebView replaces this instance, so code should read the field each time rather than
     * keep its own copy.
     */
    private lateinit var webView: OtkWebview
    private var rootView: View? = null
    private var disconnectionView: View? = null
    private var maintenanceView: View? = null

    /**
     * Read on every child-scroll check; only disableRefresh changes it, and nothing here sets it
     * back to true.
     */
    private var refreshEnabled = true
    /**
     * The script replaces %s and runs inside an immediately invoked function, so its declarations
     * stay local; for example "a=1" becomes "javascript:(function(){ a=1  })()".
     */
    private var scriptFormat = "javascript:(function(){ %s  })()"

    // --------------------
    //  LIFECYCLE
    // --------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Reuses the cached hierarchy when the fragment's view is created again, keeping the
        // loaded page.
        if (rootView == null) {
            binding = FragmentOtkWebViewBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            rootView = binding.root
            webView = binding.webView
        }

        // Inflated with no parent, so these stay detached until one is added to errorContainer.
        disconnectionView = LayoutInflater.from(requireContext()).inflate(R.layout.view_disconnection, null, false)
        maintenanceView = LayoutInflater.from(requireContext()).inflate(R.layout.view_maintenance, null, false)

        // Both run on every onCreateView, even when the cached root is returned.
        setupRefreshLayout()
        setupWebView()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    open fun canGoBack(): Boolean = webView.canNavigateBack()

    // --------------------
    //  PUBLIC API
    // --------------------
    open fun disableRefresh() {
        refreshEnabled = false
    }

    open fun loadUrl(url: String) {
        // Posting defers the load until the web view's message queue runs it.
        webView.post { loadUrlWhenReady(url) }
    }

    fun setWebVisible(visible: Boolean) {
    }

    protected open fun runJavascript(script: String) {
        webView.post { evaluateScript(script) }
    }

    private fun onJsResult(result: String?) {
    }

    override fun showContent() {
        runOnUi { showWebContent() }
    }

    override fun showMaintenance() {
        runOnUi { showMaintenanceView() }
    }

    override fun showError(isConnectionError: Boolean) {
        runOnUi { showDisconnectionView(isConnectionError) }
    }

    override fun showLoading() {
        runOnUi { showLoadingError() }
    }

    // --------------------
    //  VIEW STATE HANDLING
    // --------------------
    private fun loadUrlWhenReady(url: String) {
        // With no page loaded yet, the load starts without calling showContent, so the current
        // overlays stay until a callback changes them.
        if (webView.url == null) {
            webView.loadUrl(url)
        } else if (binding.swipeRefresh.isRefreshing) {
            showContent()
            webView.reloadContent()
        } else {
            showContent()
            webView.loadUrl(url)
        }
    }

    private fun showDisconnectionView(recreateWebView: Boolean) {
        // showError passes its connection flag here, so only connection errors rebuild the web
        // view.
        if (recreateWebView) recreateWebView()

        binding.errorContainer.removeAllViews()
        binding.errorContainer.addView(disconnectionView)
        binding.errorContainer.visibility = View.VISIBLE
        // Places the error container above the web view in the parent's drawing order.
        binding.errorContainer.bringToFront()

        binding.swipeRefresh.isRefreshing = false

        setWebVisible(false)
    }

    private fun showMaintenanceView() {
        recreateWebView()

        binding.errorContainer.removeAllViews()
        binding.errorContainer.addView(maintenanceView)
        binding.errorContainer.visibility = View.VISIBLE
        binding.errorContainer.bringToFront()

        binding.swipeRefresh.isRefreshing = false

        setWebVisible(false)
    }

    private fun showWebContent() {
        binding.errorContainer.removeAllViews()
        binding.webProgressContainer.visibility = View.GONE
        binding.errorContainer.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false

        setWebVisible(true)

        webView.visibility = View.VISIBLE
        webView.bringToFront()
    }

    private fun showLoadingError() {
        binding.errorContainer.visibility = View.GONE

        // The full-page progress is shown only when the swipe spinner is not already showing.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.webProgressContainer.visibility = View.VISIBLE
            binding.horizontalProgress.visibility = View.GONE
        } else {
            binding.horizontalProgress.visibility = View.VISIBLE
            binding.horizontalProgress.visibility = View.GONE
        }

        webView.visibility = View.GONE
    }

    private fun recreateWebView() {
        // requireContext would throw once the fragment is detached, so the rebuild is skipped
        // then.
        if (isAdded) {
            val layoutParams = ViewGroup.LayoutParams(
                App.getScreenWidth(),
                App.getScreenHeight()
            )

            binding.webviewContainer.removeView(webView)

            webView = OtkWebview(requireContext())
            // A new instance starts with default settings and no clients, so the whole setup is
            // applied again.
            setupWebView()
            binding.webviewContainer.addView(webView, layoutParams)
        }
    }

    // --------------------
    //  PULL TO REFRESH
    // --------------------
    private fun setupRefreshLayout() {
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.app_color)
        )
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(requireContext(), R.color.transparent)
        )

        // Returning true tells the layout the child can still scroll up, which blocks the pull
        // gesture; pages whose URL matches the checks below therefore cannot be pulled to refresh.
        binding.swipeRefresh.setOnChildScrollUpCallback { parent, child ->
            canChildScrollUp(parent, child)
        }

        binding.swipeRefresh.setOnRefreshListener {
            reloadPage()
        }
    }

    private fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        if (!refreshEnabled) {
            // When refresh is disabled, the layout itself is switched off and any spinner is
            // stopped.
            parent.isEnabled = false
            parent.isRefreshing = false
            return false
        }

        // A null URL becomes empty and returns false, so the pull gesture stays available.
        val url = webView.url ?: ""
        return url.isNotEmpty() && (
                url.contains("TIPO_STREAMING")
                        || url.contains("nubereader")
                        || url.contains("/#/")
                        || url.startsWith("blob")
                        || url.contains("pdfviewer"))
    }

    private fun reloadPage() {
        // Setting isRefreshing before loadUrl makes loadUrlWhenReady take its reload branch once a
        // page is loaded; with no original URL the empty string is passed on.
        val originalUrl = webView.originalUrl ?: ""
        webView.clearNavigationHistory()
        binding.swipeRefresh.isRefreshing = true
        loadUrl(originalUrl)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Paired with overview mode and the wide viewport below so that pages start zoomed out to
        // fit their width.
        webView.setInitialScale(1)

        // The client gets this fragment as its OtkWebviewView, so page events come back through
        // showContent, showError and the other callbacks.
        webView.webViewClient = LoadingWebViewClient(this, binding.webProgressContainer)

        webView.webChromeClient = OtkChromeClient(binding.horizontalProgress)

        // Configuración WebView
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = AppUtils.getUserAgent()
        webView.settings.setAppCacheEnabled(false)
        webView.settings.saveFormData = false
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowFileAccessFromFileURLs = false

        // Soporte para contenido responsive
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With the waive flag true, the renderer's priority is not kept raised while the view
            // is invisible.
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets some insecure subresources load on secure pages.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Escuchar scroll del WebView para alternar el refresh
        webView.viewTreeObserver.addOnScrollChangedListener {
            onWebScrollChanged()
        }

    }


    private fun onWebScrollChanged() {
        val scrollY = webView.scrollY

        // Refresh is possible only at the top of the page; anywhere else a downward drag scrolls
        // the page.
        if (scrollY == 0) {
            binding.swipeRefresh.isEnabled = true
        } else {
            binding.swipeRefresh.isEnabled = false
        }
    }


    private fun evaluateScript(script: String) {
        val evaluated = String.format(scriptFormat, script)

        // The callback receives the script's return value encoded as JSON.
        webView.evaluateJavascript(evaluated) { result ->
            onJsResult(result)
        }
    }
}
