/*
 * Callbacks that reader fragments use to reach their host: get the shared BookHolder, report
 * errors and loading messages, and switch between the reader, contents and notes screens or go to
 * a chapter or page.
 */
package velvitro.reader.reader.base.view;

import app.reader.book.BookHolder;
import app.reader.toc.ChapterInfo;

public interface ReaderViewCallbacks {
    void onReaderRefresh();

    BookHolder getBridge();

    void onErrorMessage(String message);

    void onPageSelected(ChapterInfo chapterInfo);

    void openToc();

    void hideReaderMenu();

    void onSelectionStart(int top, int bottom, boolean hasSelection);

    void setTitleText(String title);

    void openNotesAndBookmarks();

    void openPage(String url, String context);

    void refreshContainer();

    void showReaderView();

    void showLoadingMessage(String message);
}
