package velvitro.reader.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.data.ReadingBook;
import velvitro.reader.TestLibrary;
import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.base.view.launcher.ReaderIntent;
import velvitro.stubserver.LibraryServer;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    @Test
    public void readsAnEpub() throws Exception {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Map<String, String> form = new HashMap<>();
        form.put("patronId", "1001");
        form.put("from", "APP");
        System.out.println("checkout " + new LoanRepository().requestCheckout("100", form).toBlocking().value());
        List<ReadingBook> books = new LoanRepository().fetchActiveLoans("1001").toBlocking().value();
        ReadingBook book = new app.download.MediaDownloadManager().findItemById("100");
        System.out.println("book " + book.getIdentifier() + " key=" + book.getFileKey() + " fmt=" + book.getFormatInfo().isEpub() + " file=" + book.getFile());
        boolean[] done = {false};
        velvitro.reader.utils.network.download.Downloader d = new velvitro.reader.utils.network.download.Downloader((r, t, l, f) -> { });
        d.downloadToFile(book.getBookmark().getBookInfo(), "http://127.0.0.1:8390/books/100?patronId=1001", book.getFile(), new velvitro.reader.utils.network.download.DownloadListener() {
            public void onDownloadComplete(app.book.data.BookInfo item) { done[0] = true; }
            public void onError(Throwable error) { error.printStackTrace(); }
        });
        d.execute();
        assertTrue(TestLibrary.idleUntil(() -> done[0]));
        System.out.println("file " + book.getFile().length());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ReaderIntent(host, book, book.getFile().getAbsolutePath()).launch();
        Intent next = shadowOf(host).getNextStartedActivity();
        System.out.println("intent " + next + " " + next.getExtras());
        ReaderViewActivity reader = Robolectric.buildActivity(ReaderViewActivity.class, next).setup().get();
        TestLibrary.idleUntil(() -> false);
        System.out.println("title " + reader.getTitle() + " fmt " + reader.getBridge().getFormat() + " t=" + reader.getBridge().getTitle() + " infos " + (reader.getBridge().getFormat() == null ? null : reader.getBridge().getFormat().getChapterInfos()));
        android.webkit.WebView web = reader.findViewById(es.velvitro.vodafone.R.id.webview_readium);
        System.out.println("url " + shadowOf(web).getLastLoadedUrl());
        String base = "file://" + velvitro.reader.utils.AppStorageUtils.getFullBookDir().getAbsolutePath() + "/100/";
        android.webkit.WebResourceResponse r = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, base + "OEBPS/chapter1.xhtml");
        System.out.println("chapter " + (r == null ? null : new String(org.apache.commons.io.IOUtils.toByteArray(r.getData()))));
        core.feature.book.reader.session.bridge.ReaderActions js = (core.feature.book.reader.session.bridge.ReaderActions) shadowOf(web).getJavascriptInterface("Android");
        js.onChaptersLoaded("[{\"href\":\"OEBPS/chapter1.xhtml\",\"id\":\"c1\"},{\"href\":\"OEBPS/chapter2.xhtml\",\"id\":\"c2\"}]");
        js.onApplyStyle();
        js.onChapterHrefChanged("OEBPS/chapter2.xhtml");
        js.onPaginationChanged("OEBPS/chapter2.xhtml", "c2", "/4/2/1:0", 1, 2, 2);
        TestLibrary.idleUntil(() -> false);
        System.out.println("toc " + reader.getBridge().getAnnotations().size() + " " + new app.download.MediaDownloadManager().getItem("100").getHRef());
        reader.findViewById(es.velvitro.vodafone.R.id.load_content).performClick();
        TestLibrary.idleUntil(() -> false);
        android.widget.ListView toc = reader.findViewById(es.velvitro.vodafone.R.id.lstNavItems);
        System.out.println("toc list " + toc.getAdapter().getCount() + " " + toc.getAdapter().getView(1, null, toc));
        shadowOf(toc).performItemClick(1);
        TestLibrary.idleUntil(() -> false);
        System.out.println("after toc url " + shadowOf(web).getLastLoadedUrl() + " / " + shadowOf(web).getLastEvaluatedJavascript());
        System.out.println("click " + shadowOf(reader).clickMenuItem(es.velvitro.vodafone.R.id.ic_menu_bookmark));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestLibrary.idleUntil(() -> false);
        System.out.println("local " + new app.annotations.sync.AnnotationSync().getAnnotations2("100"));
        System.out.println("notes " + new velvitro.reader.reader.annotations.model.network.AnnotationServiceFactory("").createService().getAnnotations("VDF01", "1001", "100").toBlocking().value());
        System.out.println("notes " + com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(new velvitro.reader.reader.annotations.model.network.AnnotationServiceFactory("").createService().getAnnotations(velvitro.reader.utils.AppPreferences.getInstance().getLibraryId(), "1001", "100").toBlocking().value())));
        System.out.println("progress " + new com.google.gson.Gson().toJson(velvitro.reader.utils.network.RetrofitProvider.getInstance().createRetrofit(velvitro.reader.base.view.App.getAppContext().getString(es.velvitro.vodafone.R.string.BASE_URL)).create(velvitro.reader.library.model.network.LastReadingService.class).getLastReadingByBookIds(velvitro.reader.utils.AppPreferences.getInstance().getLibraryId(), "1001", java.util.Arrays.asList("100")).toBlocking().value()));
    }
}
