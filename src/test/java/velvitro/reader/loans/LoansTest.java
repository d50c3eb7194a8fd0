/*
 * Robolectric tests that drive the app's loan screens against a library server that each test
 * starts before it runs and tears down after it. They cover several flows: downloading, renewing
 * and returning loans in My library; borrowing from a record page reached through a delivered
 * link; cancelling holds and borrowing from them; placing a hold; and opening an article on loan
 * in the web screen. The helpers poll through TestLibrary.idleUntil, so every check waits on the
 * main looper instead of sleeping.
 */
package velvitro.reader.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.TestLibrary.library;
import static velvitro.reader.TestLibrary.loan;
import static velvitro.reader.TestLibrary.row;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.book.data.ReadingBook;
import app.databinding2.ItemHoldBinding;
import app.holds.domain.UiHold;
import app.holds.views.HoldsFragment;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.view.ExternalLinkActivity;
import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.stubserver.LibraryServer;

/** Borrow, holds, my library (an article on loan opens in ExternalLinkActivity), against the stand-in library server. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    /**
     * Set before each test and handed to TestLibrary.tearDown after it, so no test sees another's
     * server.
     */
    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /** My library, then a link to the record handed to MainActivity (its page opens over the library). */
    private static MainActivity openRecord(String recordId) {
        MainActivity main = TestLibrary.openMenu(R.id.nav_library);
        // The library menu opens first so that the record page this link opens sits over My
        // library, which comes back after a loan.
        TestLibrary.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8390/opac/#/records/" + recordId)));
        return main;
    }

    /** No dialog, or one that is not the no-connection error. */
    private static boolean noErrorShown() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // False only when a showing dialog's message equals the no-connection string. Any other
        // dialog, a hidden one or none at all counts as no error.
        return dialog == null || !dialog.isShowing() || !App.getStringRes(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
                .equals(String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()));
    }

    /** TestLibrary.idleUntil, up to 15 s (the machine's cores are shared). */
    private static boolean waitFor(BooleanSupplier done) {
        // The calls short-circuit, so later attempts run only while the condition is still false,
        // and false comes back only when all three time out.
        return TestLibrary.idleUntil(done) || TestLibrary.idleUntil(done) || TestLibrary.idleUntil(done);
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found. It returns null
     * when the subtree has none, and a non-ViewGroup leaf ends the loop at once.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The list of the holds screen, once it shows count holds. */
    private static RecyclerView holdsList(MainActivity main, int count) {
        // The fragment is found by the class-name tag it was added with. The wait's result is not
        // checked here; the next line needs the fragment's view.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HoldsFragment.class.getName()) != null);
        RecyclerView list = recycler(main.getSupportFragmentManager().findFragmentByTag(HoldsFragment.class.getName()).getView());
        // The count must match exactly. The list is captured once, so the wait polls the same
        // adapter until it holds that many items.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        return list;
    }

    /** The row of the hold of recordId, scrolled into the list as its window lays it out. */
    private static ItemHoldBinding holdRow(RecyclerView list, String recordId) {
        // Only laid-out children carry a UiHold tag, so each position is scrolled to and the
        // looper idled 500 ms before the attached children are checked. A hold never laid out ends
        // in the AssertionError below.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (int c = 0; c < list.getChildCount(); c++) {
                if (((UiHold) list.getChildAt(c).getTag()).getRecordId().equals(recordId)) return DataBindingUtil.getBinding(list.getChildAt(c));
            }
        }
        throw new AssertionError("no hold of record " + recordId);
    }

    private static AlertDialog shownDialog() {
        // The wait's outcome is ignored, so this can return an older dialog or null if none shows
        // in time.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void myLibrarySyncsDownloadsRenewsAndReturnsLoans() {
        assertTrue(TestLibrary.logIn("pau", "pau-pass"));
        MainActivity main = TestLibrary.openMenu(R.id.nav_library);
        LibraryFragment library = library(main);
        // Pau starts with six loans; the return at the end expects five.
        assertTrue(waitFor(() -> library.getPresenter().getLoanCount() == 6));

        // Registers free space on the data directory so that the download's storage check passes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // The tag is read before the tap so that the file key can name the downloaded file.
        ReadingBook epub = (ReadingBook) row(library, "109").getTag();
        // the row's download icon shows for special formats only: a plain EPUB downloads from a tap on its row
        TestLibrary.tap(row(library, "109").findViewById(R.id.container_list_item));
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File file = new File(AppStorageUtils.getFullBookDir(), epub.getFileKey());
        assertTrue(waitFor(() -> file.length() == 1768));

        // The test reads getSize as the loan's due time in milliseconds, taken before the renewal.
        long due = epub.getSize();
        TestLibrary.tap(row(library, "109").findViewById(R.id.renew_load));
        // The loan stays locked while the renewal runs.
        assertTrue(waitFor(() -> !loan(library, "109").isLocked()));
        // A renewal moves the due time by 21 days: 21 × 24 × 3600 × 1000 = 1,814,400,000 ms.
        assertEquals(due + 21L * 24 * 3600 * 1000, loan(library, "109").getSize());
        TestLibrary.tap(row(library, "110").findViewById(R.id.renew_load));
        // Record 110 cannot be renewed, so the app shows its generic renewal error.
        TextView refused = shownDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.RENEWAL_GENERIC_ERROR), refused.getText().toString());
        shownDialog().dismiss();

        TestLibrary.tap(row(library, "110").findViewById(R.id.grid_options));
        ListView options = shownDialog().getListView();
        // The return option is expected to be the last entry of the row's options dialog.
        int last = options.getAdapter().getCount() - 1;
        assertEquals(main.getString(R.string.MENU_POPUP_RETURN_LOAN_LABEL), options.getAdapter().getItem(last).toString());
        shadowOf(options).performItemClick(last);
        // Confirms the return; the loan count then drops from 6 to 5.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> library.getPresenter().getLoanCount() == 5));
    }

    @Test
    public void patronBorrowsATitleFromItsRecordPage() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = openRecord("100");
        // The author's text shows that the record page has loaded before the loan button is
        // tapped.
        assertTrue(waitFor(() -> main.findViewById(R.id.txtAutor) != null
                && ((TextView) main.findViewById(R.id.txtAutor)).getText().toString().startsWith("Carlos Ruiz")));

        TestLibrary.tap(main.findViewById(R.id.btnLoan));
        // the library shows the loan, with no error
        assertTrue(waitFor(() -> library(main).isVisible() && library(main).getPresenter().getLoanCount() == 1 && loan(library(main), "100") != null));
        assertEquals("La sombra del viento", ((TextView) row(library(main), "100").findViewById(R.id.listNameTextView)).getText().toString().trim());
        assertTrue(noErrorShown());
    }

    @Test
    public void patronListsCancelsAndBorrowsHolds() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = TestLibrary.openMenu(R.id.nav_hold);
        // Ana starts with two holds, on records 109 and 110.
        RecyclerView holds = holdsList(main, 2);
        TestLibrary.tap(holdRow(holds, "110").deleteButton);
        // Confirms the cancel dialog; the list then shrinks to one hold.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(waitFor(() -> holds.getAdapter().getItemCount() == 1));
        // The remaining hold's action button borrows the title, and it appears as a loan in My
        // library.
        TestLibrary.tap(holdRow(holds, "109").actionButton);
        assertTrue(waitFor(() -> library(main) != null && loan(library(main), "109") != null));
    }

    @Test
    public void patronPlacesAHoldOnATitleWithNoCopyLeft() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = openRecord("111");
        assertTrue(waitFor(() -> main.findViewById(R.id.txtAutor) != null
                && ((TextView) main.findViewById(R.id.txtAutor)).getText().toString().startsWith("Benito")));
        ButtonView button = main.findViewById(R.id.btnLoan);
        // A title with no copy left offers a hold instead of a loan, and once the hold is placed
        // the button turns to cancel it.
        assertEquals(ButtonView.ButtonType.HOLD.getValue(), button.getTypeButton());
        TestLibrary.tap(button);
        assertTrue(waitFor(() -> button.getTypeButton() == ButtonView.ButtonType.CANCEL_HOLD.getValue()));

        // the holds show, with the new one, and no error
        holdRow(holdsList(main, 3), "111");
        assertTrue(noErrorShown());
    }

    @Test
    public void patronOpensAnArticleOnLoanInTheWebScreen() {
        assertTrue(TestLibrary.logIn("eva", "eva-pass"));
        MainActivity main = TestLibrary.openMenu(R.id.nav_library);
        LibraryFragment library = library(main);
        assertTrue(waitFor(() -> loan(library, "120") != null));
        // The expected prefix is the content path and remote id. The key after "?key=" is not
        // compared.
        String content = "http://127.0.0.1:8390/content/" + loan(library, "120").getRemoteId() + "?key=";

        TestLibrary.tap(row(library, "120").findViewById(R.id.container_list_item));
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // over mobile data
        Intent[] web = new Intent[1];
        // web[0] keeps the first matching intent so that later polls do not pull further started
        // activities off the queue.
        assertTrue(waitFor(() -> web[0] != null || (web[0] = TestLibrary.nextStarted(main, next -> ExternalLinkActivity.class.getName().equals(next.getComponent().getClassName()))) != null));
        String link = web[0].getStringExtra("bundler_url");
        // The link doubles as the failure message.
        assertTrue(link, link.startsWith(content));
        // The web screen built from the same intent must load exactly the link it was handed.
        ExternalLinkActivity page = Robolectric.buildActivity(ExternalLinkActivity.class, web[0]).setup().get();
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
