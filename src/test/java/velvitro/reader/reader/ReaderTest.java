package velvitro.reader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import com.google.gson.Gson;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.annotation.dao.Annotation;
import app.book.data.ReadingBook;
import app.download.DownloadCallback;
import app.download.MediaDownloadManager;
import core.feature.book.reader.session.bridge.ReaderActions;
import es.velvitro.vodafone.R;
import reader.settings.store.SettingsRepository;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.LastReadingService;
import velvitro.reader.library.model.network.response.ReadingProgress;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.reader.annotations.model.network.AnnotationServiceFactory;
import velvitro.reader.reader.annotations.model.network.dto.AnnotationDto;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.pdfViewer.view.PdfReaderViewer;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.network.RetrofitProvider;
import velvitro.reader.utils.network.exceptions.ResponseException;
import velvitro.reader.utils.network.download.DownloadProgress;
import velvitro.stubserver.LibraryServer;

/** A patron opens a borrowed e-book from the library in the reader (EPUB in the Readium WebView, whose page the
 *  test plays: it asks for chapters and reports pages through the app's JavaScript bridge; PDF in the PDF viewer). */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private LibraryServer server;
    private MainActivity main;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        App.resetAppData();
        TestLibrary.tearDown(server);
    }

    @Test
    public void readsABorrowedEpubWithContentsBookmarkSettingsAndProgressSync() throws Exception {
        ReaderViewActivity reader = borrowAndOpen("100");
        WebView web = reader.findViewById(R.id.webview_readium);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("index.html?epub=file://" + reader.getBridge().getLoadedPath()));
        assertTrue(chapter(web, "100", "OEBPS/chapter1.xhtml").contains("<h1>La sombra del viento</h1>"));
        // the book's page reaches the book's files, and no other origin
        assertTrue(web.getSettings().getAllowFileAccessFromFileURLs() && !web.getSettings().getAllowUniversalAccessFromFileURLs());

        ReaderActions page = (ReaderActions) shadowOf(web).getJavascriptInterface("Android");
        page.onApplyStyle();
        page.onChaptersLoaded("[{\"href\":\"OEBPS/chapter1.xhtml\",\"id\":\"c1\"},{\"href\":\"OEBPS/chapter2.xhtml\",\"id\":\"c2\"}]");
        page.onPaginationChanged("OEBPS/chapter1.xhtml", "c1", "/4/2/1:0", 0, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // its first page shown, the reader leaves its loading state: a finger on the page's right edge turns to the second
        touch(web, web.getMeasuredWidth() - 2, web.getMeasuredHeight() / 2f);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("scrollToNextPage()"));

        // contents: the nav bar's button lists the book's NCX, a chapter picked there is opened in the page
        TestLibrary.tap(reader.findViewById(R.id.load_content));
        TestLibrary.idleUntil(() -> false);
        ListView toc = reader.findViewById(R.id.lstNavItems);
        assertEquals(2, toc.getAdapter().getCount());
        shadowOf(toc).performItemClick(1);
        TestLibrary.idleUntil(() -> false);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("openContentUrl(\"chapter2.xhtml\")"));

        // the page reports the new position: it is kept and sent to the app service
        page.onPaginationChanged("OEBPS/chapter2.xhtml", "c2", "/4/2/3:0", 0, 1, 1);
        assertTrue(TestLibrary.idleUntil(() -> "c2".equals(remoteLastReading())));

        // a finger in the page's middle shows the reader's bar; its bookmark item is kept and synced as an annotation of the patron
        touch(web, web.getMeasuredWidth() / 2f, web.getMeasuredHeight() / 2f);
        TestLibrary.tap(reader.findViewById(R.id.ic_menu_bookmark));
        assertTrue(TestLibrary.idleUntil(() -> remoteAnnotations("100").size() == 1));
        assertEquals("c2", remoteAnnotations("100").get(0).getIdRef());

        // reading settings: a bigger text from the font pop-up is stored for the book and applied to the page
        int size = new SettingsRepository().getOrCreateSetting("100").textSize.getNumVal();
        TestLibrary.tap(reader.findViewById(R.id.font_size));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow fonts = shadowOf((Application) App.getAppContext()).getLatestPopupWindow();
        TestLibrary.tap(fonts.getContentView().findViewById(R.id.font_up));
        assertEquals(size + 1, new SettingsRepository().getOrCreateSetting("100").textSize.getNumVal());
    }

    @Test
    public void readsTheChapterAloud() throws Exception {
        // the device's engine has a voice of Spain (with a variant: Robolectric answers an exact match as LANG_COUNTRY_VAR_AVAILABLE)
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es", "ES", "TRADITIONAL"));
        ReaderViewActivity reader = borrowAndOpen("100");
        WebView web = reader.findViewById(R.id.webview_readium);
        ReaderActions page = (ReaderActions) shadowOf(web).getJavascriptInterface("Android");
        page.onApplyStyle();
        page.onLanguageDetected("es");
        page.onPageReady(true);
        page.onSelectionChanged(false);
        TestLibrary.idleUntil(() -> false);

        // the nav bar's speaker opens the player, which asks the page for its texts; the page hands over the chapter's blocks
        TestLibrary.tap(reader.findViewById(R.id.media_overlay));
        TestLibrary.idleUntil(() -> false);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("notifyReaderElements()"));
        List<Map<String, String>> elements = new ArrayList<>();
        Matcher block = Pattern.compile("<(h1|p)>(.*?)</\\1>").matcher(chapter(web, "100", "OEBPS/chapter1.xhtml"));
        while (block.find()) elements.add(Collections.singletonMap("text", block.group(2)));
        page.onReaderElements(new Gson().toJson(elements));
        TestLibrary.idleUntil(() -> false);

        TestLibrary.tap(reader.findViewById(R.id.toggle_play));
        TestLibrary.idleUntil(() -> false);
        assertEquals(Arrays.asList("La sombra del viento", "Carlos Ruiz Zafón"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
    }

    @Test
    public void noteOnASelectionIsKeptAndSynced() throws Exception {
        ReaderViewActivity reader = borrowAndOpen("100");
        WebView web = reader.findViewById(R.id.webview_readium);
        ReaderActions page = (ReaderActions) shadowOf(web).getJavascriptInterface("Android");
        page.onApplyStyle();
        page.onPaginationChanged("OEBPS/chapter2.xhtml", "c2", "/4/2/3:0", 0, 1, 1);
        TestLibrary.idleUntil(() -> false);

        // the patron selects text: the page reports where, the selection menu opens; "add note" opens the note editor
        page.onPositionChanged(0, 1, 100, 160, 120);
        TestLibrary.idleUntil(() -> false);
        PopupWindow menu = shadowOf((Application) App.getAppContext()).getLatestPopupWindow();
        TestLibrary.tap(menu.getContentView().findViewById(R.id.add_note));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow editor = shadowOf((Application) App.getAppContext()).getLatestPopupWindow();
        ((EditText) editor.getContentView().findViewById(R.id.editText)).setText("Barcelona, 1945");
        TestLibrary.tap(editor.getContentView().findViewById(R.id.accept_edit_note));
        shadowOf(Looper.getMainLooper()).idle();

        // the page highlights the selection and answers the highlight: the note is kept and synced to the patron's annotations
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("addSelectionHighlight"));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"id\":\"4711\",\"type\":\"highlight-yellow\",\"CFI\":\"/4/2/4,/1:0,/1:9\"}");
        assertTrue(TestLibrary.idleUntil(() -> remoteAnnotations("100").size() == 1));
        AnnotationDto note = remoteAnnotations("100").get(0);
        assertEquals("Barcelona, 1945", note.getNotes());
        assertEquals("c2", note.getIdRef());
        assertEquals("highlight-yellow", note.getColor());
        assertFalse(editor.isShowing());
    }

    @Test
    public void protectedCopyIsDecryptedForThePageOnly() throws Exception {
        WebView web = borrowAndOpen("108").findViewById(R.id.webview_readium);
        try (ZipFile file = new ZipFile(TestLibrary.loan(library(), "108").getFile())) {
            assertFalse(new String(IOUtils.toByteArray(file.getInputStream(file.getEntry("OEBPS/chapter1.xhtml"))), "UTF-8").contains("Niebla"));
        }
        assertTrue(chapter(web, "108", "OEBPS/chapter1.xhtml").contains("<h1>Niebla</h1>"));
    }

    @Test
    public void readsABorrowedPdfAndTurnsAndBookmarksItsPage() throws Exception {
        ReaderViewActivity reader = borrowAndOpen("101");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the Pdfium engine loads, so the reader does not say that the PDF's text cannot be read
        ArrayList<View> message = new ArrayList<>();
        reader.getWindow().getDecorView().findViewsWithText(message, reader.getString(R.string.STRING_READER_PDF_ENGINE_UNAVAILABLE), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(message.isEmpty());

        // the PDF viewer has the downloaded file, as many pages as the file's page tree
        PdfReaderViewer pdf = reader.findViewById(R.id.pdfView);
        Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(FileUtils.readFileToString(TestLibrary.loan(library(), "101").getFile(), "ISO-8859-1"));
        int pages = 0;
        while (page.find()) pages++;
        assertEquals(pages, pdf.getPageCount());

        // a tap on the page's right edge turns it: page 2 of 2, half read
        touch(pdf, pdf.getWidth() - 2, pdf.getHeight() / 2f);
        assertTrue(TestLibrary.idleUntil(() -> pdf.getCurrentPage() == 1));
        assertEquals("50 %", ((TextView) reader.findViewById(R.id.container_reader_page_progress)).getText().toString());

        // a finger in the page's middle shows the reader's bar, which stays: its bookmark item bookmarks the page
        touch(pdf, pdf.getWidth() / 2f, pdf.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestLibrary.tap(reader.findViewById(R.id.ic_menu_bookmark));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MenuItem bookmark = ((MenuView.ItemView) reader.findViewById(R.id.ic_menu_bookmark)).getItemData();
        assertEquals(R.drawable.i_bookmark_black_header_24, shadowOf(bookmark.getIcon()).getCreatedFromResId());
    }

    @Test
    public void serverRefusesOthersAndABrokenBookClosesTheReader() throws Exception {
        borrowAndOpen("100");
        Annotation note = new Annotation();
        note.setBookId("100");
        AnnotationDto others = new AnnotationDto(note);
        others.setUserId("1004");
        assertTrue(refused(() -> new AnnotationServiceFactory("").createService().postAnnotation(others).toBlocking().value()));

        // the book's file breaks on the device (its size kept: My library takes it as downloaded); opened again from
        // My library, the reader says so, closes and deletes it
        ReadingBook book = TestLibrary.loan(library(), "100");
        FileUtils.writeByteArrayToFile(book.getFile(), new byte[(int) book.getFile().length()]);
        TestLibrary.tap(TestLibrary.row(library(), "100").findViewById(R.id.container_list_item));
        ReaderViewActivity reader = reader();
        assertTrue(TestLibrary.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewConstants.RESULT_BOOK_ERROR, shadowOf(reader).getResultCode());
        assertFalse(book.getFile().exists());

        // the loan returned from its row's options, its download link is refused
        TestLibrary.tap(TestLibrary.row(library(), "100").findViewById(R.id.grid_options));
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(options).performItemClick(options.getAdapter().getCount() - 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestLibrary.idleUntil(() -> library().getPresenter().getLoanCount() == 0));
        assertTrue(download(book).contains("ERROR_CHECKOUT_NOT_FOUND"));
    }

    // ---- helpers

    /** Logs in as ana, borrows the record from its page (a link to it, opened over My library), which brings My library
     *  back, and taps its row there (over mobile data, as the app asks, unless it has downloaded the book already): the app
     *  downloads the book from the loan's link and opens it in the reader. */
    private ReaderViewActivity borrowAndOpen(String recordId) {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        main = TestLibrary.openMenu(R.id.nav_library);
        TestLibrary.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8390/opac/#/records/" + recordId)));
        assertTrue(TestLibrary.idleUntil(() -> main.findViewById(R.id.txtAutor) != null
                && ((TextView) main.findViewById(R.id.txtAutor)).getText().length() > 0));
        TestLibrary.tap(main.findViewById(R.id.btnLoan));
        assertTrue(TestLibrary.idleUntil(() -> library().isVisible() && TestLibrary.loan(library(), recordId) != null));

        // My library downloads a protected loan on its own, and a tap on its row does nothing meanwhile
        assertTrue(TestLibrary.idleUntil(() -> !library().getPresenter().isLoanBusy(TestLibrary.loan(library(), recordId))));
        TestLibrary.tap(TestLibrary.row(library(), recordId).findViewById(R.id.container_list_item));
        // a loan not on the device yet: over mobile data, the app asks first (the latest dialog may be the rooted-device one)
        if (main.getString(R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE).equals(TestLibrary.dialogMessage())) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return reader();
    }

    /** A finger's tap at (x, y) on the page, handed to the page's view itself (Robolectric gives a WebView no frame, so a touch
     *  sent to the window's root would not reach it). */
    private static void touch(View page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private LibraryFragment library() {
        return TestLibrary.find(main.getSupportFragmentManager(), LibraryFragment.class);
    }

    /** The reader that My library starts, once it has opened the book (or failed to). */
    private ReaderViewActivity reader() {
        Intent[] started = new Intent[1];
        assertTrue(TestLibrary.idleUntil(() -> started[0] != null || (started[0] = TestLibrary.nextStarted(main, next -> ReaderViewActivity.class.getName().equals(next.getComponent().getClassName()))) != null));
        ReaderViewActivity reader = Robolectric.buildActivity(ReaderViewActivity.class, started[0]).setup().get();
        TestLibrary.idleUntil(() -> reader.getBridge().getFormat() != null || reader.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return reader;
    }

    /** Downloads the book's file through the app's download manager; "" when done, else the error. */
    private String download(ReadingBook book) {
        String[] result = {null};
        new MediaDownloadManager().downloadItem(book, new DownloadCallback() {
            public void onComplete(String path) { result[0] = ""; }
            public void onError(String message) { result[0] = message; }
            public void onProgress(DownloadProgress progress) { }
        });
        TestLibrary.idleUntil(() -> result[0] != null);
        return result[0];
    }

    /** What the reader's WebView client answers when the page asks for a chapter of the book. */
    private static String chapter(WebView web, String recordId, String href) throws Exception {
        String url = "file://" + AppStorageUtils.getFullBookDir().getAbsolutePath() + "/" + recordId + "/" + href;
        return new String(IOUtils.toByteArray(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url).getData()), "UTF-8");
    }

    private static List<AnnotationDto> remoteAnnotations(String bookId) {
        return new AnnotationServiceFactory("").createService()
                .getAnnotations(AppPreferences.getInstance().getLibraryId(), "1001", bookId).toBlocking().value();
    }

    private static String remoteLastReading() {
        List<ReadingProgress> l = RetrofitProvider.getInstance().createRetrofit(App.getAppContext().getString(R.string.BASE_URL))
                .create(LastReadingService.class)
                .getLastReadingByBookIds(AppPreferences.getInstance().getLibraryId(), "1001", Collections.singletonList("100")).toBlocking().value();
        return l.isEmpty() ? "" : l.get(0).toSyncModel().getHRef();
    }

    /** Whether the call fails with the error the app's AuthInterceptor makes of a server refusal. */
    private static boolean refused(Runnable call) {
        try {
            call.run();
            return false;
        } catch (RuntimeException e) {
            return e.getCause() instanceof ResponseException;
        }
    }
}
