/*
 * Reads a book packaged as a zip archive. open opens the archive on its first call and scans the
 * entries for table-of-contents files, which are parsed into chapter lists and library resource
 * items. The reader asks getResourceStream for files by URL; the URL is mapped to an archive
 * entry, which is decrypted with the reader key unless the format or the kind of file says it is
 * stored plain. updateChapters merges chapter data scanned by the reader into the parsed table of
 * contents and rebuilds the resource list, and onDownloaded swaps in a newly downloaded archive.
 * Only getResourceStream and open are synchronized.
 */
package app.reader.book.format;

import app.book.data.BookChapter;
import app.download.MediaDownloadManager;
import app.reader.toc.ChapterInfo;
import app.reader.toc.NcxParser;
import app.reader.toc.TocEntry;
import app.reader.toc.TocHtmlParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.crypto.CacheProvider;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.keystore.KeyVault;

import org.apache.commons.io.IOUtils;

public class ZipBookSource implements ContentSource {

    private final ReaderViewCallbacks readerView;
    /**
     * A file URL for this book's folder; it is stripped from requested hrefs to get entry names.
     */
    private final String baseUrl;
    /**
     * The book id from the bridge, used as the folder name and as the key for library resource
     * items.
     */
    private final String bookFolder;
    private final MediaDownloadManager library;

    private ZipFile zipFile;

    /**
     * Chapters from the NCX-style contents file. When this list is not empty it takes priority
     * over htmlChapters everywhere.
     */
    private ArrayList<ChapterInfo> ncxChapters = new ArrayList<>();
    private ArrayList<ChapterInfo> htmlChapters = new ArrayList<>();

    /**
     * Library resource items, one per chapter. The parsers append to it, and mergeChapterInfo
     * replaces it.
     */
    private ArrayList<BookChapter> resources = new ArrayList<>();

    /**
     * Names of the contents entries already parsed; shouldDecrypt reads those entries without
     * decrypting them.
     */
    private String ncxName = "";
    private String htmlName = "";

    /**
     * When true nothing is decrypted, and updateChapters always rebuilds the saved resources.
     */
    private final boolean useDefaultFormat;

    public ZipBookSource(ReaderViewCallbacks readerView, boolean useDefaultFormat) {
        this.useDefaultFormat = useDefaultFormat;

        this.readerView = readerView;
        this.library = new MediaDownloadManager();

        this.bookFolder = readerView.getBridge().getBookPath();
        this.baseUrl = "file://" + AppStorageUtils.getFullBookDir().getAbsolutePath() + "/" + bookFolder;
    }

    private void readHtmlToc(ZipEntry entry) {
        // Skipped once NCX chapters exist, so an NCX file wins over contents.xhtml.
        if (!ncxChapters.isEmpty()) return;

        try {
            TocHtmlParser tocParser =
                    new TocHtmlParser(zipFile.getInputStream(entry));
            htmlChapters = new ArrayList<>();

            // Chapters are numbered from 0 in document order. The fragment after "#" is cut off
            // before the resource lookup.
            int index = 0;
            for (TocEntry item : tocParser.getEntries()) {
                ChapterInfo chapter = new ChapterInfo();
                chapter.setIndex(index++);
                chapter.setLabel(item.getLabel());
                chapter.setHref(item.getSrc());
                chapter.setLevel(item.getLevel());

                htmlChapters.add(chapter);

                resources.add(library.getResourceItem(bookFolder, item.getSrc().split("#")[0]));
            }

            // A name containing ".ncx" is filed as ncxName and anything else as htmlName.
            if (entry.getName().contains(".ncx")) {
                ncxName = entry.getName();
            } else {
                htmlName = entry.getName();
            }

        } catch (IOException ignored) {
        }
    }

