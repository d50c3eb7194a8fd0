package velvitro.reader.reader.readium.view.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import timber.log.Timber;

/**
 * Chrome client of the EPUB page: forwards the page's console output to the log.
 */
public class ReadiumWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Timber.tag(getClass().getName()).d("%s (%s:%d)", consoleMessage.message(),
                consoleMessage.sourceId(), consoleMessage.lineNumber());
        return true;
    }
}
