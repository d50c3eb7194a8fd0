/*
 * Tracks each page load with a flag that is reset when a page starts. A main-frame error hides the
 * progress view and shows the error screen. A finish then shows the content only if no main-frame
 * error came first.
 */
package velvitro.reader.otk.view.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velvitro.reader.otk.view.OtkWebviewView;

/** Shows the progress view while a page loads and tells the OTK view when the content or an error is ready. */
public class LoadingWebViewClient extends WebViewClient {

    private final OtkWebviewView view;
    private final View progressView;
    /**
     * Set by a main-frame error and reset on the next page start.
     */
    private boolean mainFrameFailed;

    public LoadingWebViewClient(OtkWebviewView view, View progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        mainFrameFailed = false;
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        progressView.setVisibility(View.GONE);
        // A page that finishes after a main-frame error keeps showing the error view.
        if (!mainFrameFailed) {
            view.showContent();
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Errors of images, scripts and other subresources are ignored.
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            progressView.setVisibility(View.GONE);
            view.showError(true);
        }
    }
}
