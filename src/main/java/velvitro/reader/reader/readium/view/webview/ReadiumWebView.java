/*
 * Wraps a WebView that hosts the ReadiumSDK reader page and drives it by building JavaScript
 * snippets, wrapping each in an immediately invoked function and evaluating it, mostly through
 * post so it runs on the UI thread after work already queued. The presenter must be set first,
 * since it backs the web view client and the object exposed to page scripts as Android. Opening
 * content raises a shared refresh flag that makes the next createHighlights call remove and re-add
 * each highlight. A page bitmap is checked against the view size on each layout and is repainted
 * alongside each onDraw.
 */
package velvitro.reader.reader.readium.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import es.velvitro.vodafone.R;

import reader.session.ReaderPresenter;
import core.feature.book.reader.session.bridge.ReaderActions;

import java.util.List;

import app.annotation.dao.Annotation;
import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.LollipopFixedWebView;

import timber.log.Timber;

public class ReadiumWebView extends LollipopFixedWebView {
    /**
     * Decides whether touches reach the WebView at all; see onTouchEvent.
     */
    private GestureDetector gestureDetector;
    private ReaderPresenter presenter;
    /**
     * Set on the first play request and never cleared here, so every later request toggles instead
     * of starting again.
     */
    private boolean mediaOverlayStarted = false;
    /**
     * Starts true so the first highlight pass removes before adding; each open method sets it, and
     * createHighlights clears it.
     */
    private boolean forceRefreshPage = true;
    /**
     * Last applied theme; setReadingTheme compares the new theme against it so that only changed
     * settings are sent.
     */
    private ReaderStyle readingTheme;

    /**
     * Canvas bound to pageBitmap; while it is non-null, every onDraw also paints into it, keeping
     * the bitmap a copy of the current page.
     */
    private Canvas pageCanvas;
    private Bitmap pageBitmap;
    private Bitmap overlayBitmap;

    public ReadiumWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor, so settings and the layout listener exist before anything is
        // loaded.
        configureWebView();
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * Each call creates fresh clients and registers the JavaScript bridge under the name Android,
     * which injected code such as the highlight click listener calls; objects added this way
     * become visible to the page after the next load.
     */
    public void setPresenter(ReaderPresenter presenter) {
        this.presenter = presenter;
        ReadiumWebViewClient webViewClient = new ReadiumWebViewClient(presenter);
        ReadiumWebChromeClient webChromeClient = new ReadiumWebChromeClient();
        ReaderActions readerActions = new ReaderActions(presenter);
        addJavascriptInterface(readerActions, "Android");
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }

    public void setReadingTheme(ReaderStyle readingTheme) {
        // Collects only the statements whose value differs from the previous theme; each ends with
        // " ; " so they can be joined inside one function body. With no previous theme,
        // background, column width, font size and spread are all included.
        StringBuilder script = new StringBuilder();

        if (!readingTheme.equals(this.readingTheme)) {
            // The theme JSON is embedded in a single-quoted JavaScript string passed to JSON.parse
            // and applied to the listed text elements.
            script.append(String.format("ReadiumSDK.reader.setBookStyles(JSON.parse('[{\"selection\": \"p, span, h1, h2, h3, h4, h5, h6, li, blockquote, td, pre\", \"declarations\": %s}]'));  ", readingTheme.toJson()));
            script.append(" ; ");
        }
        if (this.readingTheme == null || !readingTheme.getBackgroundColor().equals(this.readingTheme.getBackgroundColor())) {
            script.append(String.format("window.document.getElementById(\"app-container\").style.background = \"%s\"", readingTheme.getBackgroundColor()));
            script.append(" ; ");
        }
        if (this.readingTheme == null || !readingTheme.getFontFamilyOption().equals(this.readingTheme.getFontFamilyOption())) {
            // The column width is the frame's client width minus the quoted option value, which
            // JavaScript converts to a number when subtracting, e.g. 800 - "40" gives 760.
            script.append(String.format("var ancho = document.getElementById('epub-reader-frame').clientWidth; ReadiumSDK.reader.updateSettings({ columnMaxWidth: ancho - \"%s\" })", readingTheme.getFontFamilyOption()));
            script.append(" ; ");
        }
        if (this.readingTheme == null || readingTheme.getFontSize() != this.readingTheme.getFontSize()) {
            script.append(String.format("ReadiumSDK.reader.updateSettings({ fontSize : \"%s\" })", readingTheme.getFontSize()));
            script.append(" ; ");
        }
        if (this.readingTheme == null || !readingTheme.getTitleColor().equals(this.readingTheme.getTitleColor())) {
            script.append(String.format("ReadiumSDK.reader.updateSettings({ syntheticSpread : \"%s\" })", readingTheme.getTitleColor()));
            script.append(" ; ");
        }
        // Stored before the posted script runs, so a quick second call compares against this theme
        // even if the first script has not executed yet.
        this.readingTheme = readingTheme;
        // If nothing changed, no script is posted.
        if (!script.toString().isEmpty()) {
            post(() -> runStyleScript(script));
        } else {
            String logTag = "wrong setReadingTheme " + " " + readingTheme.toString();
        }
    }

