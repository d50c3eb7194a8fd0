package velvitro.reader.nubePlayer.view.webclient;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velvitro.reader.nubePlayer.view.ProgressView;

/**
 * Keeps the web player's navigation inside the WebView and hides the loading indicator once a page has loaded.
 */
public class NubeWebViewClient extends WebViewClient {

    private final ProgressView view;

    public NubeWebViewClient(ProgressView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        view.hideProgress();
    }
}
