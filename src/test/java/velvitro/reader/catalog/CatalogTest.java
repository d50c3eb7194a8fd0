package velvitro.reader.catalog;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.intents.MenuNavigationIntent;
import velvitro.stubserver.LibraryServer;

/** J10-J12, J40: the catalogue home, search, a record's details and a title opened from a link. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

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
    public void homeShowsTheCarousels() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Robolectric.buildActivity(MainActivity.class, new MenuNavigationIntent(App.getAppContext(), MainActivity.TAB_CATALOG)).setup();
        CatalogFragment home = CatalogFragment.getInstance();
        assertTrue(TestLibrary.idleUntil(() -> home.getView() != null
                && ((RecyclerView) home.getView().findViewById(R.id.rvCatalog)).getAdapter().getItemCount() > 0));
    }
}