    /**
     * Handles both toc.ncx and toc.xhtml entries. After one of them yields chapters, the others
     * are skipped. An IOException from opening the entry leaves the lists as they were.
     */
    private void readNcx(ZipEntry entry) {
        if (!ncxChapters.isEmpty()) return;

        try {
            NcxParser ncxParser =
                    new NcxParser(zipFile.getInputStream(entry));
            ncxChapters = new ArrayList<>();

            int index = 0;
            for (TocEntry item : ncxParser.getEntries()) {
                ChapterInfo chapter = new ChapterInfo();
                chapter.setIndex(index++);
                chapter.setLabel(item.getLabel());
                chapter.setHref(item.getSrc());
                chapter.setLevel(item.getLevel());

                ncxChapters.add(chapter);

                resources.add(library.getResourceItem(bookFolder, item.getSrc().split("#")[0]));
            }

            // A parsed toc.xhtml has no ".ncx" in its name, so it is stored in htmlName.
            if (entry.getName().contains(".ncx")) {
                ncxName = entry.getName();
            } else {
                htmlName = entry.getName();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Fills only the blank fields of the active chapter list, taking them from scan results whose
     * href is a prefix of the chapter's href; an index of 0 counts as blank. Example: a chapter
     * "ch1.xhtml#s2" with an empty title takes the title of a scan result "ch1.xhtml". A scan
     * result with an empty href is a prefix of every chapter.
     */
    private void mergeChapterInfo(ArrayList<ChapterInfo> scanResults) {

        if (!ncxChapters.isEmpty()) {
            for (ChapterInfo res : scanResults) {
                for (ChapterInfo chapter : ncxChapters) {
                    if (chapter.getHref().startsWith(res.getHref())) {
                        if (chapter.getTitle().isEmpty()) chapter.setTitle(res.getTitle());
                        if (chapter.getDescription().isEmpty())
                            chapter.setDescription(res.getDescription());
                        if (chapter.getIndex() == 0) chapter.setIndex(res.getIndex());
                        if (chapter.getHref().isEmpty()) chapter.setHref(res.getHref());
                        if (chapter.getSource().isEmpty()) chapter.setSource(res.getSource());
                    }
                }
            }
        } else if (!htmlChapters.isEmpty()) {
            for (ChapterInfo res : scanResults) {
                for (ChapterInfo chapter : htmlChapters) {
                    if (chapter.getHref().startsWith(res.getHref())) {
                        if (chapter.getTitle().isEmpty()) chapter.setTitle(res.getTitle());
                        if (chapter.getDescription().isEmpty())
                            chapter.setDescription(res.getDescription());
                        if (chapter.getIndex() == 0) chapter.setIndex(res.getIndex());
                        if (chapter.getHref().isEmpty()) chapter.setHref(res.getHref());
                        if (chapter.getSource().isEmpty()) chapter.setSource(res.getSource());
                    }
                }
            }
        }

        // Filled fields are no longer empty, so this pass changes only fields that are still
        // blank.
        for (ChapterInfo res : scanResults) {
            if (!ncxChapters.isEmpty()) {
                for (ChapterInfo chapter : ncxChapters) {
                    if (chapter.getHref().startsWith(res.getHref())) {
                        if (chapter.getTitle().isEmpty()) chapter.setTitle(res.getTitle());
                        if (chapter.getDescription().isEmpty())
                            chapter.setDescription(res.getDescription());
                        if (chapter.getIndex() == 0) chapter.setIndex(res.getIndex());
                        if (chapter.getHref().isEmpty()) chapter.setHref(res.getHref());
                        if (chapter.getSource().isEmpty()) chapter.setSource(res.getSource());
                    }
                }
            } else if (!htmlChapters.isEmpty()) {
                for (ChapterInfo chapter : htmlChapters) {
                    if (chapter.getHref().startsWith(res.getHref())) {
                        if (chapter.getTitle().isEmpty()) chapter.setTitle(res.getTitle());
                        if (chapter.getDescription().isEmpty())
                            chapter.setDescription(res.getDescription());
                        if (chapter.getIndex() == 0) chapter.setIndex(res.getIndex());
                        if (chapter.getHref().isEmpty()) chapter.setHref(res.getHref());
                        if (chapter.getSource().isEmpty()) chapter.setSource(res.getSource());
                    }
                }
            }
        }

        // The resources now follow the order of the scan results rather than the table of
        // contents.
        resources = new ArrayList<>();
        for (ChapterInfo res : scanResults) {
            resources.add(library.getResourceItem(bookFolder, res.getHref().split("#")[0]));
        }
    }

    private ByteArrayInputStream decryptStream(byte[] source) {
        // Returns null rather than a stream for empty input. Otherwise the whole entry is held in
        // memory and decrypted with the reader key.
        if (source == null || source.length <= 0) return null;
        return new ByteArrayInputStream(CacheProvider.decrypt(source,
                KeyVault.getInstance().getReaderKey()));
    }

    /**
     * Returns the size of the first entry whose name ends with the href, or 0 when none matches.
     * ZipEntry.getSize returns -1 for an unknown size, and that value is used as it is.
     */
    private long getEntrySize(String href) {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.getName().endsWith(href)) {
                return entry.getSize();
            }
        }

        return 0;
    }

    /**
     * Saves one BookChapter per scan result, titled with its description and carrying its share of
     * the total size. Example: entries of 100 and 300 bytes give ratios 0.25 and 0.75. When the
     * total is 0, no ratio is set.
     */
    private void buildResources(ArrayList<ChapterInfo> scanResults) {
        List<BookChapter> realChapters = new ArrayList<>();

        long totalSize = 0;

        for (ChapterInfo res : scanResults) {
            totalSize += getEntrySize(res.getHref());
        }

        for (ChapterInfo res : scanResults) {
            BookChapter chapter = new BookChapter();

            chapter.setBookId(bookFolder);
            chapter.setTitle(res.getDescription());
            chapter.setHref(res.getHref());
            chapter.setSize(getEntrySize(res.getHref()));
            if (totalSize > 0) chapter.setProgressRatio(chapter.getSize() / (double) totalSize);

            realChapters.add(chapter);
        }

        library.saveItems(realChapters);
    }

    private void scanEntries() {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();

        // Visits every entry. A name containing toc.ncx or toc.xhtml goes to the NCX parser, and
        // contents.xhtml goes to the HTML parser.
        while (entries.hasMoreElements()) {

            ZipEntry entry = entries.nextElement();

            if (entry.getName().contains("toc.ncx") ||
                    entry.getName().contains("toc.xhtml")) {
                readNcx(entry);
            }

            if (entry.getName().contains("contents.xhtml")) {
                readHtmlToc(entry);
            }
        }

    }

    private boolean shouldDecrypt(String href) {
        // With the default format nothing is decrypted. A contents file is read plain only when it
        // is one already parsed. Of all other files, only content.opf and container.xml are read
        // plain.
        if (useDefaultFormat) return false;

        if (href.contains("toc.ncx") || href.contains("toc.xhtml")) {
            return !href.endsWith(ncxName) && !href.endsWith(htmlName);
        } else return !href.contains("content.opf") && !href.contains("container.xml");
    }

    @Override
    public synchronized InputStream getResourceStream(String href) {
        try {
            timber.log.Timber.tag(getClass().getName()).i("getStreamResource %s", href);
            // Example: baseUrl + "/OEBPS/ch1.xhtml" becomes "/OEBPS/ch1.xhtml", and dropping
            // everything up to the first "/" gives "OEBPS/ch1.xhtml".
            String path = href.replace(baseUrl, "");
            path = path.substring(path.indexOf("/") + 1);

            if (zipFile.getEntry(path) != null) {
                ZipEntry entry = zipFile.getEntry(path);
                return shouldDecrypt(href) ?
                        decryptStream(IOUtils.toByteArray(zipFile.getInputStream(entry))) :
                        zipFile.getInputStream(entry);
            } else {
                // When the exact name is not found, a case-insensitive match is tried. If that
                // also fails, the method returns null.
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (path.equalsIgnoreCase(entry.getName())) {
                        return shouldDecrypt(href) ?
                                decryptStream(IOUtils.toByteArray(zipFile.getInputStream(entry))) :
                                zipFile.getInputStream(entry);
                    }
                }
            }
        } catch (IOException e) {
            // On a read failure the error is reported and the reader refreshed, and null is
            // returned.
            readerView.onErrorMessage(e.getLocalizedMessage());
            readerView.onReaderRefresh();
        }
        return null;
    }

