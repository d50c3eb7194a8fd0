/*
 * A callback-only contract: every method returns void, so the implementer reacts to each reader
 * event with the values passed and sends nothing back.
 */
package app.core.reader.session.presenter.contract;

import java.util.ArrayList;

import app.reader.toc.ChapterInfo;
import reader.session.model.PositionChange;

/**
 * Events of the EPUB page (Readium) reported to the reading session.
 */
public interface ReaderActions {

    void onReloadChapter();

    void onPageReady(boolean text);

    void onApplyStyle();

    void onChaptersLoaded(ArrayList<ChapterInfo> chapters);

    void onChapterInvalidated();

    void onToolbarVisibilityChanged(boolean visible);

    void onLinkOpened(String url);

    /**
     * The new place arrives both as strings (href, chapter id, CFI) and as ints (position, page
     * count, chapter size).
     */
    void onPageChanged(String href, String chapterId, String cfi, int position, int pageCount, int chapterSize);

    void onPositionReset();

    void onChapterHrefChanged(String href);

    void onLanguageDetected(String locale);

    void onScrollEnd();

    void onContentLoaded();

    void onBookmarkToggle();

    void onPositionChanged(PositionChange position);
}