    public void setmForceRefreshPage(boolean forceRefreshPage) {
        this.forceRefreshPage = forceRefreshPage;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // The caller's callback is not used; it is replaced by one that adds no menu items and
        // ignores clicks. Returns null when the view has no parent.
        ViewParent parent = getParent();
        if (parent == null) {
            return null;
        }
        return parent.startActionModeForChild(this, new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     *
     * WEBVIEW PUBLIC METHODS
     * THIS METHOD RUN SCRIPTS THAT CALL READIUMJS METHODS
     */

    /**
     * Scroll to the next page.
     */
    public void scrollToNextPage(boolean hasReadiumNavigation) {
        // Posting defers the script to the UI thread's queue, after pending layout and earlier
        // posted scripts.
        post(this::runScrollToNextPageScript);
    }

    /**
     *
     * Scroll to the previous page.
     */
    public void scrollToPreviousPage(boolean hasReadiumNavigation) {
        post(this::runScrollToPreviousPageScript);
    }

    /**
     * Refresh the current page.
     */
    public void reloadPage() {
        reload();
    }

    /**
     * Go to the next media overlay segment
     */
    public void goToNextMediaOverlay() {
        post(this::runNextMediaOverlayScript);
    }

    /**
     * Go to the previous media overlay segment
     */
    public void goToPreviousMediaOverlay() {
        post(this::runPreviousMediaOverlayScript);
    }

    /**
     * Set the media overlay playback rate
     */
    public void setMediaOverlayRate(double playbackRate) {
        post(() -> runUpdateMediaOverlayRateScript(playbackRate));
    }

    /**
     * Start or toggle the media overlay when the presenter allows it
     */
    public void startMediaOverlayIfReady() {
        // Starts or toggles the overlay only while the presenter reports an active selection;
        // otherwise does nothing. presenter is dereferenced directly, so setPresenter must have
        // been called.
        if (presenter.isSelectionActive())
            playOrToggleMediaOverlay();
    }

    /**
     * Start the media overlay if is not already started, otherwise toggle it
     */
    private void playOrToggleMediaOverlay() {
        // The first call plays; every later call sends toggle, e.g. three calls give play, toggle,
        // toggle.
        if (!mediaOverlayStarted) {
            mediaOverlayStarted = true;
            post(this::runPlayMediaOverlayScript);

        } else {
            post(this::runToggleMediaOverlayScript);
        }
    }

    /**
     * Pause the media overlay
     */
    public void pauseMediaOverlay() {
        post(this::runPauseMediaOverlayScript);
    }

    /**
     * Register onclick for highlight annotation
     */
    public void registerHighlightClickListener() {
        post(this::injectHighlightClickListener);
    }

    /**
     * Open the provided contentUrl
     *
     * @param contentUrl the content url
     */
    public void openContentUrl(String contentUrl) {
        // Raising the flag makes the next createHighlights remove each highlight before adding it
        // again on the newly opened content.
        forceRefreshPage = true;
        String contextUrlScript = String.format("ReadiumSDK.reader.openContentUrl(\"%s\");", contentUrl);
        post(() -> runOpenContentUrlScript(contextUrlScript));
    }

    /**
     * Open the content pointed by the href and the page
     *
     * @param href the spine item url
     * @param page the pagination page
     */
    public void openSpineItemPage(String href, int page) {
        forceRefreshPage = true;
        // The page number is formatted as a string, e.g. href ch1.xhtml and page 3 give
        // openSpineItemPage("ch1.xhtml","3","").
        String scriptOpenSpineItemPage = String.format("ReadiumSDK.reader.openSpineItemPage(\"%s\",\"%s\",\"\")", href, page);
        post(() -> runSpineItemPageScript(scriptOpenSpineItemPage));
    }

    /**
     * Load the specified spine item element
     *
     * @param idRef  the spine item href
     * @param elmCfi the element cfi
     */
    public void openSpineItemElementCfi(String idRef, String elmCfi) {
        forceRefreshPage = true;
        String scriptOpenSpineItemElement = String.format("ReadiumSDK.reader.openSpineItemElementCfi(\"%s\", \"%s\");", idRef, elmCfi);
        post(() -> runSpineItemElementScript(scriptOpenSpineItemElement));
    }

    /**
     * * Add highlight in selected text
     *
     * @param highlightStyle highlight style
     */
    public void addSelectionHighlight(HighlightColor highlightStyle, ValueCallback<String> cb) {
        // Picks a random id up to 1000000, highlights the current selection with the color's type
        // name and returns the new highlight, which evaluateJavascript hands to cb serialized as
        // JSON. Unlike most methods here it is not posted, so it must be called on the UI thread.
        String script = String.format("var id = Math.ceil ( Math.random() * 1000000 ); ReadiumSDK.reader.plugins.highlights.addSelectionHighlight((id),\"%s\"); console.log(id);  return ReadiumSDK.reader.plugins.highlights.getHighlight(id)", highlightStyle.getHighlightType());
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", script), cb);
    }

    /**
     * This method removes the highlights and applies them again
     *
     * @param highlightEntries list of highlights to remove and apply again
     */
    public void reapplyHighlights(List<Annotation> highlightEntries) {
        // Clearing runs first and the re-adding starts from its callback, so the clearing script
        // cannot remove the new highlights.
        post(() -> removeHighlightsAndReapply(highlightEntries));
    }

    /**
     * Add the given highlights to the page; after a page change each one is removed first.
     *
     * @param highlightsEntries list of entries to highlight
     */
    public void createHighlights(List<Annotation> highlightsEntries) {

        // On a fresh page each entry's highlight is removed by id and re-added from the removal
        // callback; otherwise it is added directly. With an empty list only the flag is cleared.
        for (Annotation entry : highlightsEntries) {
            if (forceRefreshPage) {
                removeHighlightAndGet(String.valueOf(entry.getId()), result -> createHighlightFromResult(entry, result));
            } else {
                addHighlightToPage(entry.getAnnotationType(), entry.getEpubCfi(), entry.getId(), HighlightColor.fromValue(entry.getColor()));
            }
        }
        // Cleared right after queuing, before the posted removals complete, so a second call
        // before the next navigation adds directly.
        forceRefreshPage = false;
    }

    public void removeHighlightAndGet(String cfi, ValueCallback<String> cb) {
        // The argument is used as a highlight id (createHighlights passes the annotation id); the
        // highlight is read before removal so cb receives it as JSON.
        String script = String.format("var annotation = ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\");  ReadiumSDK.reader.plugins.highlights.removeHighlight(\"%s\"); return annotation;", cfi, cfi);
        post(() -> evaluateScriptWithCallback(script, cb));
    }

    public void updateHighlightAnnotation(String cfi, HighlightColor highlightEntry, ValueCallback<String> cb) {
        // Changes the color type of an existing highlight and passes its updated state to cb.
        String script = String.format("ReadiumSDK.reader.plugins.highlights.updateAnnotation(\"%s\",\"%s\") ;  return ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\")", cfi, highlightEntry.getHighlightType(), cfi);
        post(() -> runPostedScriptWithCallback(script, cb));
    }

    public void enableZoomControls() {
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }

    public void resetWebView() {
        // Needs a current activity from App. The rest pauses the overlay, drops history, child
        // views and cache, and replaces the book with a blank page.
        setBackgroundColor(App.getCurrentActivity().getResources().getColor(R.color.color_02));
        pauseMediaOverlay();
        clearHistory();
        removeAllViews();
        clearCache(true);
        loadUrl("about:blank");
        destroyDrawingCache();
    }

    public void disableScrollSelection() {
        post(this::injectDisableScrollSelectionCss);
    }

    public void enableScrollSelection() {
        post(this::injectEnableScrollSelectionCss);
    }

    private void configureWebView() {
        // JavaScript is required by every reader script here; file access lets the page load local
        // book content, while universal access from file URLs stays off.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(AppUtils.getUserAgent());
        getSettings().setAllowFileAccess(true);
        getSettings().setDomStorageEnabled(false);
        getSettings().setGeolocationEnabled(true);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setAllowFileAccessFromFileURLs(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setLoadWithOverviewMode(true);
        // No-cache mode makes each load fetch content again rather than reuse cached copies.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setAppCacheEnabled(false);

        // Hardware layer with the drawing cache enabled; resetWebView destroys that cache again.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.setDrawingCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // On each layout pass the page bitmap is checked against the new size and rebuilt when it
        // no longer matches.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this::invalidatePageBitmap);
    }

    public void updateColumnMaxWidth() {
        // Falls back to the medium margin value when there is no theme or option.
        String defaultValue = MarginSize.M_MEDIUM.getDisplayValue();
        if (readingTheme != null && readingTheme.getFontFamilyOption() != null) {
            defaultValue = readingTheme.getFontFamilyOption();
        }
        String scriptUpdateColumnMaxWith = String.format("var ancho = document.getElementById('epub-reader-frame').clientWidth; ReadiumSDK.reader.updateSettings({ columnMaxWidth: ancho - \"%s\" })", defaultValue);
        // Runs 500 ms later instead of at the next post.
        postDelayed(() -> runDelayedScript(scriptUpdateColumnMaxWith), 500);

    }

    public void getSelectedText(ValueCallback<String> callback) {
        // Reads the selection inside the content iframe; the callback receives it as a JSON-quoted
        // string. Not posted, so call it on the UI thread.
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "return window.document.getElementById(\"epubContentIframe\").contentWindow.document.getSelection().toString()"), callback);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a gesture detector no event is consumed and the WebView's own handling is
        // skipped; with one, the WebView handles the event only when the detector does not consume
        // it.
        return gestureDetector != null && (gestureDetector.onTouchEvent(event) || super.onTouchEvent(event));
    }

    public void releasePreviousBitmap() {
        recycleOverlayBitmap(true);
    }

    public Bitmap getCurrentPageBitmap() {
        // Created once, on the first call after the view has a size, by drawing the current
        // content into a new view-sized bitmap; later calls return that bitmap, which onDraw keeps
        // repainting.
        if (getWidth() != 0 && getHeight() != 0 && pageBitmap == null) {
            pageBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            pageCanvas = new Canvas(pageBitmap);
            super.onDraw(pageCanvas);
        }
        if (pageBitmap == null) {
            //view not measured yet
            return Bitmap.createBitmap(App.getScreenWidth(), App.getScreenHeight(), Bitmap.Config.ARGB_8888);
        }
        return pageBitmap;
    }

    public void getTTSElementVisible() {
        // The script's return value is ignored.
        post(this::notifyReaderElements2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Draws to the screen, then repeats the draw into the page canvas so the kept bitmap
        // tracks what is shown.
        super.onDraw(canvas);
        if (pageCanvas != null)
            super.onDraw(pageCanvas);
    }

    /**
     * JAVASCRIPT SCRIPTS CALLS
     */

    private void runPreviousMediaOverlayScript() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "ReadiumSDK.reader.previousMediaOverlay()"), null);
    }

    private void runNextMediaOverlayScript() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "ReadiumSDK.reader.nextMediaOverlay()"), null);
    }

    private void runScrollToNextPageScript() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "scrollToNextPage()"), value -> {
        });
    }

    private void runScrollToPreviousPageScript() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "scrollToPrevPage()"), value -> {
        });
    }

    private void runDelayedScript(String delayedScript) {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", delayedScript), value -> {
        });
    }

    private void runPlayMediaOverlayScript() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "ReadiumSDK.reader.playMediaOverlay();"), null);
    }

    private void runPauseMediaOverlayScript() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "ReadiumSDK.reader.pauseMediaOverlay();"), null);
    }

    private void runToggleMediaOverlayScript() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "ReadiumSDK.reader.toggleMediaOverlay()"), null);
    }

    private void runUpdateMediaOverlayRateScript(double playbackRate) {
        // The rate is formatted with %s, e.g. 1.5 becomes "1.5"; the callback only logs it.
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", String.format("ReadiumSDK.reader.updateSettings({ mediaOverlaysRate : \"%s\" })", playbackRate)), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Timber.tag(getClass().getName()).d("notifyRateSpeedChanged " + playbackRate);
            }
        });
    }

    private void injectHighlightClickListener() {
        // Earlier listeners are dropped first, so repeated calls leave one click handler; on click
        // it passes the handler's fourth and third arguments to the Android bridge.
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "ReadiumSDK.reader.plugins.highlights.removeAllListeners(); ReadiumSDK.reader.plugins.highlights.on(\"annotationClicked\", function(e,t,n,r) { console.debug(\"ANNOTATION CLICK BOOKAPP\");Android.eventOnclickSelectionHighlight(r, n);});"), null);
    }

    private void removeHighlightsAndReapply(List<Annotation> highlightEntries) {
        // Clears all three color types; the callback then runs createHighlights with the original
        // list.
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-yellow\") ; ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-green\") ; ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-blue\")"), value -> reapplyHighlightsCallback(highlightEntries, value));
    }

    private void injectDisableScrollSelectionCss() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "disableScrollSelectionCSS()"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Timber.tag(getClass().getName()).d("disable scroll selection CSS");
            }
        });
    }

    private void injectEnableScrollSelectionCss() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "enableScrollSelectionCSS()"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Timber.tag(getClass().getName()).d("enable scroll selection CSS");
            }
        });
    }

    private void runOpenContentUrlScript(String script) {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", script), null);
    }

    private void runSpineItemPageScript(String script) {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", script), null);
    }

    private void runSpineItemElementScript(String script) {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", script), null);
    }

    private void runStyleScript(StringBuilder script) {
        // Concatenation keeps any percent sign in the style script literal instead of reading it
        // as a format specifier.
        evaluateJavascript("javascript:(function(){" + script.toString() + "})()", null);
    }

    private void runPostedScriptWithCallback(String script, ValueCallback<String> callback) {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", script), callback);
    }

    private void evaluateScriptWithCallback(String script, ValueCallback<String> callback) {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", script), callback);
    }

    private void notifyReaderElements2() {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", "notifyReaderElements()"), value -> {
        });
    }

    private void runScript(String script) {
        evaluateJavascript(String.format("javascript:(function(){ %s  })()", script), value -> {

        });
    }

    private void addHighlightToPage(String annontationType, String epubCfi, String idAnnotation, HighlightColor style) {
        String rawId = "setCreateHighlight: " + annontationType + " ; " + epubCfi + " ; " + idAnnotation + " ; " + style.getHighlightType();
        // Adds the highlight with the given type, CFI, id and color, then returns it; runScript
        // discards that result.
        String script = String.format("ReadiumSDK.reader.plugins.highlights.addHighlight(\"%s\", \"%s\", \"%s\" , \"%s\"); return ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\") ", annontationType, epubCfi, idAnnotation, style.getHighlightType(), idAnnotation);
        post(() -> runScript(script));

    }

    private void createHighlightFromResult(Annotation entry, String result) {
        // The removal result is not used; the entry's own fields rebuild the highlight.
        addHighlightToPage(entry.getAnnotationType(), entry.getEpubCfi(), entry.getId(), HighlightColor.fromValue(entry.getColor()));
    }

    private void reapplyHighlightsCallback(List<Annotation> highlightEntries, String result) {
        createHighlights(highlightEntries);
    }


    private void recycleOverlayBitmap(boolean force) {

        //release old bitmap
        if (overlayBitmap != null && overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        overlayBitmap = null;
    }

    private void invalidatePageBitmap() {
        // A bitmap matching the current size is kept; in every other case, including no bitmap
        // yet, it is dropped and a new one is attempted, which succeeds only once the view has a
        // nonzero size.
        if (pageBitmap != null && (pageBitmap.getWidth() == getWidth() && pageBitmap.getHeight() == getHeight())) {
            //The bitmap still fits the view, nothing to redraw.
            return;
        } else {
            //Otherwise get rid of the old one and redraw.
            if (pageBitmap != null) {
                if (pageBitmap.isRecycled()) {
                    pageBitmap.recycle();
                }
            }
            pageBitmap = null;
            getCurrentPageBitmap();
        }
    }
}
