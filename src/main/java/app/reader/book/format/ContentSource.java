package app.reader.book.format;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import app.book.data.BookChapter;
import app.reader.toc.ChapterInfo;

/**
 * Where the reader takes the resources of the open e-book from (the EPUB zip, or the chapters
 * downloaded one by one), with its chapters and table of contents.
 */
public interface ContentSource {

    /** Opens the book file; false when it cannot be read. */
    boolean open(String filePath);

    /** Stream of a resource of the book (decrypted when the book is protected), or null. */
    InputStream getResourceStream(String href);

    /** The reader scanned the spine: merge it with the table of contents. */
    void updateChapters(ArrayList<ChapterInfo> scanResults);

    /** A chapter file requested by href finished downloading to the given path. */
    void onDownloaded(String path, String href);

    /** Whether the file is not inside the book (to be downloaded). */
    boolean isExternalFile(File file);

    ArrayList<BookChapter> getChapters();

    ArrayList<ChapterInfo> getChapterInfos();
}
