package velvitro.reader.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding2.ItemHistoryBinding2;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.intents.MenuNavigationIntent;
import velvitro.stubserver.LibraryServer;

/** J23, J24: the checkout and viewing histories, opened with the More menu's ids, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /** MainActivity opened on a More menu entry; returns the screen's fragment. */
    static Fragment open(int menuId, Class<? extends Fragment> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new MenuNavigationIntent(RuntimeEnvironment.getApplication(), menuId)).setup().get();
        return main.getSupportFragmentManager().findFragmentByTag(screen.getName());
    }

    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The texts a view shows, joined. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The row of the list showing text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    static void confirmDialog() {
        TestLibrary.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void checkoutHistoryListsHidesAndBorrowsAgain() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Fragment history = open(R.id.nav_history, app.history.view.HistoryFragment.class);
        RecyclerView list = list(history.getView());
        assertTrue(TestLibrary.idleUntil(() -> row(list, "Manual de estilo") != null && row(list, "Platero y yo") != null));

        ((ItemHistoryBinding2) DataBindingUtil.getBinding(row(list, "Platero y yo"))).coverImage.performClick();
        confirmDialog();
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, "Platero y yo") == null));

        View borrow = ((ItemHistoryBinding2) DataBindingUtil.getBinding(row(list, "Manual de estilo"))).buttonView;
        MainActivity main = (MainActivity) history.requireActivity();
        borrow.performClick();
        assertTrue(TestLibrary.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof LibraryFragment));
    }
}
