/*
 * Serves the resources of a book stored as separate files in a folder rather than a zip. Each href
 * is resolved to a file under rootDir and read fully into memory. Unless the book is plain HTML or
 * the file is the package or container document, the bytes are then decrypted with the reader key
 * from KeyVault. open must run first: it checks the folder and loads the resource list from
 * MediaDownloadManager, and updateChapters later replaces that list with one item per scanned
 * chapter.
 */
package app.reader.book.format;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

import app.book.data.BookChapter;
import app.download.MediaDownloadManager;
import app.reader.toc.ChapterInfo;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.crypto.CacheProvider;
import velvitro.reader.utils.keystore.KeyVault;

/**
 * Book whose resources are files unpacked or downloaded chapter by chapter under the book folder
 * ({@code AppStorageUtils.getFullBookDir()/<bookId>/...}) instead of a single EPUB zip. Protected
 * books keep their resources encrypted; they are decrypted when read.
 */
public class HtmlBookSource implements ContentSource {

    private final ReaderViewCallbacks readerView;
    private final MediaDownloadManager library;
    private final String bookFolder;
    private final boolean plainHtml;

    /**
     * Starts as the book's folder under the app's book storage; open replaces it when given an
     * existing directory, and resolve works relative to it.
     */
    private File rootDir;
    private ArrayList<ChapterInfo> chapterInfos = new ArrayList<>();
    private ArrayList<BookChapter> resources = new ArrayList<>();

    /**
     * @param plainHtml the resources are clear HTML (not encrypted)
     */
    public HtmlBookSource(ReaderViewCallbacks readerView, boolean plainHtml) {
        this.readerView = readerView;
        this.plainHtml = plainHtml;
        this.library = new MediaDownloadManager();
        this.bookFolder = readerView.getBridge().getBookPath();
        this.rootDir = new File(AppStorageUtils.getFullBookDir(), bookFolder);
    }

    private File resolve(String href) {
        String path = href.replace("file://", "");
        if (path.startsWith(rootDir.getAbsolutePath())) {
            return new File(path);
        }
        int hash = path.indexOf('#');
        if (hash >= 0) path = path.substring(0, hash);
        return new File(rootDir, path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The package (content.opf) and container.xml documents are read without decryption even in a
     * protected book.
     */
    private boolean shouldDecrypt(String href) {
        return !plainHtml && !href.contains("content.opf") && !href.contains("container.xml");
    }

    @Override
    public boolean open(String filePath) {
        File file = filePath == null ? null : new File(filePath);
        if (file != null && file.isDirectory()) {
            rootDir = file;
        }
        // Fails when neither the given directory nor the default book folder exists, and reports
        // the missing path to the reader view.
        if (!rootDir.exists()) {
            readerView.onErrorMessage("Book folder not found: " + rootDir.getAbsolutePath());
            return false;
        }
        resources = new ArrayList<>(library.getResourceItems(bookFolder));
        return true;
    }

    @Override
    public synchronized InputStream getResourceStream(String href) {
        // Returns null both for a missing file and for a read failure; the failure is also
        // recorded and shown to the reader.
        File file = resolve(href);
        if (!file.exists()) {
            return null;
        }
        // The whole file is loaded before decrypting, and the returned stream wraps the bytes in
        // memory, so the file is already closed when the caller reads.
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = IOUtils.toByteArray(in);
            if (shouldDecrypt(href)) {
                bytes = CacheProvider.decrypt(bytes, KeyVault.getInstance().getReaderKey());
            }
            return new ByteArrayInputStream(bytes);
        } catch (IOException e) {
            CrashReporter.recordThrowable(e);
            readerView.onErrorMessage(e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public void updateChapters(ArrayList<ChapterInfo> scanResults) {
        // A null scan becomes an empty list, which also leaves the resource list empty.
        chapterInfos = scanResults == null ? new ArrayList<>() : scanResults;
        resources = new ArrayList<>();
        for (ChapterInfo chapter : chapterInfos) {
            // Looks up each chapter's resource by its href without the fragment, so resources
            // follow the order of the chapter list.
            resources.add(library.getResourceItem(bookFolder, chapter.getHref().split("#")[0]));
        }
    }

    @Override
    public void onDownloaded(String path, String href) {
        // the chapter is now a file under the book folder, read by getResourceStream
    }

    @Override
    public boolean isExternalFile(File file) {
        // Any file not present on disk counts as external, whatever its path.
        return !file.exists();
    }

    @Override
    public ArrayList<BookChapter> getChapters() {
        return resources;
    }

    @Override
    public ArrayList<ChapterInfo> getChapterInfos() {
        return chapterInfos;
    }
}
