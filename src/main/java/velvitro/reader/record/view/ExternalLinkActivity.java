/*
 * Shows an external web page in a full-window web view and reports how long the screen stayed in
 * the foreground. onCreate binds the views, configures the web view, reads the title, URL and
 * resource id from the launching intent, then loads the URL. onResume stamps a start time, and
 * onStop sends the start and stop times for the resource through ListeningStatsReporter. A nested
 * chrome client moves HTML5 fullscreen content into the window's decor view and restores the
 * earlier UI state afterwards. For some URLs, loadLink swaps it for a chrome client that grants
 * protected-media permission.
 */
package velvitro.reader.record.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;
import app.listening.stats.ListeningStatsReporter;

import java.util.Calendar;

import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader.utils.AppUtils;

public class ExternalLinkActivity extends BaseActivity {

    @BindView(R.id.webview)
    OtkWebview mOtkWebview;

    @BindView(R.id.webProgressBar)
    View webProgressBar;

    /**
     * Empty defaults let later calls such as resourceId.isEmpty() and url.contains() run without
     * null checks, even when the intent carried no extras.
     */
    private String title = "";
    private String url = "";
    private String resourceId = "";

    /**
     * Boxed so that null can mean no open foreground interval. onResume sets it and onStop clears
     * it after reporting, so each report covers one resume-to-stop span.
     */
    private Long resumeTimeMillis;

    private ListeningStatsReporter statsReporter;

    /**
     * Bundle.getString with a default returns the empty string for a missing key, so partial
     * extras leave only the absent fields empty.
     */
    private void readExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            title = bundle.getString("bundler_title", "");
            url = bundle.getString("bundler_url", "");
            resourceId = bundle.getString("bundler_resource_id", "");
        }
    }

    /**
     * Runs only from Lollipop on, where PermissionRequest exists. The new client replaces whatever
     * chrome client was set before, including the fullscreen one from setupWebView.
     */
    private void enableProtectedMedia() {
        if (mOtkWebview != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mOtkWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    final String[] requestedResources = request.getResources();
                    // grants only protected media when it is among the resources
                    for (String r : requestedResources) {
                        // For example, a request for both video capture and protected media is
                        // granted protected media only, and the capture part is dropped.
                        if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(r)) {
                            request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                            return;
                        }
                    }
                    // Without a protected-media resource, the base WebChromeClient behavior
                    // applies, and it denies the request.
                    super.onPermissionRequest(request);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statsReporter = new ListeningStatsReporter();

        setContentView(R.layout.fragment_webview_external);
        ButterKnife.bind(this);

        showBackArrow();
        // Order matters: setupWebView needs the views that ButterKnife bound, and readExtras must
        // fill url and title before loadLink reads them.
        setupWebView();
        readExtras(getIntent());
        loadLink(url, title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replacing the page with a blank one unloads the current content before the web view is
        // paused.
        this.mOtkWebview.loadUrl("about:blank");
        this.mOtkWebview.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the back/forward history that onSaveInstanceState stored through saveState.
        this.mOtkWebview.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mOtkWebview.onResume();

        // Start of the foreground interval that onStop reports.
        resumeTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mOtkWebview.saveState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();

        Long pauseTimeMillis = Calendar.getInstance().getTimeInMillis();

        // Reports only when a resource id was passed in and a start time exists. For example,
        // resumed at 1000 ms and stopped at 61000 ms, the reporter gets both values for a
        // 60-second span. Clearing the start afterwards keeps a second onStop without a new
        // onResume from reporting again.
        if (!resourceId.isEmpty() && resumeTimeMillis != null) {
            statsReporter.sendListeningStats(resourceId, resumeTimeMillis, pauseTimeMillis);
            resumeTimeMillis = null;
        }
    }

    public void setupWebView() {
        // Starts at 1 percent scale; with overview mode and wide viewport below, the page opens
        // zoomed out to its full width.
        this.mOtkWebview.setInitialScale(1);
        this.mOtkWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webProgressBar.setVisibility(View.GONE);
            }
        });
        // Set here, but loadLink may replace it with the protected-media client before the URL
        // loads.
        this.mOtkWebview.setWebChromeClient(new FullscreenChromeClient());
        this.mOtkWebview.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        this.mOtkWebview.getSettings().setDisplayZoomControls(false);
        this.mOtkWebview.getSettings().setJavaScriptEnabled(true);
        this.mOtkWebview.getSettings().setUserAgentString(AppUtils.getUserAgent());
        this.mOtkWebview.getSettings().setSaveFormData(false);
        this.mOtkWebview.getSettings().setAllowFileAccess(false);
        this.mOtkWebview.getSettings().setDomStorageEnabled(true);
        this.mOtkWebview.getSettings().setGeolocationEnabled(true);
        this.mOtkWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);

        this.mOtkWebview.getSettings().setLoadWithOverviewMode(true);
        this.mOtkWebview.getSettings().setUseWideViewPort(true);

        this.mOtkWebview.getSettings().setAllowFileAccess(false);
        this.mOtkWebview.getSettings().setAppCacheEnabled(true);
    }

    /**
     * The page's fullscreen view is added over the whole decor view. The previous system UI flags
     * and requested orientation are saved so that onHideCustomView can put them back.
     */
    private class FullscreenChromeClient extends WebChromeClient {

        private View customView;
        private int originalOrientation;
        private int originalSystemUiVisibility;
        private CustomViewCallback customViewCallback;

        FullscreenChromeClient() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // No poster is supplied until a custom view is showing; after that, a bitmap is
            // decoded from an app drawable resource.
            if (customView == null) {
                return null;
            }

            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            // A second show request while one view is already up hides the current view and does
            // not show the new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = paramView;
            this.originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Sets the title, installs the protected-media client only when the URL contains the checked
     * substring, then loads the URL. url must be non-null, which the empty defaults from
     * readExtras ensure.
     */
    public void loadLink(String url, String title) {
        setTitle(title);
        if (url.contains("open.spotify")) {
            enableProtectedMedia();
        }
        this.mOtkWebview.loadUrl(url);
    }
}
