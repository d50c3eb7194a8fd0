/*
 * Hosts a WebView that plays player, reader or course content named by intent extras. onCreate
 * inflates and binds the views and registers a receiver for audio becoming noisy. onPostCreate
 * then reads the extras, builds the chrome client, configures the WebView and posts the URL load.
 * Both a back press and a noisy-audio broadcast pause playback by clicking the page's pause button
 * through JavaScript. The back path then finishes with RESULT_OK and destroys the WebView 2500 ms
 * later.
 */
package velvitro.reader.nubePlayer.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import velvitro.reader.nubePlayer.view.intent.type.NubeContentType;
import velvitro.reader.nubePlayer.view.webclient.NubeWebViewClient;
import velvitro.reader.nubePlayer.view.webclient.VideoChromeClient;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;

public class NubePlayerActivity extends BaseActivity implements ProgressView {

    /**
     * Set from the extras in readIntentExtras, and stays null when the intent carries none.
     */
    private NubeContentType contentType;
    /**
     * Empty defaults give updateTitle and the URL load a value when no extras arrive.
     */
    private String title = "";
    private String url = "";
    private VideoChromeClient chromeClient;

    @BindView(R.id.nube_webview)
    WebView mNubeView;
    @BindView(R.id.nube_progress)
    View webProgressBar;
    @BindView(R.id.container_video_view)
    View mContainerVideoView;
    private View rootView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView =
                LayoutInflater.from(this).inflate(R.layout.layout_nubeplayer, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(audioNoisyReceiver, filter);
    }

    private BroadcastReceiver audioNoisyReceiver = new BroadcastReceiver() {
        private void pausePlayback (){
            // Clicks the first element that has both the 'iconButton' and 'pause' classes. No
            // result callback is passed, so playback pauses but the activity stays open.
            mNubeView.evaluateJavascript(
                    String.format(
                            "javascript:(function(){ %s  })()",
                            "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')"),
                    null);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // The script runs later from the WebView's own message queue rather than inside
                // the broadcast callback.
                mNubeView.post(()->pausePlayback());
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(audioNoisyReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showBackArrow();
        // Must run before the chrome client is built and before the load below, because url and
        // contentType are only filled here.
        readIntentExtras(getIntent());
        chromeClient =
                new VideoChromeClient(rootView, (ViewGroup) mContainerVideoView, webProgressBar,
                        mNubeView);
        chromeClient.setActivity(this);
        // chromeClient has to exist before this call, since configureWebView installs it as the
        // WebChromeClient.
        configureWebView();
        loadUrlWhenReady(url);
    }

    private void loadUrlWhenReady(String uri) {
        // Defers the load to the WebView's message queue, so it runs after the current lifecycle
        // callback returns.
        mNubeView.post(() -> loadUrl(uri));
    }
    
    @Override
    public void onBackPressed() {
        // super is not called, so the activity only finishes once the pause script reports back
        // through finishWithResult.
        mNubeView.post(() -> pauseVideo());
    }

    private void pauseVideo() {
        // finishWithResult ignores the returned string; only the callback's arrival triggers the
        // finish.
        mNubeView.evaluateJavascript(
                String.format(
                        "javascript:(function(){ %s  })()",
                        "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')"),
                (String result) -> finishWithResult(result));
    }

    private void finishWithResult(String s) {
        setResult(RESULT_OK);
        finish();
        // Destruction is deferred by 2500 ms on the WebView's own queue instead of happening at
        // once.
        mNubeView.postDelayed(() -> releaseWebView(),2500L);
    }
    
    private void releaseWebView() {
        mNubeView.destroy();
    }

    private void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            url = extras.getString("bundle_nubereader_url", "");
            contentType = (NubeContentType) extras.get("bundle_nubereader_type");
            title = extras.getString("bundle_nubereader_title", "");
            updateTitle();
            // Tags crash reports with the URL: reader content under one tag, player and course
            // content under another.
            if (contentType
                    .getId() == NubeContentType.NUBEREADER.getId()) {
                CrashReporter.setNubeReaderTag(url);
            } else {
                CrashReporter.setVideoAudio(url);
            }
        }
    }

    private void updateTitle() {
        // Reader content hides the progress bar at once, while player and course content keep it
        // until hideProgress. An empty title falls back to a fixed label, and any other type
        // leaves the title unchanged.
        if (contentType == NubeContentType.NUBEREADER) {
            webProgressBar.setVisibility(View.GONE);
            setTitle(title.isEmpty() ? "NubeReader" : title);
        } else if (contentType == NubeContentType.NUBEPLAYER ||
                contentType == NubeContentType.NUBECOURSE){
            setTitle(title.isEmpty() ? "NubePlayer" : title);
        }
    }

    private void configureWebView() {
        // Scale 1 together with overview mode and a wide viewport makes the page fit the screen
        // width on load.
        mNubeView.setInitialScale(1);
        mNubeView.getSettings().setJavaScriptEnabled(true);
        mNubeView.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mNubeView.getSettings().setAppCacheEnabled(false);
        mNubeView.getSettings().setSaveFormData(false);
        mNubeView.getSettings().setAllowFileAccess(true);
        mNubeView.getSettings().setDomStorageEnabled(true);
        mNubeView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mNubeView.getSettings().setLoadWithOverviewMode(true);
        mNubeView.getSettings().setUseWideViewPort(true);
        mNubeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // With RENDERER_PRIORITY_BOUND and waivedWhenNotVisible set to true, the renderer's
        // priority is dropped while the WebView is hidden. This API exists only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNubeView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allow mixed content in compatibility mode
            mNubeView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Enable 3rd party cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(mNubeView, true);
        }

        mNubeView.setWebViewClient(new NubeWebViewClient(this));
        mNubeView.setWebChromeClient(chromeClient);
    }
    
    private void loadUrl(String uri) {
        mNubeView.loadUrl(uri);
    }

    @Override
    public void hideProgress() {
        // ProgressView callback that hides the bar which stays visible during player and course
        // loads.
        webProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean moveDatabaseFrom(Context context, String filename) {
        // Only delegates to the base class.
        return super.moveDatabaseFrom(context, filename);
    }
}
