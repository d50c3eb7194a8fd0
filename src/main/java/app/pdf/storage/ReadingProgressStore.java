/*
 * Keeps PDF reading state in a private preferences file. Each key is a prefix plus the book id, so
 * book b1 keeps its page under page_b1. getPages reads a JSON list of file entries and otherwise
 * builds one entry for the whole book. getPageEntry, createChapter and isPageDownloaded all
 * resolve pages through getPages.
 */
package app.pdf.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.book.data.BookChapter;
import app.download.MediaDownloadManager;
import app.pdf.reader.model.PdfPageEntry;
import velvitro.reader.base.view.App;

/**
 * Reading state of PDF books, kept per book in the app's preferences: last page read, page count
 * and the files the book is made of ({@link PdfPageEntry}).
 */
public class ReadingProgressStore {

    private static final String PREFS = "pdf_reading_progress";
    private static final String KEY_PAGE = "page_";
    private static final String KEY_TOTAL = "total_";
    private static final String KEY_FILE = "file_";
    private static final String KEY_PAGES = "pages_";

    private final SharedPreferences prefs;
    private final MediaDownloadManager files;
    private final Gson gson = new Gson();

    public ReadingProgressStore() {
        this.prefs = App.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.files = new MediaDownloadManager();
    }

    /**
     * Returns 0 for a book with no saved page, the same value as a saved first page.
     */
    public int getLastPage(String bookId) {
        return prefs.getInt(KEY_PAGE + bookId, 0);
    }

    public int getTotalPages(String bookId) {
        return prefs.getInt(KEY_TOTAL + bookId, 0);
    }

    public void savePage(String bookId, int page) {
        prefs.edit().putInt(KEY_PAGE + bookId, page).apply();
    }

    public void saveReadingPosition(String bookId, int page, int totalPages) {
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_PAGE + bookId, page);
        // The total is written only when it is positive, so a call with 0 keeps the total saved
        // earlier.
        if (totalPages > 0) editor.putInt(KEY_TOTAL + bookId, totalPages);
        editor.apply();
    }

    public void saveLastPosition(String bookId, int page, int totalPages, String fileName) {
        saveReadingPosition(bookId, page, totalPages);
        prefs.edit().putString(KEY_FILE + bookId, fileName).apply();
    }

    /**
     * The files of the book; a book downloaded as one file has a single entry covering all pages.
     */
    public List<PdfPageEntry> getPages(String bookId) {
        String json = prefs.getString(KEY_PAGES + bookId, null);
        if (json != null) {
            List<PdfPageEntry> stored = gson.fromJson(json, new TypeToken<List<PdfPageEntry>>() {
            }.getType());
            // A stored list is used only when it decodes to at least one entry. An empty list
            // falls through to the single-file entry.
            if (stored != null && !stored.isEmpty()) return stored;
        }
        List<PdfPageEntry> pages = new ArrayList<>();
        File whole = files.findDownloadedFile(bookId);
        // The file name comes from the downloaded file if one is found, otherwise from the name
        // saved by saveLastPosition, otherwise an empty string.
        String name = whole != null ? whole.getName() : prefs.getString(KEY_FILE + bookId, "");
        // With a saved total of 120 this entry holds pages 0 to 119. With no total saved, its
        // count is 0, and contains then accepts every page from 0 up.
        pages.add(new PdfPageEntry(0, name, 0, getTotalPages(bookId)));
        return pages;
    }

    public PdfPageEntry getPageEntry(String bookId, int page) {
        List<PdfPageEntry> pages = getPages(bookId);
        for (PdfPageEntry entry : pages) {
            if (entry.contains(page)) return entry;
        }
        // getPages never returns an empty list, so a last entry exists. A page that no entry
        // contains falls back to it: page 25 goes to the second entry when the entries cover 0 to
        // 9 and 10 to 19.
        return pages.get(pages.size() - 1);
    }

    /** The resource of the book holding the given page (href = the file of that page). */
    public BookChapter createChapter(String bookId, int page) {
        BookChapter chapter = new BookChapter();
        chapter.setBookId(bookId);
        chapter.setHref(getPageEntry(bookId, page).getFileName());
        return chapter;
    }

    public boolean isPageDownloaded(String bookId, int page) {
        File whole = files.findDownloadedFile(bookId);
        // A whole downloaded book answers true for every page. Otherwise only the file of the
        // entry holding that page is checked.
        if (whole != null && whole.exists()) return true;
        File part = files.getFileFor(bookId, getPageEntry(bookId, page).getFileName());
        return part != null && part.exists();
    }
}
