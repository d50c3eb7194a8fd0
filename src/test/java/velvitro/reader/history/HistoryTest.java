package velvitro.reader.history;

import static org.junit.Assert.assertTrue;
import static velvitro.reader.history.Screens.confirmDialog;
import static velvitro.reader.history.Screens.list;
import static velvitro.reader.history.Screens.open;
import static velvitro.reader.history.Screens.row;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding2.ItemHistoryBinding2;
import app.databinding2.ItemVisualizationBinding;
import app.history.model.UiRecordHistory;
import app.history.view.HistoryFragment;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.visualizations.views.VisualizationFragment;
import velvitro.stubserver.LibraryServer;

/** The checkout and viewing histories, opened with the More menu's ids, against the stand-in server. */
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

    /** The button type of the row showing title; -1 while no row shows it or its record's availability has not come. */
    private static int buttonType(RecyclerView list, String title) {
        View row = row(list, title);
        return row == null ? -1 : ((UiRecordHistory) row.getTag()).getStatusButton();
    }

    /** The action button of the row showing title, once the record's availability made it a button of that type. */
    private static View actionButton(RecyclerView list, String title, ButtonView.ButtonType type) {
        assertTrue(TestLibrary.idleUntil(() -> buttonType(list, title) == type.getValue()));
        return ((ItemHistoryBinding2) DataBindingUtil.getBinding(row(list, title))).buttonView;
    }

    @Test
    public void checkoutHistoryListsHidesAndBorrowsAgain() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Fragment history = open(R.id.nav_history, HistoryFragment.class);
        RecyclerView list = list(history.getView());
        // each row is redrawn once its title's availability gives its button: a finger taps the rows drawn last
        assertTrue(TestLibrary.idleUntil(() -> buttonType(list, "Manual de estilo") != -1 && buttonType(list, "Platero y yo") != -1 && !list.isAnimating()));
        // another screen of the More menu over it, then back: the history shows again
        MainActivity main = (MainActivity) history.requireActivity();
        TestLibrary.tap(main, R.id.nav_visualization);
        main.onBackPressed();
        assertTrue(TestLibrary.idleUntil(() -> history.isVisible() && list.isShown() && !list.isAnimating()));

        Screens.tap(list, ((ItemHistoryBinding2) DataBindingUtil.getBinding(row(list, "Platero y yo"))).coverImage);
        confirmDialog();
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, "Platero y yo") == null));

        View borrow = actionButton(list, "Manual de estilo", ButtonView.ButtonType.LOAN_NOT_STYLE);
        Screens.tap(list, borrow);
        assertTrue(TestLibrary.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof LibraryFragment));
    }

    @Test
    public void viewingHistoryListsAndHides() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Fragment visualizations = open(R.id.nav_visualization, VisualizationFragment.class);
        RecyclerView list = list(visualizations.getView());
        assertTrue(TestLibrary.idleUntil(() -> row(list, "El cielo de Madrid") != null && row(list, "Revista Ciencia Hoy") != null));

        Screens.tap(list, ((ItemVisualizationBinding) DataBindingUtil.getBinding(row(list, "Revista Ciencia Hoy"))).iconImage);
        confirmDialog();
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, "Revista Ciencia Hoy") == null));
    }
}