    @Override
    public synchronized boolean open(String filePath) {
        try {
            // The archive is opened only on the first call, but each call scans the entries again.
            if (zipFile == null) zipFile = new ZipFile(filePath);

            scanEntries();

            return true;
        } catch (IOException ioe) {
            CrashReporter.recordThrowable(ioe);
            readerView.onErrorMessage(ioe.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public void updateChapters(ArrayList<ChapterInfo> scanResults) {
        // Saved resources are rebuilt when the default format is in use or when the library has
        // none for this book. The merge always runs.
        if (useDefaultFormat || library.getResourceItems(bookFolder).isEmpty())
            buildResources(scanResults);

        mergeChapterInfo(scanResults);
    }

    @Override
    public void onDownloaded(String res, String href) {
        try {

            // The downloaded file replaces the open archive. If it cannot be opened, the previous
            // archive stays.
            zipFile = new ZipFile(res);

        } catch (IOException ignored) {
        }
    }

    @Override
    public boolean isExternalFile(File source) {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            // A file is internal when its absolute path ends with some entry's name, and external
            // otherwise.
            if (source.getAbsolutePath().endsWith(entry.getName())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ArrayList<BookChapter> getChapters() {
        return resources;
    }

    @Override
    public ArrayList<ChapterInfo> getChapterInfos() {
        // Returns the list object itself, so later merges show up in it.
        return ncxChapters.isEmpty() ? htmlChapters : ncxChapters;
    }
}
