/*
 * Robolectric tests that drive the catalogue screens of MainActivity against a stub library
 * server: the home carousels, search by typing, voice and facets, sorting, record pages, links to
 * records and lists, and the screens opened from a record. A fresh server is started before each
 * test and torn down after it, and most tests log in through TestLibrary before opening a tab or
 * delivering a link. Screens load asynchronously, so each step waits with TestLibrary.idleUntil or
 * Screens.waitFor until an expected text or view appears before acting on it. Started activities
 * are not run by Robolectric; tests read the recorded intents and build the next activity from
 * them.
 */
package velvitro.reader.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.galleryImages.view.GalleryImageActivity;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.record.view.PhysicalFragment;
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment;
import velvitro.reader_kotlin.ui.lists.views.FloatingListsFragment;
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment;
import velvitro.stubserver.LibraryServer;

/** The catalogue home, search, a record's details and a title opened from a link. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * The stub server of the running test, replaced before each test;
     * mainTabWithoutConnectionShowsTheDisconnectionView stops it itself and sets the field to
     * null, so the teardown then receives null.
     */
    private LibraryServer server;

    /**
     * Runs before each test so no test sees another's server state.
     */
    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    /**
     * Runs after each test, including failed ones, with whatever server the field holds at that
     * point.
     */
    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /**
     * Opens the home tab and asserts that a carousel title appears, so callers act only once the
     * home's data has arrived; a failed wait fails the calling test here.
     */
    private static MainActivity openHome() {
        MainActivity main = TestLibrary.openMenu(R.id.nav_home);
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(main.getWindow().getDecorView(), "La sombra del viento")));
        return main;
    }

    /** The search tab with the words typed and sent from the keyboard. */
    private static View search(String words) {
        // Returns the whole decor view rather than the search field, because callers then look up
        // the results list and the facets in it; no wait is done here, so callers wait for the
        // results themselves.
        View screen = TestLibrary.openMenu(R.id.nav_search).getWindow().getDecorView();
        EditText query = screen.findViewById(R.id.search_view);
        query.setText(words);
        // Simulates the keyboard's search key; setting the text alone does not submit the query to
        // the results list.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    @Test
    public void homeShowsTheCarousels() {
        // The returned flag is asserted, so a failed login stops the test before any screen is
        // opened.
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        View home = openHome().getWindow().getDecorView();
        // Both carousel headings are read from string resources, so the check follows the app's
        // language; the home passes only if it shows both.
        assertTrue(Screens.shows(home, home.getContext().getString(R.string.STRING_CATALOGUE_TYPE_JUST_ARRIVED))
                && Screens.shows(home, home.getContext().getString(R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR)));
    }

    @Test
    public void searchFindsTitlesByWord() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        View screen = TestLibrary.openMenu(R.id.nav_search).getWindow().getDecorView();
        EditText query = screen.findViewById(R.id.search_view);
        query.setText("quijote");
        // Typing alone is expected to show the title somewhere on the screen before the query is
        // sent.
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(screen, "Don Quijote de la Mancha")));
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After sending, the title must be in the results list itself; waitFor also advances the
        // main looper's clock for work posted with a delay.
        assertTrue(Screens.waitFor(() -> Screens.shows(screen.findViewById(R.id.recycleSearch), "Don Quijote de la Mancha")));
    }

    @Test
    public void searchResultsNarrowToAPickedFacetValue() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        View screen = search("miguel");
        // Waits for both the result and the facet value, since the facets may arrive after the
        // rows and the tap below needs the value on screen.
        assertTrue(Screens.waitFor(() -> Screens.shows(screen.findViewById(R.id.recycleSearch), "Don Quijote de la Mancha")
                && Screens.shows(screen.findViewById(R.id.search_filter), "OCS")));
        // Picking the facet value refines the same query, so the next check compares against the
        // unfiltered results for "miguel".
        Screens.tap(screen.findViewById(R.id.search_filter), "OCS");
        // The narrowed list must both drop a title outside the facet and keep one inside it;
        // checking only absence would also pass on an empty list.
        assertTrue(Screens.waitFor(() -> !Screens.shows(screen.findViewById(R.id.recycleSearch), "Don Quijote de la Mancha")
                && Screens.shows(screen.findViewById(R.id.recycleSearch), "Niebla")));
    }

    @Test
    public void searchResultsOfferThePublicListsHoldingThem() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = TestLibrary.openMenu(R.id.nav_search);
        View screen = main.getWindow().getDecorView();
        EditText query = screen.findViewById(R.id.search_view);
        query.setText("quijote");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the lists facet is one value, "LISTAS", of the first facet (the server's facets are not named format_facet_ss)
        assertTrue(Screens.waitFor(() -> Screens.shows(screen.findViewById(R.id.search_filter), "LISTAS")));
        Screens.tap(screen.findViewById(R.id.search_filter), "LISTAS");
        // The lists dialog is looked up by the tag equal to the activity's local class name, the
        // tag under which this screen adds it.
        assertTrue(Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(main.getLocalClassName()) instanceof FloatingListsFragment));
        // Read only after the wait above, so the fragment exists; its view is used as the root for
        // the text checks.
        View dialog = main.getSupportFragmentManager().findFragmentByTag(main.getLocalClassName()).getView();
        assertTrue(Screens.waitFor(() -> Screens.shows(dialog, "Para el verano") && Screens.shows(dialog, "Clásicos")));
        // a list picked opens its page over the results
        Screens.tap(dialog, "Clásicos");
        // The list page is found by its fragment class and must show the list's contents, checked
        // again on each poll because the fragment may exist before its view does.
        assertTrue(Screens.waitFor(() -> TestLibrary.find(main.getSupportFragmentManager(), UserListDetailFragment.class) != null
                && Screens.shows(TestLibrary.find(main.getSupportFragmentManager(), UserListDetailFragment.class).getView(), "Los de siempre")));
    }

    /** The title of the results list's first row (the list has room for one row), or null. */
    private static String firstTitle(View screen) {
        RecyclerView results = screen.findViewById(R.id.recycleSearch);
        // Returns null rather than throwing while the list is absent or still empty, so waitFor
        // keeps polling; it reads child 0, the first row laid out, not a fixed adapter position.
        return results == null || results.getChildCount() == 0 ? null : String.valueOf(((TextView) results.getChildAt(0).findViewById(R.id.txtTitle)).getText());
    }

    @Test
    public void searchResultsSortByTitle() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        View screen = search("miguel");
        // Before sorting, the results follow the catalogue's order, with this title first; the
        // sort below must change it.
        assertTrue(Screens.waitFor(() -> "Don Quijote de la Mancha".equals(firstTitle(screen)))); // the catalogue's order
        // The sort control is found by the text it shows, taken from the string resource.
        Screens.tap(screen, screen.getContext().getString(R.string.SORT_ITEM));
        // The sort options appear in an AlertDialog, taken as the most recent dialog shown.
        ListView sortOptions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's rows are laid out asynchronously; all five options must be present before
        // one is picked by index.
        assertTrue(Screens.waitFor(() -> sortOptions.getChildCount() == 5));
        // Option index 2 is title ascending; the tap goes to the row's constraintLayout, which
        // handles the click.
        TestLibrary.tap(sortOptions.getChildAt(2).findViewById(R.id.constraintLayout)); // title, ascending
        // With titles ascending, "Cinco horas con Mario…" starts with C and comes before "Don
        // Quijote…" with D, so it becomes the first row.
        assertTrue(Screens.waitFor(() -> "Cinco horas con Mario (audiolibro Findaway)".equals(firstTitle(screen))));
    }

    @Test
    public void voiceSearchFindsTheSpokenWords() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = TestLibrary.openMenu(R.id.nav_search);
        View screen = main.getWindow().getDecorView();
        // The microphone button starts speech recognition for a result instead of searching
        // itself.
        TestLibrary.tap(screen.findViewById(R.id.search_mic));
        // The recognition intent is taken from the activity's record of activities started for a
        // result; nothing is actually launched.
        Intent listen = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        // Hands back a successful result whose EXTRA_RESULTS list holds one phrase, "quijote", as
        // a recognizer would report the spoken words.
        shadowOf(main).receiveResult(listen, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("quijote"))));
        // The spoken phrase is searched like typed text, so the same title reaches the results
        // list.
        assertTrue(Screens.waitFor(() -> Screens.shows(screen.findViewById(R.id.recycleSearch), "Don Quijote de la Mancha")));
    }

    @Test
    public void recordPageFromTheHome() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = openHome();
        // Tapping a carousel title opens its record page in the same activity.
        Screens.tap(main.getWindow().getDecorView(), "La sombra del viento");
        // The record page shows the author, text the home itself does not show.
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(main.getWindow().getDecorView(), "Carlos Ruiz Zafón")));
    }

    @Test
    public void linkToATitleOpensItsRecordAfterLogin() {
        // A link to record 105 opened before any login.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8390/opac/#/records/105"));
        // Without a session, MainActivity sends the patron to LoginActivity first.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The login continues to the pending link: the main activity afterwards shows record 105's
        // author.
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = TestLibrary.main();
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(main.getWindow().getDecorView(), "Miguel de Cervantes")));
        // Waits for the record page's data as well as its heading, since the share action below
        // uses it.
        assertTrue(TestLibrary.recordPageLoaded(main));

        // shared from its page: the text carries the title's link on the library's site, ending in its id
        shadowOf(main).clickMenuItem(R.id.action_shared);
        // Activities started earlier by the login are still queued, so started intents are skipped
        // until the chooser is reached.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser (its choice reported to SharedReceiver) of the text
        // The chooser wraps a second chooser, whose EXTRA_INTENT is the SEND intent carrying the
        // text; hence two unwrappings.
        String text = ((Intent) send.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text itself is the assertion message, so a failure shows the link that was shared.
        assertTrue(text, text.endsWith("/info/don-quijote-de-la-mancha-105"));
    }

    /** The home, then a link to the record handed to MainActivity (its record page opens over the home). */
    private static MainActivity openLinkFromTheHome(String recordId) {
        // The home is opened and loaded first, so the record page opens over a ready home.
        MainActivity main = openHome();
        // The link is delivered to the running MainActivity; with "104" its URL ends in
        // "#/records/104".
        TestLibrary.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8390/opac/#/records/" + recordId)));
        return main;
    }

    @Test
    public void linkToAListOpensIt() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        // A list link, opened after login, so no login screen intervenes.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8390/opac/#/list/20"));
        // Building the activity with the link opens the list directly; "Los de siempre" is in that
        // list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.shows(main.getWindow().getDecorView(), "Los de siempre")));
    }

    @Test
    public void magazinePageOpensItsIssueCalendar() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        View screen = openLinkFromTheHome("104").getWindow().getDecorView();
        // Record 104 is a magazine; its issue dates button appears only once the record has
        // loaded.
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(screen, "Revista Ciencia Hoy") && screen.findViewById(R.id.btnIssueDates).isShown()));
        TestLibrary.tap(screen.findViewById(R.id.btnIssueDates));
        // The calendar is checked for null first because it exists in the hierarchy only after the
        // button is tapped.
        assertTrue(TestLibrary.idleUntil(() -> screen.findViewById(R.id.calendarView) != null && screen.findViewById(R.id.calendarView).isShown()));
    }

    @Test
    public void imageRecordShowsItsImagesInTheGallery() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = openLinkFromTheHome("112");
        View screen = main.getWindow().getDecorView();
        // The button shows the label in upper case, so the search text is upper-cased to match.
        String visualize = screen.getContext().getString(R.string.STRING_RECORD_LABEL_VISUALIZE).toUpperCase();
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(screen, "Vistas de Toledo") && Screens.shows(screen, visualize)));
        // Taps the text view found with that label.
        TestLibrary.tap(Screens.find(screen, visualize));
        // The gallery is a separate activity, taken from the started intents.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryImageActivity.class.getName(), opened.getComponent().getClassName());
        // One image URL per image of record 112, in the record's order, each built from the
        // record's image endpoint and a path.
        assertEquals(List.of("http://127.0.0.1:8390/opac/api/v2/records/112/image?path=alcazar",
                "http://127.0.0.1:8390/opac/api/v2/records/112/image?path=puente-san-martin"),
                List.of(opened.getStringArrayExtra("extras_gallery_urls")));
        // The gallery is built from the recorded intent, so it receives the same URL extras.
        GalleryImageActivity gallery = Robolectric.buildActivity(GalleryImageActivity.class, opened).setup().get();
        // Two URLs give two pages in the pager.
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.gallery_viewpager)).getAdapter().getCount());
        // The page counter starts at the first of the two images.
        assertTrue(Screens.shows(gallery.getWindow().getDecorView(), "1/2"));
    }

    @Test
    public void printRecordListsItsCopies() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = openLinkFromTheHome("105");
        View screen = main.getWindow().getDecorView();
        // the page lists the copies (their library, availability); its print-copies button is for more than 3 of them
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(screen, "Biblioteca Central") && screen.findViewById(R.id.btnShowPhysical).isShown()));
        TestLibrary.tap(screen.findViewById(R.id.btnShowPhysical));
        // The copies screen is a fragment found by class in the main activity's fragment manager.
        assertTrue(Screens.waitFor(() -> TestLibrary.find(main.getSupportFragmentManager(), PhysicalFragment.class) != null));
        View copies = TestLibrary.find(main.getSupportFragmentManager(), PhysicalFragment.class).getView();
        String excluded = screen.getContext().getString(R.string.PHYSICAL_BOOK_STATUS_EXCLUDED_FROM_LOAN);
        RecyclerView rows = copies.findViewById(R.id.rvPhysical);
        assertTrue(Screens.waitFor(() -> Screens.shows(copies, "Biblioteca Central")));
        // Scrolls to the last adapter position, item count minus one, so rows below the screen are
        // laid out and can be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the last copies, below the screen's height
        // The excluded-from-loan status is shown on one of those later rows, read from a string
        // resource.
        assertTrue(Screens.waitFor(() -> Screens.shows(copies, excluded)));
        // a copy tapped: its details (location, call number) in PhysicalInfoDialogFragment
        Screens.tap(copies, excluded);
        // The details dialog is looked up by the tag equal to its class name.
        assertTrue(Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(PhysicalInfoDialogFragment.class.getName()) != null));
        View details = main.getSupportFragmentManager().findFragmentByTag(PhysicalInfoDialogFragment.class.getName()).getView();
        // The dialog shows the copy's location and call number.
        assertTrue(Screens.waitFor(() -> Screens.shows(details, "Fondo antiguo") && Screens.shows(details, "R CER qui")));
    }

    @Test
    public void previewOpensThePlayerOnThePreviewUrl() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        // Record 100 has a preview, so its page shows the preview button.
        MainActivity main = openLinkFromTheHome("100");
        View screen = main.getWindow().getDecorView();
        assertTrue(TestLibrary.idleUntil(() -> Screens.shows(screen, "Carlos Ruiz Zafón") && screen.findViewById(R.id.btnPreview).isShown()));
        while (shadowOf(main).getNextStartedActivityForResult() != null) continue; // those the login started (home, introduction)
        TestLibrary.tap(screen.findViewById(R.id.btnPreview));
        // Peeks without consuming, so the intent is still there to be taken on the next line.
        assertTrue(Screens.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null));
        // The preview opens NubePlayerActivity for a result, with the preview URL as an extra.
        Intent player = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8390/opac/api/v2/records/100/image?path=preview", player.getStringExtra("bundle_nubereader_url"));
    }

    @Test
    public void mainTabWithoutConnectionShowsTheDisconnectionView() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = TestLibrary.main();
        // Stops the server mid-test so every later request fails.
        server.stop();
        server = null;
        // No active network makes the app see itself offline, besides the stopped server.
        shadowOf((ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the search tab shown again without connection (the home keeps the carousels the login loaded)
        TestLibrary.tap(main, R.id.nav_home);
        TestLibrary.tap(main, R.id.nav_search);
        // The search tab's fragment is found by the tag "main_tab_" plus its index; requireView
        // throws if its view is missing.
        ViewGroup error = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_SEARCH).requireView().findViewById(R.id.container_error_view);
        // The error container must be shown and filled with the disconnection view, not just
        // present.
        assertTrue(TestLibrary.idleUntil(() -> error.isShown() && error.getChildCount() > 0));
    }

    @Test
    public void searchWithoutHitsOffersAPurchaseSuggestion() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        // "unicornios" matches no title in the stub catalogue.
        View screen = search("unicornios");
        // The suggestion button exists only in the no-hits layout, so its lookup is checked for
        // null before isShown.
        assertTrue(Screens.waitFor(() -> screen.findViewById(R.id.add_suggest_button_ok) != null
                && screen.findViewById(R.id.add_suggest_button_ok).isShown()));
    }
}
