/*
 * Drives PDF reading for one book. The constructor reads the book record, total pages, part
 * entries and style from stores, and onContentReady then opens the document. When the whole-book
 * file is not on disk (fileMissing), the book is read from separate part files, and navigation
 * opens or downloads the part holding the target page. A PDFView configurator renders pages, while
 * a PdfiumSDK instance, when it loads, extracts the current page's text into Highlight items for
 * TTS. The viewer calls onPageChanged back, which converts the page to a book-wide number, saves
 * and reports progress, and refreshes the text.
 */
package app.pdf.reader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import es.velvitro.vodafone.R;

import app.core.stats.tracking.ReadingTracker;
import app.reader.toc.ChapterInfo;
import app.pdf.storage.ReadingProgressStore;

import app.book.data.BookInfo;
import app.book.data.ReadingBook;
import app.download.DownloadCallback;
import app.download.MediaDownloadManager;
import app.pdf.reader.model.PdfPageEntry;
import app.reader.book.BookHolder;
import reader.session.model.Highlight;
import reader.settings.store.SettingsRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.reader.pdfViewer.view.PdfViewerCallbacks;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.keystore.KeyVault;
import velvitro.reader.utils.network.download.Downloader;
import velvitro.reader.utils.network.download.DownloadProgress;

import org.benjinus.pdfium.PdfiumSDK;

/**
 * Presenter for the PDF Reader
 */

public class PdfReaderPresenter {
    private PdfiumSDK pdfium;
    private PdfViewerCallbacks view;

    private ContainerReaderContract container;
    private MediaDownloadManager bookRepository;
    private ReadingTracker tracker;
    private ReadingProgressStore progressStore;

    /**
     * -1 means no requested page. createConfigurator then falls back to the last saved page.
     */
    private int pendingPage = -1;

    private ReadingBook bookRecord;
    private String bookId;
    private int totalPages;
    /**
     * These flags block a second step while a part is still opening. createConfigurator and a
     * download error clear them.
     */
    private boolean movingForward;
    private boolean movingBackward;
    /**
     * Set by onContentReady so that the next onPageChanged skips the TTS toggle and text
     * extraction.
     */
    private boolean renderPending = false;

    private ReaderStyle webViewContent;
    private List<Highlight> pageTexts;
    /**
     * prepareLoader sets this to the index within the part file, which applyConfig uses as the
     * start page. onPageChanged replaces it with the book-wide page.
     */
    private int localPage;
    private boolean fileMissing = false;

    private PdfPageEntry currentPage = null;
    private List<PdfPageEntry> pages;
    private File currentFile;
    /**
     * Descriptor kept open for the pdfium document and closed before the next one is opened.
     */
    private ParcelFileDescriptor pdfFd;

    public PdfReaderPresenter(ContainerReaderContract container, BookHolder bookHolder) {
        this.view = (PdfViewerCallbacks) container.getPresenter();
        this.container = container;

        // The unavailability message is shown only when the native engine fails to load and the
        // device is not an offline reader device.
        if (!initPdfium() && !AppUtils.isOfflineReaderDevice()) {
            this.container.showSnackbar(App.getStringRes(R.string.STRING_READER_PDF_ENGINE_UNAVAILABLE));
        }
        this.progressStore = new ReadingProgressStore();
        this.bookRepository = new MediaDownloadManager();
        SettingsRepository settingsRepository = new SettingsRepository();
        this.tracker = new ReadingTracker();

        this.bookId = bookHolder.getBookPath();
        this.bookRecord = bookRepository.findItemById(bookId);
        this.totalPages = progressStore.getTotalPages(bookId);
        this.pages = progressStore.getPages(bookId);

        this.webViewContent = new ReaderStyle(settingsRepository.getOrCreateSetting(bookId));
        this.container.setReaderTheme2(webViewContent);
    }

