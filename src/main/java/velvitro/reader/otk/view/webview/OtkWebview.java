package velvitro.reader.otk.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView of the OTK web screens (help, information pages, external links). */
public class OtkWebview extends WebView {

    public OtkWebview(Context context) {
        super(context);
    }

    public OtkWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Goes back in the page history when there is one; false when there is none. */
    public boolean canNavigateBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void reloadContent() {
        reload();
    }

    public void clearNavigationHistory() {
        clearHistory();
    }

    /** True when a page is loaded, whose audio/video may be playing. */
    public boolean hasMedia() {
        return getUrl() != null;
    }

    /** Pauses the playing audio and video elements of the loaded page, marking them for resumeMedia. */
    public void stopMedia() {
        evaluateJavascript("document.querySelectorAll('audio,video').forEach(function(m){if(!m.paused){m.pause();m.dataset.resume='1';}});", null);
    }

    /** Plays again the elements that stopMedia paused. */
    public void resumeMedia() {
        evaluateJavascript("document.querySelectorAll('[data-resume]').forEach(function(m){delete m.dataset.resume;m.play();});", null);
    }
}
