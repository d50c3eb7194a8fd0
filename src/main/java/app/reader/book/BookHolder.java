/*
 * Holds the state of the open book: its library id, the file path loaded and the ContentSource
 * that reads the book's files. open stores the id and then loads the book, which looks the book up
 * in MediaDownloadManager, creates a ZipBookSource or HtmlBookSource and opens the file. Most
 * other methods read from that source and so need open to have run first. Chapter lookups search
 * the library's saved resource items before the source's chapter list, and a chapter with no local
 * file is downloaded and handed back to the source.
 */
package app.reader.book;

import app.book.data.BookChapter;
import app.book.data.BookDetails;
import app.book.data.ReadingBook;
import app.download.DownloadCallback;
import app.download.MediaDownloadManager;
import app.reader.book.format.ContentSource;
import app.reader.book.format.HtmlBookSource;
import app.reader.book.format.ZipBookSource;
import app.reader.toc.ChapterInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.utils.Analytics;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.ConfigManager;
import velvitro.reader.utils.StringMatcher;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.download.DownloadProgress;

public class BookHolder {

    private final ReaderViewCallbacks readerView;
    private final MediaDownloadManager library;

    /**
     * Empty means no book is open: close resets it to empty and isEditable checks for that.
     */
    private String bookPath = "";
    private String loadedPath;
    private boolean useDefaultFormat;

    /**
     * Created on the first load and reused by later loads, even if the format flag changes.
     */
    private ContentSource source;

    public BookHolder(ReaderViewCallbacks readerBridge) {
        this.readerView = readerBridge;

        library = new MediaDownloadManager();
    }

    /**
     * Gives the last reading position's href, or its content CFI when the href is empty. Returns
     * null when the book, its last reading position or that href is missing.
     */
    private String getSourceName() {
        String path = null;

        if (bookPath != null) {

            ReadingBook item = library.findItemById(bookPath);

            if (item != null && item.getLastReading() != null && item.getLastReading().getHRef() != null) {
                path = !item.getLastReading().getHRef().isEmpty() ?
                        item.getLastReading().getHRef() :
                        item.getLastReading().getContentCfi();
            }
        }
        return path;
    }

    private ContentSource getOrCreateFormat(ReadingBook libraryItem, boolean useDefaultFormat) {
        if (source == null) {
            // With the default format the zip reader is used, told whether the book is EPUB or
            // HTML; otherwise the HTML reader is used, told whether it is HTML. Only the first
            // call decides.
            source = useDefaultFormat ? new ZipBookSource(readerView, libraryItem.getFormatInfo().isEpub() || libraryItem.getFormatInfo().isHtml()) :
                    new HtmlBookSource(readerView, libraryItem.getFormatInfo().isHtml());
        }
        return source;
    }

    private void loadBook(String filePath, boolean useDefaultFormat) {
        CrashReporter.setBookTitle(readerView.getBridge().getTitle());
        ReadingBook libraryItem = library.findItemById(bookPath);

        // A book that is missing from the library or has no format info gets an empty error
        // message and nothing is loaded.
        if (libraryItem == null || libraryItem.getFormatInfo() == null) {
            readerView.onErrorMessage("");
            return;
        }

        CrashReporter.logError("LoadBook Format ", libraryItem.getFormatInfo().toString());

        loadedPath = filePath;

        readerView.setTitleText(getTitle());

        source = getOrCreateFormat(libraryItem, useDefaultFormat);

        if (getSourceName() != null)
            readerView.showLoadingMessage(getSourceName());

        // The reader menu is hidden only when the source reports a successful open.
        if (source.open(filePath))
            readerView.hideReaderMenu();
    }

    public String getTitle() {
        ReadingBook libraryItem = library.findItemById(bookPath);

        // The display name wins unless it is empty, in which case the bookmark's book title is
        // used. Returns an empty string when the book is not in the library.
        return libraryItem != null ?
                libraryItem.getDisplayName().isEmpty() ?
                        libraryItem.getBookmark().getBookInfo().getTitle() : libraryItem.getDisplayName()
                : "";
    }

    public BookDetails getBookInfo() {
        return library.getItem(bookPath);
    }

