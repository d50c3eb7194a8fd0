/*
 * Serves the reader's book resources through the presenter and sends external links to other apps.
 * Every intercepted request first asks the presenter to open the URL and blocks the loading thread
 * until the presenter stops loading. URLs containing the app's package name are then answered with
 * the presenter's chapter stream; others fall through to WebView's default loading. Links with a
 * host, unless they contain android_asset, open through an ACTION_VIEW intent.
 */
package velvitro.reader.reader.readium.view.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import reader.session.ReaderPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;

import velvitro.reader.base.view.App;

public class ReadiumWebViewClient extends WebViewClient {
    private final ReaderPresenter presenter;


    ReadiumWebViewClient(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    private WebResourceResponse buildResponse(WebView view, String url) {
        // The MIME type is guessed from the URL's file name and may be null; the encoding is
        // always UTF-8.
        WebResourceResponse response = new WebResourceResponse(URLConnection.getFileNameMap().getContentTypeFor(url), "UTF-8", presenter.openChapterStream(url));
        return response;
    }

    // Blocks the loading thread until the presenter has the resource ready
    private void loadUrlAndWait(String url) {
        presenter.openFileUrl(url);
        // Polls every 500 ms with no timeout, and returns only once the presenter reports it is no
        // longer loading. WebView calls shouldInterceptRequest off the UI thread, so this sleep
        // stalls resource loading, not the UI.
        while (presenter.isLoading()) {
            SystemClock.sleep(500);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String uri) {
        Uri currentUri = Uri.parse(uri);
        // URIs without a host, such as file paths, stay in the WebView, and so do any containing
        // android_asset.
        if (currentUri.getHost() != null && !uri.contains("android_asset")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            App.getCurrentActivity().startActivity(intent);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, uri);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every request waits on the presenter, even ones that then fall through to the
            // default loading.
            loadUrlAndWait(request.getUrl().toString());
            try {
                // Percent-encoded characters in the URL are decoded before it is handed to the
                // presenter. If decoding fails, the raw URL is used instead.
                if (request.getUrl().toString().contains(App.getCurrentActivity().getPackageName()))
                    return buildResponse(view, URLDecoder.decode(request.getUrl().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                return buildResponse(view, request.getUrl().toString());
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The older string overload does the same work without decoding the URL.
        loadUrlAndWait(url);
        if (url.contains(App.getCurrentActivity().getPackageName())) {
            return buildResponse(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }
}