    private void openPdf(){
        PDFView.Configurator loader = createConfigurator();
        if (loader != null) {
            // The viewer load is posted to the main looper so that it runs on the UI thread
            // whatever thread called this. A null configurator means no file was found, so
            // openPage fetches the part.
            new Handler(Looper.getMainLooper()).post(() -> applyConfig(loader));
        }else{
            openPage(currentPage);
        }

        if(pdfium != null) {
            try {
                if (pdfFd != null) {
                    // The field is cleared before close so that a close failure does not leave a
                    // stale descriptor behind.
                    ParcelFileDescriptor previous = pdfFd;
                    pdfFd = null;
                    previous.close();
                }
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(currentFile, ParcelFileDescriptor.MODE_READ_ONLY);
                if (!bookRecord.getFormatInfo().isEncrypted()) {
                    pdfium.newDocument(fd, String.valueOf(KeyVault.getInstance().getReaderKey()));
                } else {
                    pdfium.newDocument(fd);
                }
                pdfFd = fd;
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                pdfium = null;
            }
        }
    }

    private void saveProgress(int currentPage){
        if(bookRecord.getFormatInfo().isEncrypted()){
            progressStore.saveReadingPosition(bookId, currentPage, totalPages);
        }else{
            progressStore.saveReadingPosition(bookId, currentPage, totalPages);
        }
    }

    /**
     * Turns newlines into periods, removes carriage returns, splits on '.' and then ',', and drops
     * empty pieces. "Hello, world.\nBye" gives "Hello", " world" and "Bye", followed by a final
     * empty, non-selectable item.
     */
    private void loadPageText(int page) {
        if(pdfium != null) {
            int countChars = pdfium.countCharactersOnPage(page);
            String characters = pdfium.extractCharacters(page, 0, countChars);
            if (characters == null) {
                characters = "";
            }
            characters = characters.replace("\n", ".");
            characters = characters.replace("\r", "");
            pageTexts = new ArrayList<>();
            for (String part : characters.split("\\.")) {
                for (String subPart : part.split("\\,")) {
                    if (!subPart.isEmpty()) {
                        Highlight pageText = new Highlight();
                        pageText.setText(subPart);
                        pageText.setSelectable(true);
                        pageText.setOffset(-1);
                        pageTexts.add(pageText);
                    }
                }
            }
            Highlight pageText = new Highlight();
            pageText.setText("");
            pageText.setSelectable(false);
            pageText.setOffset(-1);
            pageTexts.add(pageText);
        }else{
            pageTexts = new ArrayList<>();
        }
    }

    /**
     * Converts a book page to an index within the current part; with startPage 40, page 45 becomes
     * 5. toGlobalPage reverses this.
     */
    private int adjustPageIndex(int page){
        if(fileMissing && currentPage != null) page -= (int) currentPage.getStartPage();
        return page;
    }

    private PDFView.Configurator prepareLoader(int page) {
        // currentPage and fileMissing must be set before adjustPageIndex, which reads both.
        currentPage = progressStore.getPageEntry(bookId, page);
        currentFile = bookRepository.findDownloadedFile(bookId);
        fileMissing = currentFile == null || !currentFile.exists();
        localPage = adjustPageIndex(page);
        if(fileMissing) {
            currentFile = bookRepository.getFileFor(bookId, currentPage.getFileName());
            // Starts fetching the following part so that forward navigation is less likely to
            // wait.
            prefetchNext(currentPage);
        }
        if(currentFile != null) {
            PDFView.Configurator configurator = view.configureFromFile(currentFile);
            if (!bookRecord.getFormatInfo().isEncrypted()) {
                configurator.password(String.valueOf(KeyVault.getInstance().getReaderKey()));
            }
            return configurator;
        }
        return null;
    }

    private PDFView.Configurator createConfigurator() {
        // Consumes the pending page and clears both step flags, so a new step may begin once
        // loading starts.
        int target = pendingPage < 0 ? progressStore.getLastPage(bookId) : pendingPage;
        pendingPage = -1;
        movingForward = false;
        movingBackward = false;
        return prepareLoader(target);
    }

    private int toGlobalPage(int localIndex){
        if(fileMissing && currentPage != null) return (int) currentPage.getStartPage()+localIndex;
        return localIndex;
    }