    public String getDescription() {
        ReadingBook libraryItem = library.findItemById(bookPath);

        // Returns the item's remote id, or an empty string when the book is not in the library.
        return libraryItem != null ?
                libraryItem.getRemoteId() : "";
    }

    /**
     * Matches without regard to case. Example: with chapters a, b, c, "B" gives "c", while "c" or
     * an unknown href gives "".
     */
    public String getNextChapterHref(String href) {
        for (int i = 0; i < source.getChapters().size(); i++) {
            if (href.equalsIgnoreCase(source.getChapters().get(i).getHref()) &&
                    i < source.getChapters().size() - 1) {
                return source.getChapters().get(i + 1).getHref();
            }
        }
        return "";
    }

    public ContentSource getFormat() {
        return source;
    }

    public String getBookPath() {
        return bookPath;
    }

    public String getLoadedPath() {
        return loadedPath;
    }

    /**
     * Among chapters whose href is contained in the given href, picks the one with the smallest
     * StringMatcher distance under 20. Example: matches at distances 9 and 15 give the 9, and a
     * match at 20 or more never counts. The source's chapters are searched only when no saved
     * library resource matches.
     */
    public BookChapter findChapter(String href) {
        if (href == null) {
            return null;
        }
        int index = 20;
        BookChapter res = null;

        for (BookChapter item : library.getResourceItems(bookPath)) {
            if (item != null && href.contains(item.getHref())) {
                int dist = StringMatcher.distance(href, item.getHref());
                if (dist < index) {
                    res = item;
                    index = dist;
                }
            }
        }

        if (res == null) {
            index = 20;
            for (BookChapter item : getChapters()) {
                if (item != null && href.contains(item.getHref())) {
                    int dist = StringMatcher.distance(href, item.getHref());
                    if (dist < index) {
                        res = item;
                        index = dist;
                    }
                }
            }
        }

        return res;
    }

    public ArrayList<ChapterInfo> getAnnotations() {
        return source.getChapterInfos();
    }

    public List<BookChapter> getChapters() {
        return source.getChapters();
    }

    /** Annotations can be edited while a book is open. */
    public boolean isEditable() {
        return bookPath != null && !bookPath.isEmpty();
    }

    public boolean isUseDefaultFormat() {
        return useDefaultFormat;
    }

    public void open(String id, String filePath, boolean useDefaultFormat) {
        this.useDefaultFormat = useDefaultFormat;

        // The id must be set first, because loadBook looks the book up by bookPath.
        setBookPath(id);

        loadBook(filePath, useDefaultFormat);
    }

    public boolean isExternalFile(File source) {
        // Delegates to the current source, so a book must be loaded first.
        return this.source.isExternalFile(source);
    }

    public void close() {
        Analytics.endEvent(Analytics.AnalyticsEvent.READING_EVENT);
        // The config event is logged only when the remote params ask for reading events.
        if (AppPreferences.getInstance().getParamsResponse().logReadingEvents) {
            ConfigManager.logEvent(ConfigManager.LogEventType.READING_EVENT);
        }
        // Only the id is cleared, so isEditable turns false; the source and loaded path are kept.
        bookPath = "";
    }

    public void clearState() {
    }

    public void downloadChapter(String href) {
        BookChapter item = findChapter(href);
        if (item == null)
            return;

        String chapterId = item.getFileName();
        // Downloads only when the library has no local file for the chapter. On completion the
        // source gets the new file path and the original href; errors and progress are ignored.
        if (library.getFileFor(bookPath, chapterId) == null) {
            library.downloadStreamById(bookPath, chapterId, new DownloadCallback() {
                @Override
                public void onComplete(String filePath) {
                    source.onDownloaded(filePath, href);
                }

                @Override
                public void onError(String message) {

                }

                @Override
                public void onProgress(DownloadProgress progress) {

                }
            });
        }
    }

    public void saveAnnotations(ArrayList<ChapterInfo> scanResults) {
        // Hands scanned chapter data to the source, which merges it into its table of contents.
        source.updateChapters(scanResults);
    }

    public void setBookPath(String value) {
        bookPath = value;
    }
}
