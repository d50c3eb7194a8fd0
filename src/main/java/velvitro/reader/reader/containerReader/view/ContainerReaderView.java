/*
 * Operations that the reading fragment's presenter offers over a WebView-based reader. They cover
 * its lifecycle (set up, pause, resume, destroy), page display and reloading, search, highlights
 * and selection, dictionary lookups, text-to-speech and styling. attachContainer connects the
 * presenter to both the host callbacks and the fragment contract.
 */
package velvitro.reader.reader.containerReader.view;

import android.view.GestureDetector;
import android.view.View;
import android.webkit.ValueCallback;

import app.annotation.dao.Annotation;
import app.reader.toc.ChapterInfo;
import app.reader.annotations.menu.listener.AnnotationActionListener;

import java.util.List;

import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;

public interface ContainerReaderView {
    void setHighlights(List<Annotation> list);
    void searchText(String query);
    void pauseWebView();
    void setupWebView();
    void refreshViewport();
    void lookupWord(String word, HighlightColor color);
    void setPageLocator(ChapterInfo chapterInfo);
    void showLookupResult(HighlightColor color, String result);
    AnnotationActionListener getPresenter();
    void closeReader();
    /**
     * Gives the presenter a way to report to the host activity and a separate way to report to the
     * reading fragment.
     */
    void attachContainer(ReaderViewCallbacks callbacks, ContainerReaderContract container);
    void updateLocation(String page, String section);
    void clearSelection();
    /**
     * The selected text arrives asynchronously as a string through the WebKit ValueCallback, not
     * as a return value.
     */
    void requestSelection(ValueCallback<String> callback);
    void destroyView();
    void pause();
    void stopPresenter();
    void resumeWebView();
    String formatProgress(int progress);
    void clearSearch();
    void dropFocus();
    void scrollToTts();
    void clearHighlights();
    void setTextZoom2(double zoom);
    void onViewportChanged();
    void showPage(String pageId, int offset);
    void suspendReading();
    void stopReading();
    void reloadPage();
    void clearPageCache();
    void refreshPage();
    void hideDictionary();
    void showSelection();
    void setSpeechRate(double rate);
    View getItemView();
    void setGestureDetector(GestureDetector detector);
    void setReadingTheme(ReaderStyle style);
    void forceRefresh();
    void showTtsElement();
}