    private void prefetchNext(PdfPageEntry entry) {
        // entry.getIndex() is used as the entry's position in pages. The last part has no
        // successor, and the download is started without a callback.
        if (entry.getIndex() < pages.size() - 1) {
            File next = bookRepository.getFileFor(bookId, pages.get(entry.getIndex() + 1).getFileName());
            if (next == null || !next.exists()) {
                bookRepository.downloadStream(bookRecord, pages.get(entry.getIndex() + 1).getFileName(), null);
            }
        }
    }

    private boolean isPageDownloaded() {
        return progressStore.isPageDownloaded(bookId, localPage);
    }

    private boolean initPdfium(){
        try {
            // Returns true at once if an instance already exists. Native load failures return
            // false.
            if(pdfium == null) pdfium = new PdfiumSDK();
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            return false;
        }
        return true;
    }

    private void applyConfig(PDFView.Configurator loader){
        // Night mode is on when the style's background matches the black theme's background.
        loader.nightMode(webViewContent.getBackgroundColor().equalsIgnoreCase(Theme.BLACK_THEME.getBkgColor()))
                .defaultPage(localPage).load();
    }

    private void refreshState() {
        if (isPageDownloaded()) {
            container.onTtsToggle();
        } else {
            container.prepareReader();
        }
    }

    /**
     * There are three cases: a download is already running, so only the loading state is shown;
     * the file is on disk, so the document is reopened; or a download is started. onComplete
     * re-enters this method, which then takes the reopen path, and openPdf consumes pendingPage.
     */
    private void openPage(PdfPageEntry page) {
        currentFile = bookRepository.getFileFor(bookId, page.getFileName());
        boolean downloading = bookRepository.getTasks().containsKey(page.getFileName())
                && ((Downloader) bookRepository.getTasks().get(page.getFileName())).isDownloading();
        if (downloading) {
            container.prepareReader();
        } else if (currentFile != null) {
            reopenDocument();
        } else {
            container.prepareReader();
            bookRepository.downloadStream(bookRecord, page.getFileName(), new DownloadCallback() {
                @Override
                public void onError(String error) {
                    // Clearing the flags and pendingPage lets the user navigate again after the
                    // failure, and the current progress is re-reported.
                    movingForward = false;
                    movingBackward = false;
                    pendingPage = -1;
                    updateProgress();
                    container.showNetworkError(App.getStringRes(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE));
                    container.onTtsToggle();
                }

                @Override
                public void onComplete(String filePath) {
                    openPage(page);
                }

                @Override
                public void onProgress(DownloadProgress progress) {
                    container.onLoadingProgress(progress.getPercent());
                }
            });
        }
    }

    public void saveCoverThumbnail(Bitmap resource) {
        // The cover is saved only when the book info has no image file yet.
        if (bookRecord.getBookmark().getBookInfo().findImageFile().isEmpty()) {
            GlideHelper.getInstance().saveBitmap(bookRecord.getFileKey(), resource, ".jpg");
        }
    }

    public void markCompleted() {
        tracker.setCompleted(true);
    }

    public void persistCurrentPage() {
        progressStore.savePage(bookId, localPage);
    }

    public void goToNextPage() {
        // In part mode the bound is the last part entry rather than the last page. currentPage
        // must already be set by a load.
        if (movingForward || movingBackward || currentPage.getIndex() >= (pages.size() - 1)) return;
        movingForward = true;
        pendingPage = localPage + 1;
        if (fileMissing) {
            // Opens the next part. pendingPage, a book-wide page, is resolved to its entry once
            // that part is loaded.
            openPage(pages.get(currentPage.getIndex() + 1));
        } else {
            movingForward = false;
            view.jumpToPage(pendingPage);
            pendingPage = -1;
        }
    }

    public void goToPreviousPage() {
        if (movingBackward || movingForward || currentPage.getIndex() <= 0) return;
        movingBackward = true;
        pendingPage = localPage - 1;
        if (fileMissing) {
            openPage(pages.get(currentPage.getIndex() - 1));
        } else {
            movingBackward = false;
            view.jumpToPage(pendingPage);
            pendingPage = -1;
        }
    }

