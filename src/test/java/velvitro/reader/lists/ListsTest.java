/*
 * Tests the patron's lists, favourites and followed authors through MainActivity against a
 * LibraryServer started and stopped around each test. Most tests log in, tap the lists menu entry
 * and wait for a known list's text. They then reach fragments by type with a recursive search of
 * the fragment managers, and read screens as their visible text. Record pages are opened by
 * building MainActivity with an ACTION_VIEW link, and what is done there is checked by reopening
 * the lists in that same activity. The fields main and edit are shared between helpers within one
 * test: showLists or openRecord sets main, and openEditor sets edit so the editor's result can be
 * passed back.
 */
package velvitro.reader.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.ui.CustomBottomListsDialog;
import app.base.ui.CustomBottomSheetDialog;
import app.databinding2.EditUserListBinding;
import app.databinding2.FragmentFollowedUserListsBinding;
import app.databinding2.OwnUserListsBinding;
import es.velvitro.vodafone.R;
import favorites.views.FavoritesFragment;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.authors.views.FollowedAuthorsDetailFragment;
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity;
import velvitro.reader_kotlin.ui.lists.views.FollowedUserListsFragment;
import velvitro.reader_kotlin.ui.lists.views.OwnUserListsFragment;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;
import velvitro.stubserver.LibraryServer;

