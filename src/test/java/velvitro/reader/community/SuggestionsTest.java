/*
 * Drives a whole purchase-suggestion flow in Robolectric against a LibraryServer started before
 * each test and torn down after it. A logged-in patron searches the catalogue and taps the
 * not-found page's suggest button. She then picks the single result in AddCyraVelActivity, and the
 * test checks both the stored suggestion and the suggestions list reached from the menu. Every
 * wait goes through TestLibrary.idleUntil, whose boolean result the assertions check.
 */
package velvitro.reader.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.cyraVel.view.AddCyraVelActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.stubserver.LibraryServer;

/** A patron looks for a title the library lacks, suggests it for purchase and finds it in her suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    /**
     * Set fresh by startServer before each test and handed back to TestLibrary.tearDown after it.
     */
    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        // The suggestion table is emptied here so a row stored by one run cannot push the size
        // check of a later run above one.
        App.getDatabase().getSuggestDao().deleteAll();
        TestLibrary.tearDown(server);
    }

    @Test
    public void patronSuggestsATitleFromTheCatalogueSearch() {
        // The search and suggestion screens need a signed-in patron; logIn reports success as a
        // boolean, so a failed login stops the test here.
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        // the catalogue search
        MainActivity main = TestLibrary.openMenu(R.id.nav_search);
        EditText query = main.findViewById(R.id.search_view);
        query.setText("junco");
        // Setting the text alone does not search; the editor action with IME_ACTION_SEARCH is what
        // submits the query.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the search answers with the not-found page and its add-suggestion button
        ViewGroup notFound = main.findViewById(R.id.mContainerLayout);
        // The container is filled once the server answers; one shown child means the not-found
        // page is in place before its button is tapped.
        assertTrue(TestLibrary.idleUntil(() -> notFound.getChildCount() == 1 && notFound.isShown()));
        TestLibrary.tap(notFound.getChildAt(0).findViewById(R.id.add_suggest_button_ok));
        // The tap only asks MainActivity to start AddCyraVelActivity. The test picks that intent
        // out of the started ones by class name and builds the activity from it itself.
        Intent intent = TestLibrary.nextStarted(main, i -> AddCyraVelActivity.class.getName().equals(i.getComponent().getClassName()));
        AddCyraVelActivity activity = Robolectric.buildActivity(AddCyraVelActivity.class, intent).setup().get();
        RecyclerView results = activity.findViewById(R.id.suggest_search_results);
        // Both counts must be 1: the adapter holding the result is not enough until the
        // RecyclerView has laid out the row the next lines read.
        assertTrue(TestLibrary.idleUntil(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1));
        assertEquals("El infinito en un junco", ((TextView) results.getChildAt(0).findViewById(R.id.suggest_search_title)).getText().toString());

        // Tapping the row's request button is what stores the suggestion that the database check
        // below waits for.
        TestLibrary.tap(results.getChildAt(0).findViewById(R.id.suggest_search_request_loan));

        assertTrue(TestLibrary.idleUntil(() -> App.getDatabase().getSuggestDao().getAll().size() == 1));
        // The stored row must read 9001 from getNInf, tying it to the result that was tapped.
        assertEquals("9001", App.getDatabase().getSuggestDao().getAll().get(0).getNInf());

        // the patron's suggestions, from the More menu
        TestLibrary.tap(main, R.id.nav_purchase_suggestion);
        // The suggestions list is reached as the first child of the parent of the gradient view,
        // not by an id of its own.
        RecyclerView suggestions = (RecyclerView) ((ViewGroup) main.findViewById(R.id.gradient).getParent()).getChildAt(0);
        assertTrue(TestLibrary.idleUntil(() -> suggestions.getChildCount() == 1));
        ViewGroup row = (ViewGroup) suggestions.getChildAt(0);
        boolean titleShown = false;
        // Only the row's direct children are scanned; a title nested deeper would leave titleShown
        // false.
        for (int i = 0; i < row.getChildCount(); i++) {
            titleShown |= row.getChildAt(i) instanceof TextView && ((TextView) row.getChildAt(i)).getText().toString().equals("El infinito en un junco");
        }
        assertTrue(titleShown);
    }
}
