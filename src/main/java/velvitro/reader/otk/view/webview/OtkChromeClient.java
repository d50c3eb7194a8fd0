/*
 * Mirrors the page's 0 to 100 load progress on a horizontal bar, shown only while loading.
 */
package velvitro.reader.otk.view.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** Moves the horizontal progress bar with the page's load progress. */
public class OtkChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    public OtkChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressBar.setProgress(newProgress);
        // Hidden once progress reaches 100 and shown again when a new load reports less.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
