/*
 * Page script calls each method on the WebView's bridge thread, not the UI thread. post queues the
 * call on the main Looper, and the queued actions run in the order the script made its calls. The
 * two JSON callbacks parse with Gson on the bridge thread before posting and pass an empty list
 * instead of null. After construction, no state changes beyond the shared Handler and Gson.
 */
package core.feature.book.reader.session.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.reader.toc.ChapterInfo;
import reader.session.ReaderPresenter;
import reader.session.model.Highlight;
import reader.session.model.PositionChange;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;

/**
 * JavaScript bridge of the EPUB page, registered as {@code window.Android}: the reader page
 * (Readium) calls these methods and they are handed to the reading session on the main thread.
 */
public class ReaderActions {

    private final ReaderPresenter presenter;
    /**
     * Bound to the main Looper so that presenter calls, which may touch views, never run on the
     * bridge thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * One Gson instance is reused by both JSON callbacks.
     */
    private final Gson gson = new Gson();

    public ReaderActions(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Adds the action to the end of the main message queue and returns at once. The script is not
     * blocked, and no result goes back to it.
     */
    private void post(Runnable action) {
        mainThread.post(action);
    }

    /** A highlight was clicked: its id and its position (CFI). */
    @JavascriptInterface
    public void eventOnclickSelectionHighlight(String highlightId, String position) {
        post(() -> presenter.onAnnotationSelected(highlightId, position));
    }

    @JavascriptInterface
    public void onPaginationChanged(String href, String chapterId, String cfi, int page, int pageCount, int chapterSize) {
        post(() -> presenter.onPageChanged(href, chapterId, cfi, page, pageCount, chapterSize));
    }

    @JavascriptInterface
    public void onPositionChanged(int index, int position, float startOffset, float endOffset, float currentOffset) {
        // The five numbers are packed into a PositionChange on the bridge thread, and
        // PositionChange has no setters, so the posted action carries a fixed snapshot.
        post(() -> presenter.onPositionChanged(new PositionChange(index, position, startOffset, endOffset, currentOffset)));
    }

    @JavascriptInterface
    public void onPositionReset() {
        post(presenter::onPositionReset);
    }

    @JavascriptInterface
    public void onChapterHrefChanged(String href) {
        post(() -> presenter.onChapterHrefChanged(href));
    }

    /** The spine items of the book, as a JSON array of chapter entries. */
    @JavascriptInterface
    public void onChaptersLoaded(String chaptersJson) {
        // The anonymous TypeToken subclass keeps the ArrayList<ChapterInfo> type at runtime, so
        // Gson builds ChapterInfo objects. fromJson returns null for null or empty input and
        // throws JsonSyntaxException for malformed JSON, in which case nothing is posted.
        ArrayList<ChapterInfo> chapters = gson.fromJson(chaptersJson, new TypeToken<ArrayList<ChapterInfo>>() {
        }.getType());
        // Null is replaced by an empty list so the presenter always receives a list; the script
        // sending "null" yields no chapters.
        post(() -> presenter.onChaptersLoaded(chapters == null ? new ArrayList<>() : chapters));
    }

    /** The readable texts of the page (for the TTS player), as a JSON array. */
    @JavascriptInterface
    public void onReaderElements(String elementsJson) {
        // Parsed like the chapters. Fields missing from an element keep Highlight's initial
        // values, such as empty text, startOffset -1 and readable true.
        List<Highlight> elements = gson.fromJson(elementsJson, new TypeToken<List<Highlight>>() {
        }.getType());
        post(() -> presenter.onHighlightsLoaded(elements == null ? new ArrayList<>() : elements));
    }

    @JavascriptInterface
    public void onContentLoaded() {
        post(presenter::onContentLoaded);
    }

    @JavascriptInterface
    public void onPageReady(boolean hasText) {
        post(() -> presenter.onPageReady(hasText));
    }

    @JavascriptInterface
    public void onReloadChapter() {
        post(presenter::onReloadChapter);
    }

    @JavascriptInterface
    public void onChapterInvalidated() {
        post(presenter::onChapterInvalidated);
    }

    @JavascriptInterface
    public void onApplyStyle() {
        post(presenter::onApplyStyle);
    }

    @JavascriptInterface
    public void onLanguageDetected(String locale) {
        post(() -> presenter.onLanguageDetected(locale));
    }

    @JavascriptInterface
    public void onLinkOpened(String url) {
        post(() -> presenter.onLinkOpened(url));
    }

    @JavascriptInterface
    public void onScrollEnd() {
        post(presenter::onScrollEnd);
    }

    @JavascriptInterface
    public void onToolbarVisibilityChanged(boolean visible) {
        post(() -> presenter.onToolbarVisibilityChanged(visible));
    }

    @JavascriptInterface
    public void onBookmarkToggle() {
        post(presenter::onBookmarkToggle);
    }

    @JavascriptInterface
    public void onTextSelected(String text) {
        post(() -> presenter.onTextSelected(text));
    }

    @JavascriptInterface
    public void onSelectionChanged(boolean active) {
        post(() -> presenter.onSelectionChanged(active));
    }

    @JavascriptInterface
    public void onHighlightColorChosen(String highlightType) {
        // The code string is converted inside the lambda, so fromCode runs on the main thread.
        post(() -> presenter.onHighlightColorChosen(HighlightColor.fromCode(highlightType)));
    }
}
