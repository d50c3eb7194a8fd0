/*
 * Hosts a configurable WebView page with pull-to-refresh, a loading overlay and swappable
 * disconnection and maintenance screens. onCreateView binds the layout, inflates both error views
 * once, configures refresh and the WebView, and reads an optional InfoPage argument.
 * handleInitialViewType uses that argument to pick the first URL. Loads go through loadUrl, which
 * posts to the WebView. The OtkWebviewView methods switch between loading, content and error
 * states, each routed through runOnHost. On some errors the WebView is discarded and replaced by a
 * freshly configured instance, so mOtkWebview must never be cached elsewhere.
 */
package velvitro.reader.otk.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.features.information.model.pages.InfoPage;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.otk.view.webview.LoadingWebViewClient;
import velvitro.reader.otk.view.webview.OtkChromeClient;
import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class OtkWebviewFragment extends BaseFragment implements OtkWebviewView {


    @BindView(R.id.swiperefresh)
    CustomSwipeToRefresh swipeRefres;
    @BindView(R.id.webview)
    OtkWebview mOtkWebview;
    @BindView(R.id.horizontalProgressBar)
    ProgressBar horizontalProgressBar;
    @BindView(R.id.webProgressBar)
    View webProgressBar;
    @BindView(R.id.container_error_view)
    FrameLayout errorContainer;
    @BindView(R.id.container_webview)
    RelativeLayout containerWebview;

    private View disconnectionView;
    private View maintenanceView;

    /**
     * Stays null unless the "viewtype_fragment" argument is present.
     */
    private InfoPage viewType = null;

    /**
     * Read first in canChildScrollUp. While it is false, pull-to-refresh is disabled and its
     * spinner stopped.
     */
    private boolean swipeEnabled = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, view);

        // Both error views are inflated once, with no parent, and reused. They are only attached
        // into errorContainer when an error state is shown.
        disconnectionView = LayoutInflater.from(host).inflate(R.layout.view_disconnection, null, false);
        maintenanceView = LayoutInflater.from(host).inflate(R.layout.view_maintenance, null, false);

        setupSwipeRefresh();
        setupWebview();

        if (getArguments() != null && getArguments().containsKey("viewtype_fragment")) {
            // The argument holds an InfoPage ordinal. Index 0 maps to the first declared constant,
            // and an index outside the enum's range throws here.
            viewType = InfoPage.values()[getArguments().getInt("viewtype_fragment")];
        }

        return view;
    }

    public void handleInitialViewType() {
        this.handleViewType(viewType);
    }

    /**
     * Only HELP triggers a load, using the help URL from the stored configuration. Every other
     * value leaves the WebView untouched.
     */
    private void handleViewType(InfoPage viewType) {
        switch (viewType) {
            case HELP:
                loadUrl(AppPreferences.getInstance().getConfiguration().getHelpUrlApps());
                break;
            default:
                break;
        }
    }

    private void setupSwipeRefresh() {
        swipeRefres.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(host, R.color.app_color));
        swipeRefres.setProgressBackgroundColorSchemeColor(androidx.core.content.ContextCompat.getColor(host, R.color.transparent));

        // SwipeRefreshLayout calls this before starting a pull. A true result means the child can
        // still scroll up, so the refresh gesture is suppressed.
        swipeRefres.setOnChildScrollUpCallback((parent, child) -> canChildScrollUp(parent, child));
        swipeRefres.setOnRefreshListener(this::reloadPage);
    }

    private void reloadWebview() {
        if (isAdded() && host != null){
            // The replacement WebView is sized to the full screen reported by App.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(App.getScreenWidth(), App.getScreenHeight());
            // The old WebView is detached, and a new one is created with the host context.
            // setupWebview must run again because the new instance has none of the clients or
            // settings.
            containerWebview.removeView(mOtkWebview);
            mOtkWebview = new OtkWebview(host);
            setupWebview();
            containerWebview.addView(mOtkWebview, params);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebview() {

        mOtkWebview.setInitialScale(1);
        mOtkWebview.setWebViewClient(new LoadingWebViewClient(this, webProgressBar));
        mOtkWebview.setWebChromeClient(new OtkChromeClient(horizontalProgressBar));
        mOtkWebview.getSettings().setJavaScriptEnabled(true);
        mOtkWebview.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mOtkWebview.getSettings().setAppCacheEnabled(false);
        mOtkWebview.getSettings().setSaveFormData(false);
        mOtkWebview.getSettings().setAllowFileAccess(true);
        mOtkWebview.getSettings().setDomStorageEnabled(true);
        mOtkWebview.getSettings().setGeolocationEnabled(true);
        mOtkWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mOtkWebview.getSettings().setLoadWithOverviewMode(true);
        mOtkWebview.getSettings().setUseWideViewPort(true);
        mOtkWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mOtkWebview.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mOtkWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Every scroll re-evaluates whether pull-to-refresh may start. The listener is re-added
        // for each new WebView that setupWebview configures.
        mOtkWebview.getViewTreeObserver().addOnScrollChangedListener(() -> updateSwipeEnabled());
    }

    // Pages that scroll internally (streaming, reader, in-page routes, blobs, PDFs) block the pull-to-refresh gesture
    private boolean canChildScrollUp(SwipeRefreshLayout mSwipeRefreshLayout, View mContentView) {
        // When swipe is disabled, the layout itself is turned off and any running spinner is
        // stopped. False is then returned, because the gesture cannot start anyway.
        if (!swipeEnabled) {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
            return false;
        }

        // A missing WebView or URL becomes an empty string, which returns false and allows the
        // refresh gesture. For example, a URL containing "/#/" returns true and blocks the pull.
        String urlWebview = mOtkWebview != null && mOtkWebview.getUrl() != null ? mOtkWebview.getUrl() : "";
        return !urlWebview.isEmpty() && (urlWebview.contains("TIPO_STREAMING") || urlWebview.contains("nubereader") || urlWebview.contains("/#/") || urlWebview.startsWith("blob") || urlWebview.contains("pdfviewer"));
    }

    private void reloadPage() {
        // The original URL is captured before the cache is cleared. The spinner is then shown, and
        // the load is posted through loadUrl.
        String urlWebview = mOtkWebview.getOriginalUrl();
        mOtkWebview.clearCache(true);
        swipeRefres.setRefreshing(true);
        loadUrl(urlWebview);
    }

    private void updateSwipeEnabled() {
        int contentVerticalOffset = mOtkWebview.getScrollY();
        int contentHorizontalOffset = mOtkWebview.getScrollX();
        // Only the vertical offset matters. scrollY 0 enables pull-to-refresh, while 120 disables
        // it until the page is back at the top.
        swipeRefres.setEnabled(contentVerticalOffset == 0);
    }

    protected void loadUrl(String url) {
        if (mOtkWebview != null) {
            // Posting queues the load on the WebView's own message queue instead of running it
            // inline. With a null WebView nothing happens.
            mOtkWebview.post(() -> loadUrlInWebview(url));
        }
    }


    private void loadUrlInWebview(final String url) {
        // A WebView with no URL yet gets a plain first load. Later calls show the content state
        // first, then either reload the current page, when the refresh layout reports a requested
        // reload, or load the given URL.
        if (mOtkWebview.getUrl() == null) {
            mOtkWebview.loadUrl(url);
        } else {
            if (swipeRefres.isReloadRequested()) {
                showContent();
                mOtkWebview.reloadContent();
            } else {
                showContent();
                mOtkWebview.loadUrl(url);
            }
        }
    }

    private void showDisconnectionView(boolean hideWebview) {
        // With hideWebview set, the WebView is swapped for a fresh instance before the error
        // screen appears.
        if (hideWebview) {
            reloadWebview();
        }
        // The error views are reused across calls. Clearing the container first detaches whichever
        // one was added before, since a View that already has a parent cannot be added again.
        errorContainer.removeAllViews();
        errorContainer.addView(disconnectionView);
        errorContainer.setVisibility(View.VISIBLE);
        // Raises the error container above the WebView inside their shared parent.
        errorContainer.bringToFront();
        swipeRefres.setRefreshing(false);
        onWebLoadingChanged(false);
    }

    private void showMaintenanceView() {
        // Unlike the disconnection screen, maintenance always replaces the WebView.
        reloadWebview();
        errorContainer.removeAllViews();
        errorContainer.addView(maintenanceView);
        errorContainer.setVisibility(View.VISIBLE);
        errorContainer.bringToFront();
        swipeRefres.setRefreshing(false);
        onWebLoadingChanged(false);
    }

    private void showWebContent() {
        webProgressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        swipeRefres.setRefreshing(false);
        // onWebLoadingChanged has an empty body here. Being public and non-final, it can be
        // overridden to react to loading finishing (true) or failing (false).
        onWebLoadingChanged(true);
        mOtkWebview.setVisibility(View.VISIBLE);
        mOtkWebview.bringToFront();
    }

    private void showLoadingState() {
        errorContainer.setVisibility(View.GONE);
        // A pull-triggered reload keeps the slim horizontal bar instead of the full-page spinner.
        // The WebView is hidden either way.
        if (!swipeRefres.isReloadRequested()) {
            webProgressBar.setVisibility(View.VISIBLE);
            horizontalProgressBar.setVisibility(View.GONE);
        } else {
            horizontalProgressBar.setVisibility(View.VISIBLE);
        }
        mOtkWebview.setVisibility(View.GONE);
    }

    public void onWebLoadingChanged(boolean finished) {

    }


    @Override
    public void showContent() {
        // Each OtkWebviewView method hands its work to runOnHost rather than changing views
        // directly.
        runOnHost(this::showWebContent);
    }

    @Override
    public void showLoading() {
        runOnHost(this::showLoadingState);
    }

    @Override
    public void showError(boolean hideWebview) {
        runOnHost(() -> showDisconnectionView(hideWebview));
    }

    @Override
    public void showMaintenance() {
        runOnHost(this::showMaintenanceView);
    }

    @Override
    public void onHiddenChanged(boolean state) {
        super.onHiddenChanged(state);
        // When the fragment is hidden, media playback is stopped. When it is shown again, media is
        // resumed only if the WebView reports having media.
        if (state) {
            String urlWebview = getCurrentOriginalUrl();
            stopMediaPlayback();
        } else if (mOtkWebview != null && mOtkWebview.hasMedia()) {
            mOtkWebview.resumeMedia();
        }
    }

    public void stopMediaPlayback() {
        if (mOtkWebview != null && mOtkWebview.hasMedia()) {
            mOtkWebview.stopMedia();
        }
    }

    public boolean canGoBack() {
        return mOtkWebview != null && mOtkWebview.canGoBack();
    }

    public String getCurrentOriginalUrl() {
        return mOtkWebview != null ? mOtkWebview.getOriginalUrl() : "";
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the WebView, so its own pause and resume processing
        // follows the fragment's visibility.
        mOtkWebview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mOtkWebview.onPause();
    }

    public void goBack() {
        // Navigates back only when the WebView has history, so calling goBack on an empty history
        // does nothing.
        if (canGoBack()) {
            mOtkWebview.goBack();
        }
    }
}
