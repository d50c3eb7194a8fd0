/*
 * Chooses which reader view to build for a stored book. openReader loads the book by record id
 * into the book field, then asks isReadiumBook and isPdfBook, which both read that field, so their
 * answers only mean something after openReader has run. Each branch logs an analytics event, and
 * any miss or null along the way ends in a Readium view.
 */
package reader.opener;

import app.book.data.ReadingBook;
import app.download.MediaDownloadManager;
import app.format.BookFormat;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class ReaderOpener {

    private ReadingBook book;
    private MediaDownloadManager bookLoader = new MediaDownloadManager();

    /**
     * Readium is tested first, so a book that passes both checks opens in Readium. An unknown
     * record, or a format neither check accepts, reaches the final return and also gets a Readium
     * view.
     */
    public ContainerReaderView openReader(String idRecord) {
        try {
            book = bookLoader.findItemById(idRecord);
            if (book != null) {
                if (isReadiumBook()) {
                    AnalyticsHelper.getInstance().logEvent("READER_OPEN_READIUM_READER");
                    return new ReadiumContainerItemView(App.getAppContext());
                } else if (isPdfBook()) {
                    AnalyticsHelper.getInstance().logEvent("READER_OPEN_PDF_READER");
                    return new PdfContainerItemView(App.getAppContext());
                } else {
                    AnalyticsHelper.getInstance().logEvent("READER_OPEN_READIUM_READER");
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return new ReadiumContainerItemView(App.getAppContext());
    }

    public boolean isReadiumBook() {
        try {
            if (book.getFormatInfo().isEpub()) {
                return true;
            }
            if (book.getBookmark() == null || book.getBookmark().getBookInfo() == null) {
                return !book.getFormatInfo().isPdf();
            }
            BookFormat bookFormat = new BookFormat(book.getBookmark().getBookInfo().getFormat());
            return bookFormat.isEpub();
        } catch (NullPointerException e) {
            return true;
        }
    }

    /**
     * If the bookmark or its book info is null, the exception path returns true. openReader only
     * reaches this check for such a book when isReadiumBook returned false, which means its format
     * info is PDF.
     */
    public boolean isPdfBook() {
        try {
            BookFormat bookFormat = new BookFormat(book.getBookmark().getBookInfo().getFormat());
            return book.getFormatInfo().isPdf() || bookFormat.isPdf();
        } catch (NullPointerException e) {
            return true;
        }
    }

    public boolean isSettingsEnabled() {
        return AppPreferences.getInstance().getConfiguration().isSettingsEnabled();
    }
}
