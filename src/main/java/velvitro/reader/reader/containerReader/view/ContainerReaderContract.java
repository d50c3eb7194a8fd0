/*
 * The interface through which the reader's content layer talks to the reading fragment. It
 * delivers loading progress, annotations, page and position changes, selection, bookmark and
 * text-to-speech events, and it reads back the view mode, the content source, the touch event and
 * the listeners. The nested interfaces split out page navigation, reading options and the results
 * of selected-text lookups.
 */
package velvitro.reader.reader.containerReader.view;

import android.content.Context;
import android.view.MotionEvent;

import app.annotation.dao.Annotation;
import app.reader.book.format.ContentSource;
import reader.session.model.Highlight;
import reader.session.model.PositionChange;

import java.util.List;

import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.reader.navigationBar.view.settings.ViewMode;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;
import velvitro.reader.reader.selectedText.model.network.b.WikiResponse;

public interface ContainerReaderContract {
    Context getContext();

    void setLanguage(String language);

    void onLoadingProgress(int progress);

    void setAnnotations(List<Annotation> annotations);

    void showLoadError(String message);

    void onProgressUpdate(PositionChange changes, boolean fromUser);

    void onPageChanged(int pos, int count, int pos2);

    void onNavigationAction(String data, HighlightColor hColor, String navigationType);

    void onAnnotationSaved(String annotationText, String s1);

    void onReaderReady();

    void onNavigationItemSelected(HighlightColor hColor, int pos, int pos2);

    void onTtsItemSelected(Theme theme);

    void onNavigationVisibility(boolean visible);

    void hideBookmarkMenu();

    void onNext();

    void onReaderScrolled();

    void onScrollTo(double data);

    /**
     * ReaderViewActivity calls this with a page URL and search text when a page is opened from
     * elsewhere, after calling prepareReader.
     */
    void onAnnotationEdit(String data, String navigationType);

    ViewMode getViewMode();

    /**
     * ReaderViewActivity calls this right before onAnnotationEdit when it opens a page.
     */
    void prepareReader();

    void onNavigationNote(HighlightColor hColor, String s);

    void onBackPressed();

    void onContentTap();

    SelectedTextListener getDialogListener();

    void onSwipeBack();

    void hideMenu();

    void onTtsShown();

    void onTtsToggle();

    void onBookmarkTap();

    void onBookmarkAdded();

    void onSelectionToggle(boolean visible);

    void onReaderClose();

    ContentSource getReaderSettings();

    void onChapterSelected(String s);

    void onSearchResult(String query, int index);

    void setTtsItems(List<Highlight> list);

    MotionEvent getTouchEvent();

    ReadingOptionsListener getNavigationListener();

    void setReaderTheme2(ReaderStyle readerTheme);

    void showNetworkError(String data);

    /**
     * The host activity shows non-empty loading messages here, always on the UI thread.
     */
    void showSnackbar(String value);
    /**
     * Before opening the book, ReaderViewActivity checks whether this is a
     * ReadiumContainerItemView, which selects how the book is opened.
     */
    ContainerReaderView getPresenter();

    interface PageNavigationListener {
        void onSwipeForward();

        void onNavigationDetached();

        void onNavigationPaused();
    }

    /**
     * Callbacks for moving between pages, scroll progress, enabling navigation, text-to-speech
     * requests and media toggling.
     */
    interface ReadingOptionsListener {
        void onNextPage();

        void onPreviousPage();

        void onScrollProgress(double data);

        void onLastPage();

        void setNavigationEnabled(boolean enabled);

        void onTtsRequested();

        void onMediaToggle(boolean open);
    }

    /**
     * Receives lookup results for selected text: a TranslateResponse for a single word, and a
     * WikiResponse for a definition or a translation.
     */
    interface SelectedTextListener {
        void hideSelectedText();

        void showSelectedWord(TranslateResponse response);

        void clearSelection();

        void showSelectedDefinition(WikiResponse response);

        void showSelectedTranslation(WikiResponse response);

        void clearSelectedWord();
    }
}
