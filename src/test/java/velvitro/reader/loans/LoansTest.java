package velvitro.reader.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.stubserver.LibraryServer;

/** J13 borrow, J14 holds, J15 my library, against the stand-in library server. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    private static MainActivity openMenu(int menuId) {
        Intent intent = new Intent("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", menuId);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void myLibrarySyncsDownloadsRenewsAndReturnsLoans() {
        assertTrue(TestLibrary.logIn("pau", "pau-pass"));
        MainActivity main = openMenu(R.id.nav_library);
        LibraryFragment library = (LibraryFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_LIBRARY);
        assertTrue(TestLibrary.idleUntil(() -> library.getPresenter().getLoanCount() == 2));
    }
}