    public void onContentReady(ReaderStyle configJs) {
        // Marks the first page callback after this load so that it skips TTS handling.
        renderPending = true;
        webViewContent = configJs;
        openPdf();
    }

    public void updateProgress() {
        // Percent is truncated; page 25 of 200 gives 12. refreshState runs 100 ms later.
        container.onPageChanged(localPage, totalPages, (int) ((double) localPage / totalPages * 100));
        new Handler(Looper.getMainLooper()).postDelayed(this::refreshState, 100);
    }

    /**
     * Makes one entry per part. A part starting at 40 with 20 pages is titled "Pag: 40 - 60", and
     * its page string is what the adapter's page lookup parses.
     */
    public ArrayList<ChapterInfo> buildNavigationItems() {
        ArrayList<ChapterInfo> intPages = new ArrayList<>();
        for(PdfPageEntry entry:pages){
            ChapterInfo navigationItem = new ChapterInfo();
            navigationItem.setPage(String.valueOf(entry.getStartPage()));
            navigationItem.setStartPage(String.valueOf(entry.getStartPage()));
            navigationItem.setTitle(String.format("Pag: %s - %s", entry.getStartPage(), entry.getStartPage()+entry.getPageCount()));
            navigationItem.setFileName(entry.getFileName());
            intPages.add(navigationItem);
        }
        return intPages;
    }

    public void saveLastPosition() {
        // Looks up the entry containing the page so that its part file name is stored with the
        // position.
        String fileName = progressStore.getPageEntry(bookId, localPage).getFileName();
        progressStore.saveLastPosition(bookId, localPage, totalPages, fileName);
    }

    public void publishPageText() {
        if (initPdfium()) {
            container.setTtsItems(pageTexts);
        }
    }

    /**
     * Fills only empty title, author and publisher fields from the PDF metadata (producer is used
     * as publisher), then saves.
     */
    public void applyDocumentMeta(PdfDocument.Meta meta) {
        ReadingBook book = bookRepository.findItemById(bookId);
        if (book != null) {
            BookInfo updated = book.getBookmark().getBookInfo();
            updated.setRecordId(bookId);
            if (updated.getTitle().isEmpty()) updated.setTitle(meta.getTitle());
            if (updated.getAuthor().isEmpty()) updated.setAuthor(meta.getAuthor());
            if (updated.getPublisher().isEmpty()) updated.setPublisher(meta.getProducer());
            bookRepository.saveBookInfo(updated);
            container.setLanguage(updated.getLanguage());
        }
    }

    /**
     * page is the viewer's index within the loaded file. The viewer's total is used only when the
     * store had none.
     */
    public void onPageChanged(int page, int totalPages) {
        if(this.totalPages == 0) this.totalPages = totalPages;
        localPage = toGlobalPage(page);
        saveProgress(localPage);
        updateProgress();
        if(!bookRecord.getFormatInfo().isEncrypted()) {
            tracker.trackProgress(bookRecord.getRemoteId(), bookRecord.getAuthor(), localPage, ((double) localPage / this.totalPages) * 100);
        }
        if(renderPending){
            renderPending = false;
            return;
        }
        container.onTtsToggle();
        // Text is read with the viewer's own index, because pdfium has the same file open.
        loadPageText(page);
        publishPageText();
    }

    public void reopenDocument(){
        openPdf();
    }

    public void goToPageString(String page) {
        // A non-numeric string makes Integer.parseInt throw NumberFormatException. In part mode
        // the entry containing the page is opened.
        pendingPage = Integer.parseInt(page);
        if(fileMissing){
            openPage(progressStore.getPageEntry(bookId, pendingPage));
        }else view.jumpToPage(pendingPage);
    }

    public void goToFraction(double fraction) {
        // Truncates the product; 0.5 of 300 pages gives page 150.
        pendingPage = (int) (fraction * totalPages);
        if(fileMissing){
            openPage(progressStore.getPageEntry(bookId, pendingPage));
        }else view.jumpToPage(pendingPage);
    }
}
