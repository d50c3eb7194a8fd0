/*
 * Coordinates local storage and network transfers for borrowed items. It downloads whole files,
 * named streams and chunked audio or video into app storage directories, checks whether those
 * files are complete, and deletes them. It also forwards loan, bookmark and reading-progress calls
 * to the remote services. Running downloads sit in a map keyed by string so they can be cancelled.
 * cancelDownload records the cancelled key in currentId, and the chunk loop in downloadChunks
 * checks that value after each chunk to decide whether to continue or wipe the directory. The
 * local store supplies the resume progress, chunk lists and book records that most of the checks
 * read.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bookmark.db.Bookmark;
import app.book.data.AudioStream;
import app.book.data.Book;
import app.book.data.BookChapter;
import app.book.data.BookDetails;
import app.book.data.BookInfo;
import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import app.download.listeners.FileDownloadListener;
import app.download.listeners.LicenseSubscriber;
import app.loan.NubeItemSubscriber;
import app.loan.RenewalSubscriber;
import app.download.listeners.ReturnSubscriber;
import app.library.loans.data.LicenseCallback;
import app.library.loans.data.RedirectCallback;
import app.library.loans.data.RemoteInfoCallback;
import app.library.loans.data.RenewCallback;
import app.library.loans.presenter.sort.SortOrder;
import app.search.model.RecordItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.library.model.network.response.BookDetail;
import velvitro.reader.library.model.network.response.ReadingProgress;
import velvitro.reader.nubePlayer.model.network.NubeServiceFactory;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.network.download.Downloader;
import velvitro.reader.utils.network.download.DownloadProgress;
import velvitro.reader.utils.network.download.DownloadProgressNotifier;

public class MediaDownloadManager {
    /**
     * Running downloaders keyed by the string each download was started with. putTask never
     * replaces an existing entry, and entries are removed only by cancelDownload or when
     * downloadChunks finds no chunk missing.
     */
    private final HashMap<String, Downloader> downloadTasks = new HashMap<>();
    private final LoanRepository mediaService;
    private final ReadingRepository cacheStore;
    private final NubeServiceFactory bookmarkService;
    /**
     * Key of the download last cancelled, or the value given to setCurrentId. The chunk callbacks
     * compare it with the book's file key, and it is reset to "" after a chunk error or after the
     * cancelled chunk directory has been wiped.
     */
    private String currentId = "";

    public MediaDownloadManager() {
        this.mediaService = new LoanRepository();
        this.cacheStore = new ReadingRepository();
        this.bookmarkService = new NubeServiceFactory();
    }

    /**
     * Joins the two parts first, then replaces every space and dot with an underscore, so "My
     * Book" and "ch.1" give "My_Bookch_1".
     */
    private String buildFileName(String str, String str2) {
        return (str + str2).replace(" ", "_").replace(".", "_");
    }

    private rx.Single deleteBookmark(Bookmark bookmark) {
        return this.bookmarkService.getLastMediaService().deleteBookmarkMedia(bookmark.getMediaId(), bookmark.getId());
    }

    /**
     * Loads the locally stored last reading for the book, overwrites only its last-read date with
     * the one the server returned, and saves it again. A local record must already exist for the
     * book id.
     */
    private void applyDownloadStatus(BookDetails bookDetails, ReadingProgress readingProgress) {
        BookDetails lastReading = cacheStore.getLastReading(bookDetails.getBookId());
        lastReading.setDateLastRead(readingProgress.getDateLastRead());
        cacheStore.saveLastReading(lastReading);
    }

    private rx.Single postBookmark(Bookmark bookmark) {
        return this.bookmarkService.getLastMediaService().postBookmarkMedia(bookmark.getMediaId(), bookmark);
    }

    /**
     * Pushes the reading position to the server asynchronously. On success the server's date is
     * copied into the local record; on failure the error is only sent to the crash reporter, and
     * the locally saved data stays as it was.
     */
    private void syncItem(final BookDetails bookDetails) {
        mediaService.pushLastReading(new ReadingProgress(bookDetails)).subscribe(readingProgress -> applyDownloadStatus(bookDetails, readingProgress), throwable -> CrashReporter.recordThrowable(new Exception(throwable)));
    }

    /**
     * Removes the cover image file referenced by the book's info. If the book, its bookmark or its
     * info is null, nothing is deleted.
     */
    private void deleteMediaFile(ReadingBook readingBook) {
        if (readingBook != null && readingBook.getBookmark() != null && readingBook.getBookmark().getBookInfo() != null) {
            File file = new File(readingBook.getBookmark().getBookInfo().findImageFile());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void removeTask(String str) {
        if (downloadTasks.containsKey(str)) {
            downloadTasks.remove(str);
        }
    }

    /**
     * Deletes the thumbnail that is stored under the book's file key in the thumbnail directory,
     * if it exists.
     */
    private void deleteLocalFile(ReadingBook readingBook) {
        File file = new File(AppStorageUtils.getThumbnailDir(), readingBook.getFileKey());
        if (file.exists()) {
            file.delete();
        }
    }

    private void putTask(String str, Downloader downloader) {
        if (!downloadTasks.containsKey(str)) {
            downloadTasks.put(str, downloader);
        }
    }

    /**
     * Starts a transfer only for a network URL. The downloader is registered under the key before
     * it runs, resumes from the progress stored for that key, and writes into the given file
     * through a listener that reports to the callback. Any other URL is sent to the crash
     * reporter, and the callback gets onError with an empty message.
     */
    private void startDownload(String str, File file, String str2, final DownloadCallback downloadCallback) {
        if (AppUtils.isNetworkUrl(str2)) {
            Downloader downloader = new Downloader(new DownloadProgressNotifier(downloadCallback));
            putTask(str, downloader);
            downloader.downloadToFile(cacheStore.getProgress(str), str2, file, new FileDownloadListener(file.getAbsolutePath(), downloadCallback));
            downloader.execute();
            return;
        }
        CrashReporter.recordThrowable(new Exception("Invalid Url : ".concat(str2)));
        downloadCallback.onError("");
    }

    /**
     * Same setup as startDownload, but for a record resource and with no URL check. Nothing runs
     * until the caller calls execute() on the returned downloader.
     */
    private Downloader createDownload(String str, File file, final DownloadCallback downloadCallback) {
        Downloader downloader = new Downloader(new DownloadProgressNotifier(downloadCallback));
        putTask(str, downloader);
        downloader.downloadRecordResource(cacheStore.getProgress(str), file, new FileDownloadListener(file.getAbsolutePath(), downloadCallback));
        return downloader;
    }

    private void downloadResource(ReadingBook readingBook, String str, File file, final DownloadCallback downloadCallback) {
        // Builds each chunk URL from the download URL. For example, "<base>" with resource "R7"
        // for encrypted audio becomes "<base>&ocsResourceId=R7&format=AUDIO_ENCRYPTED"; video
        // gives VIDEO and free formats give the _FREE suffix. The task is keyed by the book's file
        // key, not by the chunk id.
        startDownload(readingBook.getFileKey(), file, readingBook.getDownloadUrl().concat("&ocsResourceId=").concat(str).concat("&format=").concat(readingBook.getFormatInfo().isVideo() ? "VIDEO" : "AUDIO").concat(readingBook.getFormatInfo().isFree() ? "_FREE" : "_ENCRYPTED"), downloadCallback);
    }

    public List<BookChapter> getResourceItems(String str) {
        return cacheStore.getReadingSets(str);
    }

    public BookChapter getResourceItem(String str, String str2) {
        return cacheStore.getReadingSet(str, str2);
    }

    public void sendLicenseRequest(final ReadingBook readingBook, final LicenseCallback licenseCallback) {
        // Takes the "redirect" string from the JSON response and hands it to the license
        // subscriber. A response without that field makes map fail, and the failure reaches the
        // subscriber as an error.
        mediaService.getHtmlFiles(readingBook.getFormattedDownloadUrl()).map(response -> response.get("redirect").getAsString()).subscribe(new LicenseSubscriber(readingBook, licenseCallback));
    }

    public void updateMetadata(String str) {
        // Does nothing when no book is stored under the id. Any exception while reading, decoding
        // or saving is swallowed and skips the save, so values already set stay only on the
        // in-memory BookInfo.
        ReadingBook readingBook = findItemById(str);
        if (readingBook != null) {
            BookInfo bookInfo = readingBook.getBookmark().getBookInfo();
            try {
                // Fills in missing cover, title, author and description from the downloaded file
                nl.siegmann.epublib.domain.Book parsedBook = new nl.siegmann.epublib.epub.EpubReader().readEpub(new FileInputStream(new File(AppStorageUtils.getFullBookDir(), str)));
                if (bookInfo.getImageLocation().isEmpty() && parsedBook.getCoverImage() != null) {
                    // The cover is saved through GlideHelper under the id with a .jpg suffix, and
                    // only when the bytes decode to a bitmap; the stored image location itself is
                    // left unchanged.
                    Bitmap cover = BitmapFactory.decodeByteArray(parsedBook.getCoverImage().getData(), 0, parsedBook.getCoverImage().getData().length);
                    if (cover != null) {
                        GlideHelper.getInstance().saveBitmap(str, cover, ".jpg");
                    }
                }
                if (bookInfo.getTitle().isEmpty()) {
                    bookInfo.setTitle(parsedBook.getTitle().toString());
                }
                if (bookInfo.getAuthor().isEmpty() && parsedBook.getMetadata().getAuthors().size() > 0) {
                    bookInfo.setAuthor(((nl.siegmann.epublib.domain.Author) parsedBook.getMetadata().getAuthors().get(0)).toString());
                }
                if (bookInfo.getResume().isEmpty() && parsedBook.getMetadata().getDates().size() > 0) {
                    bookInfo.setResume(((nl.siegmann.epublib.domain.Date) parsedBook.getMetadata().getDates().get(0)).toString());
                }
                cacheStore.saveProgress(bookInfo);
            } catch (Throwable unused) {
            }
        }
    }

    public boolean isAvailable(ReadingBook readingBook) {
        // Chooses the completeness check by format. The Quanerel format needs every chapter entry
        // in the audio directory. Media formats need every chunk. Encrypted, free and Cb formats
        // need the whole file in the full-book directory. Any other format passes if any one of
        // the three checks passes.
        if (readingBook.getFormatInfo().isQuanerel()) {
            return isComplete(readingBook.getFileKey());
        }
        if (readingBook.getFormatInfo().isEncrypted() || readingBook.getFormatInfo().isFree() || readingBook.getFormatInfo().isCb() || readingBook.getFormatInfo().isMedia()) {
            return readingBook.getFormatInfo().isMedia() ? isFileComplete(readingBook.getFileKey()) : findDownloadedFile(readingBook.getFileKey()) != null;
        }
        return isComplete(readingBook.getFileKey()) || isFileComplete(readingBook.getFileKey()) || findDownloadedFile(readingBook.getFileKey()) != null;
    }

    public void saveBookInfo(BookInfo bookInfo) {
        cacheStore.saveProgress(bookInfo);
    }

    public File findDownloadedFile(String str) {
        // Returns the file whose name matches the key, ignoring case. A progress record must exist
        // for the key, and its response size must equal the file length or be 0; a recorded 5000
        // bytes against a 4000-byte file gives null. Also returns null when the directory is
        // missing.
        File fullBookDir = AppStorageUtils.getFullBookDir();
        if (fullBookDir.exists()) {
            for (File file : fullBookDir.listFiles()) {
                if (file.getName().equalsIgnoreCase(str) && cacheStore.getProgress(str) != null && (cacheStore.getProgress(str).getResponseSize() == file.length() || cacheStore.getProgress(str).getResponseSize() == 0)) {
                    return file;
                }
            }
        }
        return null;
    }

    public boolean isComplete(String str) {
        // Counts the entries in the audio subdirectory named by the content id and compares them
        // with the audiobook chapter count, so 12 chapters need exactly 12 entries. A missing book
        // or missing file info gives false.
        ReadingBook readingBook = findItemById(str);
        if (readingBook == null || readingBook.getFileInfo() == null) {
            return false;
        }
        File file = new File(AppStorageUtils.getAudioDir(), readingBook.getFileInfo().getContentId());
        return file.listFiles() != null && file.exists() && file.listFiles().length == readingBook.getFileInfo().getResources().getAudiobook().getChapterCount();
    }

    public boolean isFileComplete(String str) {
        ReadingBook readingBook = findItemById(str);
        if (readingBook == null) {
            return false;
        }
        // The directory is the audio one when the format is downloadable and the video one
        // otherwise. It must hold one file per stored chunk, named by the chunk's resource id and
        // sized exactly as recorded. Free formats skip this and only need the book's own file to
        // exist.
        File file = new File(readingBook.getFormatInfo().isDownloadable() ? AppStorageUtils.getAudioDir() : AppStorageUtils.getVideoDir(), str);
        List<AudioStream> quotes = cacheStore.getQuotes(str);
        if (readingBook.getFormatInfo().isFree()) {
            return readingBook.getFile() != null && readingBook.getFile().exists();
        }
        if (!file.exists()) {
            return false;
        }
        // Any missing or partial chunk invalidates the whole directory
        for (AudioStream audioStream : quotes) {
            File file2 = new File(file, audioStream.getOcsResourceId());
            if (file2.exists() && file2.length() == audioStream.getSize()) {
                continue;
            }
            // For example, a chunk recorded at 1000 bytes with 600 on disk deletes the whole
            // directory, so every chunk has to be fetched again. An existing directory with an
            // empty chunk list passes.
            AppUtils.deleteRecursively(file);
            return false;
        }
        return true;
    }

    public void postBookmarks(List<Bookmark> list) {
        // Posts the bookmarks concurrently through flatMapSingle; all results and errors go to a
        // single NubeItemSubscriber created with true.
        rx.Observable.from(list).flatMapSingle(bookmark -> postBookmark(bookmark)).subscribe(new NubeItemSubscriber(true));
    }

    public File getFileFor(String str, String str2) {
        // The file name comes from buildFileName; the method returns null unless that file exists.
        File file = new File(AppStorageUtils.getFullBookDir(), buildFileName(str, str2));
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public void removeItem(ReadingBook readingBook) {
        // Deletes the book's own file or directory, its thumbnail and its cover, and then passes
        // the book to updateBook in the store.
        deleteDirectory(readingBook);
        deleteLocalFile(readingBook);
        deleteMediaFile(readingBook);
        cacheStore.updateBook(readingBook);
    }

    public void deleteDirectory(ReadingBook readingBook) {
        if (readingBook.getFile() != null) {
            AppUtils.deleteRecursively(readingBook.getFile());
        }
    }

    public void deleteAllFiles(String str) {
        // Each chapter file is located by joining the item key with the chapter's file name;
        // chapters that have no file are skipped.
        for (BookChapter bookChapter : getResourceItems(str)) {
            File file = getFileFor(str, bookChapter.getFileName());
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    public void fetchRemoteItem(String str, final RenewCallback renewalCallback) {
        // Renews using the stored user id, and results are delivered to the subscriber on the
        // Android main thread.
        mediaService.renewCheckout(AppPreferences.getInstance().getUserId(), str).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RenewalSubscriber(str, renewalCallback));
    }

    public void updateRemote(ReadingBook readingBook) {
        mediaService.removeDownload(readingBook);
    }

    public rx.Single<BookDetail> requestItemUpdate(ReadingBook readingBook) {
        return this.mediaService.fetchLoanInformation(readingBook);
    }

    public void saveItems(List<BookChapter> list) {
        this.cacheStore.saveReadingSets(list);
    }

    public void sendEvent(final LoadCallback loadCallback) {
        // The callback is handed to loadActiveLoans itself; the subscription here ignores the
        // emitted results.
        mediaService.loadActiveLoans(loadCallback).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    public rx.Single<List<ReadingBook>> fetchRemoteList(String str) {
        return mediaService.fetchActiveLoans(str);
    }

    public void saveItem(BookDetails bookDetails, Boolean bool) {
        // The flag is unboxed and so must not be null. True also pushes the position to the server
        // through syncItem.
        cacheStore.saveLastReading(bookDetails);
        if (bool.booleanValue()) {
            syncItem(bookDetails);
        }
    }

    public void fetchRemoteInfo(String str, final RemoteInfoCallback returnCallback) {
        // Same threading as fetchRemoteItem, but it calls returnCheckout and reports through a
        // ReturnSubscriber.
        mediaService.returnCheckout(AppPreferences.getInstance().getUserId(), str).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReturnSubscriber(returnCallback));
    }

    public ReadingBook createItem(RecordItem recordItem) {
        // Returns the stored book when one already exists for the record id. Otherwise it creates
        // and stores three linked records. The first is a ReadingBook with a random remote id,
        // unlocked, not downloaded and with size 0. The second is a zeroed Book progress entry
        // tied to it by remote id and file key. The third is a BookInfo built from the record.
        ReadingBook bookById = cacheStore.findBookByName(recordItem.getRecordId());
        if (bookById != null) {
            return bookById;
        }
        // Empty when there is no canonical key; otherwise "_" followed by the key.
        String formatSuffix = recordItem.getCanonicalKey() == null ? "" : "_".concat(recordItem.getCanonicalKey().toString());
        ReadingBook readingBook = new ReadingBook();
        readingBook.setRemoteId(UUID.randomUUID().toString());
        readingBook.setLocked(false);
        readingBook.setDownloaded(false);
        readingBook.setUpdatedAt(System.currentTimeMillis());
        readingBook.setSize(0L);
        readingBook.setFormat("FREE".concat(formatSuffix.isEmpty() ? "" : "_".concat(formatSuffix)));
        readingBook.setCoverUrl(recordItem.getRecordId());
        readingBook.setFileKey(recordItem.getTitle());
        readingBook.setDisplayName(recordItem.getIsbn());
        readingBook.setAuthor(recordItem.getPublisher());
        cacheStore.addBook(readingBook);
        Book book = new Book();
        book.setDownloadProgress(0);
        book.setAudioBook(false);
        book.setLoanId(readingBook.getRemoteId());
        book.setRecordId(readingBook.getFileKey());
        book.setPageNumber(0.0);
        book.setTotalPage(0);
        cacheStore.saveBookmark(book);
        BookInfo bookInfo = new BookInfo(recordItem);
        bookInfo.setRecordId(readingBook.getFileKey());
        bookInfo.setTitle(recordItem.getTitle());
        bookInfo.setAuthor(recordItem.getIsbn());
        bookInfo.setImage(recordItem.getPublisher());
        bookInfo.setFileFormat(formatSuffix);
        cacheStore.saveProgress(bookInfo);
        return readingBook;
    }

    public void setCurrentId(String str) {
        currentId = str;
    }

    public void cancelDownload(String str) {
        // The key goes into currentId before cancelling, so a chunk callback for this key wipes
        // its directory instead of starting the next chunk. Keys with no task are ignored.
        if (downloadTasks.containsKey(str)) {
            currentId = str;
            downloadTasks.get(str).cancel();
            removeTask(str);
        }
    }

    public void setPreferredLanguage(SortOrder sortPreference) {
        AppPreferences.getInstance().setRunningStatusSortPreference(sortPreference.getValue());
    }

    public void stopDownload(String str) {
        cancelDownload(str);
    }

    public void updateProgressRecord(Book book, int i) {
        book.setDownloadProgress(i);
        this.cacheStore.deleteBookmark(book);
    }

    public void deleteBookmarks(List<Bookmark> list) {
        rx.Observable.from(list).flatMapSingle(bookmark -> deleteBookmark(bookmark)).subscribe(new NubeItemSubscriber(false));
    }

    public void updateItem(ReadingBook readingBook) {
        cacheStore.removeBookEntry(readingBook);
    }

    public void downloadFile(String str, DownloadCallback downloadCallback) {
        // A book must be stored under the key. A book without a file makes the callback get
        // onError with an empty message.
        File file = cacheStore.findBookByName(str).getFile();
        if (file != null) {
            createDownload(str, file, downloadCallback).execute();
        } else {
            downloadCallback.onError("");
        }
    }

    public void downloadItem(ReadingBook readingBook, DownloadCallback downloadCallback) {
        // Downloads the whole file into the full-book directory under the file key, using the
        // formatted download URL.
        startDownload(readingBook.getFileKey(), new File(AppStorageUtils.getFullBookDir(), readingBook.getFileKey()), readingBook.getFormattedDownloadUrl(), downloadCallback);
    }

    // Downloads the first missing chunk and continues with the next one when it completes
    public void downloadChunks(final ReadingBook readingBook, final DownloadCallback downloadCallback) {
        // The directory and the chunk list are both keyed by the book's getAuthor() value. Each
        // call scans the chunks in order, sums the sizes of those already on disk, starts the
        // first missing one and returns, so chunks are fetched one at a time.
        final File file = new File(readingBook.getFormatInfo().isDownloadable() ? AppStorageUtils.getAudioDir() : AppStorageUtils.getVideoDir(), readingBook.getAuthor());
        List<AudioStream> quotes = cacheStore.getQuotes(readingBook.getAuthor());
        // This count is the total used for the percentage below.
        final long quoteCount = cacheStore.getQuoteCount(readingBook.getAuthor());
        long downloadedBytes = 0;
        for (AudioStream audioStream : quotes) {
            final File file2 = new File(file, audioStream.getOcsResourceId());
            if (!file2.exists()) {
                final long bytesBefore = downloadedBytes;
                downloadResource(readingBook, audioStream.getOcsResourceId(), file2, new DownloadCallback() {

                    @Override
                    public void onProgress(DownloadProgress downloadProgress) {
                        // Adds the bytes of the earlier chunks already on disk to the bytes read
                        // of the current chunk and divides by quoteCount. For example, 3000
                        // earlier bytes plus 2000 read against a total of 10000 gives 50.
                        double d2 = (double) ((bytesBefore + downloadProgress.getBytesRead()) * 100);
                        double d3 = (double) quoteCount;
                        Double.isNaN(d2);
                        Double.isNaN(d3);
                        downloadProgress.setPercent((int) (d2 / d3));
                        downloadCallback.onProgress(downloadProgress);
                    }

                    @Override
                    public void onError(String str) {
                        currentId = "";
                        // The partial chunk file is deleted so that a later scan treats the chunk
                        // as missing rather than present.
                        file2.delete();
                        downloadCallback.onError(str);
                    }

                    @Override
                    public void onComplete(String str) {
                        // When currentId matches the file key, the download was cancelled, so the
                        // whole chunk directory is deleted and the marker cleared. Otherwise a
                        // fresh scan starts the next missing chunk.
                        if (!currentId.equalsIgnoreCase(readingBook.getFileKey())) {
                            downloadChunks(readingBook, downloadCallback);
                        } else {
                            AppUtils.deleteRecursively(file);
                            currentId = "";
                        }
                    }
                });
                return;
            }
            downloadedBytes += audioStream.getSize();
        }
        // Reached only when every chunk file exists, which includes an empty chunk list.
        downloadCallback.onComplete("");
        removeTask(readingBook.getAuthor());
    }

    public void downloadStream(ReadingBook readingBook, String str, DownloadCallback downloadCallback) {
        // Starts only when no task is registered for the stream id, or when the registered one is
        // no longer downloading. The new task itself is registered under the file key.
        if (!downloadTasks.containsKey(str) || (downloadTasks.containsKey(str) && !downloadTasks.get(str).isDownloading())) {
            String str2 = readingBook.getDownloadUrl() + "&streamId=" + str;
            String absolutePath = AppStorageUtils.getFullBookDir().getAbsolutePath();
            // The target name joins the file key and the stream id through buildFileName.
            startDownload(readingBook.getFileKey(), new File(absolutePath + File.separator + buildFileName(readingBook.getFileKey(), str)), str2, downloadCallback);
        }
    }

    public List<ReadingBook> getAllItems() {
        return this.cacheStore.getAllBooks();
    }

    public void requestRedirect(String str, final RedirectCallback redirectCallback) {
        // The callback's onSuccess gets the response's "redirect" string, and its onError gets the
        // throwable's localized message.
        this.mediaService.getHtmlFiles(str).subscribe(new rx.SingleSubscriber<com.google.gson.JsonObject>() {

            @Override
            public void onError(Throwable th) {
                redirectCallback.onError(th.getLocalizedMessage());
            }

            @Override
            public void onSuccess(com.google.gson.JsonObject response) {
                redirectCallback.onSuccess(response.get("redirect").getAsString());
            }
        });
    }

    public BookDetails getItem(String str) {
        return cacheStore.getLastReading(str);
    }

    /** Last position stored in the last reading of the item, 0 when there is none. */
    public long getLastPosition(String str) {
        BookDetails item = getItem(str);
        return item != null ? (long) item.getProgress() : 0L;
    }

    public String getPath(String str) {
        // Prefers the stored href of the last reading, then the first chapter's file name, and
        // otherwise returns "".
        BookDetails item = getItem(str);
        if (item != null && !item.getHRef().isEmpty()) {
            return item.getHRef();
        }
        if (!getResourceItems(str).isEmpty()) {
            BookChapter bookChapter = getResourceItems(str).get(0);
            if (bookChapter != null) {
                return bookChapter.getFileName();
            }
        }
        return "";
    }

    public ReadingBook findItem(String str) {
        return this.cacheStore.getBookById(str);
    }

    public ReadingBook findItemById(String str) {
        return cacheStore.findBookByName(str);
    }

    public HashMap<String, Downloader> getTasks() {
        // Returns the live map rather than a copy, so callers see and can change the running
        // tasks.
        return downloadTasks;
    }

    public List<AudioStream> getChunks(String str) {
        return this.cacheStore.getQuotes(str);
    }

    public void downloadStreamById(String str, String str2, DownloadCallback downloadCallback) {
        ReadingBook readingBook = cacheStore.findBookByName(str);
        // An unknown key is ignored without calling the callback.
        if (readingBook != null) {
            downloadStream(readingBook, str2, downloadCallback);
        }
    }

    public long getTotalSize(String str) {
        // Sums the recorded chunk sizes for the key; the result is 0 when there are no chunks.
        long totalSize = 0;
        for (AudioStream audioStream : cacheStore.getQuotes(str)) {
            totalSize += audioStream.getSize();
        }
        return totalSize;
    }

    public void setSortOrder(app.library.loans.presenter.sort.SortOrder order) {
        AppPreferences.getInstance().setRunningStatusSortPreference(order.getValue());
    }

    public int getMaxDownloads() {
        return AppPreferences.getInstance().getRunningStatusSortPreference();
    }
}