/** The patron's favourites, user lists and followed authors, from More → Lists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Created per test by startServer and given back to TestLibrary.tearDown.
     */
    private LibraryServer server;
    /**
     * Set by showLists on first use or replaced by openRecord; fragment, shown, toasted and
     * chooseOption all read it, so one of those must run first.
     */
    private MainActivity main;
    /**
     * The intent MainActivity started for the editor, kept so receiveResult can hand the editor's
     * result back for that same request.
     */
    private Intent edit;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /** Logs ana in and opens More → Lists until her own lists show. */
    private OwnUserListsFragment openLists() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        return showLists();
    }

    private OwnUserListsFragment showLists() {
        // Reuses the MainActivity that openRecord built, so the lists open on top of the record
        // page in the same activity.
        if (main == null) main = TestLibrary.main();
        TestLibrary.tap(main, R.id.nav_lists);
        // Waits for one known list's title anywhere on screen, which shows the lists were loaded
        // and drawn before the fragment is read.
        assertTrue(TestLibrary.idleUntil(() -> text(main).contains("Para el verano")));
        return fragment(OwnUserListsFragment.class);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * Depth first over each manager's fragments, descending into the child managers of added
     * fragments only. It returns the first instance of type met, or null when there is none.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The texts the activity shows, one a line. */
    static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not shown is skipped with its whole subtree, so only text that is visible
        // on screen is collected.
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(View root) {
        // Unchecked cast: the type the caller assigns the result to decides the binding class, and
        // a mismatch fails at that assignment.
        return (T) DataBindingUtil.getBinding(root);
    }

    static void acceptDialog() {
        // The wait's result is not asserted; the next line then needs the latest dialog to be an
        // AlertDialog with a positive button.
        TestLibrary.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** My lists → add: the list editor that OwnUserListsFragment starts. */
    private EditUserListActivity openEditor() {
        OwnUserListsFragment own = openLists();
        TestLibrary.tap(((OwnUserListsBinding) binding(own.requireView())).addButton);
        // The add button starts the editor for a result; the intent is taken from MainActivity's
        // shadow and the activity is built from it.
        edit = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditUserListActivity.class, edit).setup().get();
    }

    private static EditUserListBinding form(Activity editor) {
        // The binding belongs to the first child of the content view, the root the editor's layout
        // is inflated into.
        return binding(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void patronCreatesAList() {
        EditUserListActivity editor = openEditor();
        form(editor).nameInput.setText("Novela negra");
        form(editor).descriptionInput.setText("Para el invierno");
        // secondaryButton saves the list; a successful save makes the editor finish, which the
        // wait checks.
        TestLibrary.tap(form(editor).secondaryButton);
        assertTrue(TestLibrary.idleUntil(editor::isFinishing));

        // The editor's result code and data are handed to MainActivity for the request in edit,
        // which makes the lists show the new one.
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(TestLibrary.idleUntil(() -> text(main).contains("Novela negra")));
        // The existing list must still show next to the new one.
        assertTrue(text(main).contains("Para el verano"));
    }

    /** A list needs a name: the editor says so itself when it is empty, and reports the server's refusal of a blank one. */
    @Test
    public void listEditorRefusesANamelessList() {
        EditUserListActivity editor = openEditor();
        // With the name left empty, the editor shows its own empty-title message.
        TestLibrary.tap(form(editor).secondaryButton);
        assertEquals(editor.getString(R.string.LISTS_ERROR_EMPTY_TITLE), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // Three spaces get past that empty check. The request then reaches the server, and its
        // refusal shows as the generic error while the editor stays open.
        form(editor).nameInput.setText("   ");
        TestLibrary.tap(form(editor).secondaryButton);
        assertTrue(TestLibrary.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(editor.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), dialogMessage());
        assertFalse(editor.isFinishing());
    }

    private static String dialogMessage() {
        TestLibrary.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Reads the text of the standard message view of the latest dialog once it is showing.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    @Test
    public void patronRemovesAFavourite() {
        OwnUserListsFragment own = openLists();
        // On the own-lists screen the empty-text view is what opens the favourites.
        TestLibrary.tap(((OwnUserListsBinding) binding(own.requireView())).emptyText);
        assertTrue(TestLibrary.idleUntil(() -> shown(FavoritesFragment.class).contains("Platero y yo (audiolibro)")));

        // Delete-all from the options sheet, confirmed; both favourites must then be gone, checked
        // by one title each.
        chooseOption(main.getString(R.string.REUSABLE_KEY_DELETE_ALL));
        acceptDialog();
        assertTrue(TestLibrary.idleUntil(() -> !text(main).contains("Platero y yo (audiolibro)")));
        assertFalse(text(main).contains("La sombra del viento"));
    }

    /** From the lists: Following, then the followed authors. */
    private void showFollowedAuthors() {
        UserListsFragment lists = fragment(UserListsFragment.class);
        // Tab index 1 is the second tab, the followed lists; its tab view is tapped.
        TestLibrary.tap(first(lists.requireView(), TabLayout.class).getTabAt(1).view);
        assertTrue(TestLibrary.idleUntil(() -> fragment(FollowedUserListsFragment.class) != null));
        FollowedUserListsFragment following = fragment(FollowedUserListsFragment.class);
        assertTrue(TestLibrary.idleUntil(() -> shown(FollowedUserListsFragment.class).contains("Clásicos")));
        // The title text of the followed-lists screen opens the followed-authors detail.
        TestLibrary.tap(((FragmentFollowedUserListsBinding) binding(following.requireView())).titleText);
        assertTrue(TestLibrary.idleUntil(() -> shown(FollowedAuthorsDetailFragment.class).contains("Miguel de Cervantes")));
    }

    @Test
    public void patronUnfollowsHerAuthors() {
        openLists();
        showFollowedAuthors();
        assertTrue(shown(FollowedAuthorsDetailFragment.class).contains("Carlos Ruiz Zafón"));

        chooseOption(main.getString(R.string.LISTS_UNFOLLOW_ALL_AUTHORS));
        acceptDialog();
        assertTrue(TestLibrary.idleUntil(() -> !shown(FollowedAuthorsDetailFragment.class).contains("Miguel de Cervantes")));
        // Unfollow-all must remove both authors, not only the one waited for.
        assertFalse(shown(FollowedAuthorsDetailFragment.class).contains("Carlos Ruiz Zafón"));
    }

    /** Logs ana in and opens a link to the record's page until it shows its author. */
    private void openRecord(String recordId, String author) {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8390/opac/#/records/" + recordId))).setup().get();
        assertTrue(TestLibrary.idleUntil(() -> text(main).contains(author)));
        assertTrue(TestLibrary.recordPageLoaded(main));
    }

    private boolean toasted(int message) {
        // Only the latest toast is compared, so an earlier toast with the same message does not
        // count once another has shown.
        return main.getString(message).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patronAddsAFavouriteFromARecordPage() {
        openRecord("109", "Ramón del Valle-Inclán");
        // The favourite action is a menu item on the record page's toolbar.
        shadowOf(main).clickMenuItem(R.id.action_favorite);
        assertTrue(TestLibrary.idleUntil(() -> toasted(R.string.LISTS_TOAST_ADD_TO_LIST)));

        // showLists reuses the record page's activity, then the empty text opens favourites as in
        // patronRemovesAFavourite.
        TestLibrary.tap(((OwnUserListsBinding) binding(showLists().requireView())).emptyText);
        assertTrue(TestLibrary.idleUntil(() -> shown(FavoritesFragment.class).contains("Luces de bohemia")));
    }

    @Test
    public void patronFollowsAnAuthorFromARecordPage() {
        openRecord("109", "Ramón del Valle-Inclán");
        TextView follow = main.findViewById(R.id.btFollowAction);
        // The label before the tap; any change of label afterwards is taken as the follow having
        // taken effect.
        String unfollowed = String.valueOf(follow.getText());
        TestLibrary.tap(follow);
        // the record page stays, its button now to unfollow; the author is among the followed ones
        assertTrue(TestLibrary.idleUntil(() -> !unfollowed.equals(String.valueOf(follow.getText()))));
        assertTrue(text(main).contains("Ramón del Valle-Inclán"));
        showLists();
        showFollowedAuthors();
        assertTrue(TestLibrary.idleUntil(() -> shown(FollowedAuthorsDetailFragment.class).contains("Ramón del Valle-Inclán")));
    }

    @Test
    public void patronAddsATitleToAListFromARecordPage() {
        openRecord("109", "Ramón del Valle-Inclán");
        shadowOf(main).clickMenuItem(R.id.action_add_list);
        // The list picker is a bottom-sheet dialog fragment, found by type through the fragment
        // tree.
        assertTrue(TestLibrary.idleUntil(() -> fragment(CustomBottomListsDialog.class) != null));
        View sheet = fragment(CustomBottomListsDialog.class).getDialog().getWindow().getDecorView();
        // The sheet's rows load after it opens; row climbs from the matching TextView to the
        // RecyclerView child that holds it.
        assertTrue(TestLibrary.idleUntil(() -> row(sheet, "Para el verano") != null));
        TestLibrary.tap(row(sheet, "Para el verano"));
        assertTrue(TestLibrary.idleUntil(() -> toasted(R.string.LISTS_TOAST_ADD_TO_LIST)));

        showLists();
        assertTrue(TestLibrary.idleUntil(() -> shown(OwnUserListsFragment.class).contains("Luces de bohemia")));
    }

    /** Opens the screen's options (toolbar ic_menu_options) and picks one in the bottom sheet. */
    private void chooseOption(String label) {
        shadowOf(main).clickMenuItem(R.id.ic_menu_options);
        assertTrue(TestLibrary.idleUntil(() -> fragment(CustomBottomSheetDialog.class) != null));
        CustomBottomSheetDialog sheet = fragment(CustomBottomSheetDialog.class);
        // The wait's result is not asserted here; the tap on the next line needs the row to exist.
        TestLibrary.idleUntil(() -> row(sheet.getDialog().getWindow().getDecorView(), label) != null);
        TestLibrary.tap(row(sheet.getDialog().getWindow().getDecorView(), label));
    }

    private String shown(Class<? extends Fragment> type) {
        Fragment f = fragment(type);
        StringBuilder sb = new StringBuilder();
        if (f != null && f.getView() != null) collect(f.getView(), sb);
        return sb.toString();
    }

    static <T extends View> T first(View v, Class<T> type) {
        // Depth first, the view itself before its children; null when nothing in the tree matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = first(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row (a RecyclerView's child) that shows the text. */
    static View row(View v, String text) {
        // Only an exact text match counts; the loop then climbs parents until the parent is a
        // RecyclerView, so the whole row is returned, not the TextView.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
