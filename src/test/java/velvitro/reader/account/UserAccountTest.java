package velvitro.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.ui.UserAccountFragment;
import app.databinding2.FragmentInvitationsBaseBinding;
import app.databinding2.ItemInvitationsBinding;
import app.databinding2.UserAccountBinding;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.logOut.view.LogOutViewFragment;
import velvitro.reader.main.model.network.LibraryOTKRepository;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.picture.view.PictureAppCompatActivity;
import velvitro.reader.userData.view.TutorsDialogFragment;
import velvitro.reader.userData.view.fields.UserField;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

/** The account tab of the main screen: personal data edited and saved on the stand-in server, the photo screen opened from it, a guest invited;
 *  the tutors asked for when the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /** The account tab's menu list, once it shows its options. */
    private static RecyclerView accountMenu() {
        MainActivity main = TestLibrary.openMenu(R.id.account);
        UserAccountFragment account = (UserAccountFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_ACCOUNT);
        RecyclerView menu = ((UserAccountBinding) Screens.binding(account)).itemsRecyclerView;
        assertTrue(Screens.framesUntil(() -> menu.getChildCount() > 0));
        return menu;
    }

    /** Logout from the account tab's menu, confirmed: the session closed, the app hands MainActivity its logout,
     *  which brings the login screen. */
    @Test
    public void patronLogsOutFromTheAccountTab() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        RecyclerView menu = accountMenu();
        MainActivity main = (MainActivity) menu.getContext();
        TestLibrary.tap(menu.getChildAt(menu.getChildCount() - 1)); // LOGOUT, the last option
        assertEquals(main.getString(R.string.LOGOUT_DISCLAIMER), TestLibrary.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] logout = {null};
        assertTrue(TestLibrary.idleUntil(() -> logout[0] != null || (logout[0] = TestLibrary.nextStarted(main, next -> "action_user_logout".equals(next.getAction()))) != null));
        assertFalse(AppPreferences.getInstance().hasUserCredentials());
        TestLibrary.deliver(logout[0]);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patronEditsHerEmailFromTheAccountTab() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        RecyclerView menu = accountMenu();
        TestLibrary.tap(menu.getChildAt(0)); // USER_EDIT_DATA, the first option
        View screen = menu.getRootView();
        RecyclerView fields = screen.findViewById(R.id.rvField);
        assertTrue(Screens.framesUntil(() -> fields.getAdapter().getItemCount() == 3));
        fields.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        fields.layout(0, 0, 480, fields.getMeasuredHeight());
        EditText email = fields.findViewWithTag(UserField.CORREO_ELECTRONICO.getValue()).findViewById(R.id.edit_input);
        EditText name = fields.findViewWithTag(UserField.NOMBRE.getValue()).findViewById(R.id.edit_input);
        EditText city = fields.findViewWithTag(UserField.POBLACION.getValue()).findViewById(R.id.edit_input);
        // the required email without a domain: leaving the field disables Save
        email.requestFocus();
        email.setText("ana.garcia");
        TestLibrary.tap(name);
        assertFalse(screen.findViewById(R.id.btnSaveData).isEnabled());
        email.requestFocus();
        email.setText("ana.garcia@example.org");
        TestLibrary.tap(name);
        // the optional city, typed and then cleared, is saved empty
        city.requestFocus();
        city.setText("Toledo");
        TestLibrary.tap(name);
        city.requestFocus();
        city.setText("");
        TestLibrary.tap(name);
        TestLibrary.tap(screen.findViewById(R.id.btnSaveData));
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(App.getStringRes(R.string.USER_DATA_SUCCESS_MESSAGE))));

        assertEquals("ana.garcia@example.org", TestLibrary.patron().getEmail());
        assertEquals("", TestLibrary.patron().getCity());
    }

    @Test
    public void patronChangesHerPasswordFromTheAccountTab() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        RecyclerView menu = accountMenu();
        TestLibrary.tap(menu.getChildAt(1)); // USER_CHANGE_PASSWORD, the second option
        View screen = menu.getRootView();
        // typed by the labels: the current password, the new one and its confirmation
        ((TextInputLayout) screen.findViewById(R.id.text_current_password)).getEditText().setText("ana-pass");
        ((TextInputLayout) screen.findViewById(R.id.text_new_password)).getEditText().setText("NuevaClave7");
        ((TextInputLayout) screen.findViewById(R.id.text_confirm_password)).getEditText().setText("NuevaClave7");
        TestLibrary.tap(screen.findViewById(R.id.btnSaveData));
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(App.getStringRes(R.string.USER_DATA_SUCCESS_MESSAGE))));

        AppPreferences.getInstance().clearAll();
        assertTrue(TestLibrary.logIn("ana", "NuevaClave7"));
    }

    @Test
    public void patronOpensThePhotoScreenFromHerPersonalData() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        RecyclerView menu = accountMenu();
        MainActivity main = (MainActivity) menu.getContext();
        TestLibrary.tap(menu.getChildAt(0)); // USER_EDIT_DATA
        // the library has no favicon: its logo shows the placeholder
        assertNotNull(((ImageView) LogOutViewFragment.getInstance().requireView().findViewById(R.id.app_logo).findViewById(R.id.user_image)).getDrawable());
        TestLibrary.tap(LogOutViewFragment.getInstance().requireView().findViewById(R.id.user_photo));
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources, 0, 0); // USER_DATA_PHOTO_GALLERY

        Intent picture = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureAppCompatActivity.class.getName(), picture.getComponent().getClassName());
        PictureAppCompatActivity screen = Robolectric.buildActivity(PictureAppCompatActivity.class, picture).setup().get();
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /** The virtual library card from the account menu: the patron's code as text and as a barcode. */
    @Test
    public void patronShowsHerVirtualLibraryCard() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        RecyclerView menu = accountMenu();
        TestLibrary.tap(menu.getChildAt(2)); // USER_VIRTUAL_CARD, as the configuration's showVirtualCard asks
        View card = LogOutViewFragment.getInstance().requireView();
        assertEquals(View.VISIBLE, card.findViewById(R.id.container_layout_bar_code).getVisibility());
        assertEquals("ID: ana", ((TextView) card.findViewById(R.id.lb_user_id)).getText().toString());
        ImageView barcode = card.findViewById(R.id.bar_code_image_container);
        assertTrue(Screens.framesUntil(() -> barcode.getDrawable() != null));
    }

    /** From the account menu's invitations, the patron invites a guest by e-mail. */
    @Test
    public void patronInvitesAGuestFromTheAccountTab() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        RecyclerView menu = accountMenu();
        MainActivity account = (MainActivity) menu.getContext();
        TestLibrary.tap(menu.getChildAt(4)); // GUESTS_SECTION_TITLE, after the virtual card and a separator
        assertTrue(TestLibrary.idleUntil(() -> account.findViewById(R.id.tvPrompt) != null));
        FragmentInvitationsBaseBinding screen = DataBindingUtil.getBinding((View) account.findViewById(R.id.tvPrompt).getParent());

        // with no invitations yet the screen offers one empty address
        RecyclerView emails = screen.emailsList;
        assertTrue(TestLibrary.idleUntil(() -> emails.getChildCount() == 1));
        ItemInvitationsBinding row = DataBindingUtil.getBinding(emails.getChildAt(0));
        row.executePendingBindings();
        // typed key by key: the confirm button reads the address of the previous key
        for (char key : "guest@example.org".toCharArray()) row.etInvitation.append(String.valueOf(key));
        screen.executePendingBindings();
        TestLibrary.tap(screen.buttonConfirm);

        String sent = account.getString(R.string.GUEST_INVITATION_SENT_CONFIRMATION);
        assertTrue(TestLibrary.idleUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A patron of a centre whose patrons give tutors (the library's tutorsCentres) and who has none is asked for
     *  them when the main screen opens after the login; the e-mail confirmed is kept by the server. */
    @Test
    public void patronWithoutTutorsGivesOneWhenTheMainScreenOpens() {
        assertTrue(TestLibrary.logIn("nico", "nico-pass"));
        TestLibrary.main();
        TutorsDialogFragment dialog = TutorsDialogFragment.getInstance();
        assertTrue(TestLibrary.idleUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing()));
        RecyclerView tutors = dialog.requireView().findViewById(R.id.tutorField);
        assertTrue(Screens.framesUntil(() -> tutors.getChildCount() == 1)); // its one empty row, once the dialog's window lays it out
        EditText email = tutors.getChildAt(0).findViewById(R.id.tutorEmail);
        // an address edited into one without a domain is not sent, and the dialog stays
        email.setText("tutor.nico@example.org");
        email.setText("tutor.nico");
        TestLibrary.tap(dialog.requireView().findViewById(R.id.btnConfirm));
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        email.setText("tutor.nico@example.org");
        TestLibrary.tap(dialog.requireView().findViewById(R.id.btnConfirm));
        assertTrue(TestLibrary.idleUntil(() -> !AppPreferences.getInstance().getPatronsResponseTutors().isEmpty()));

        assertEquals("tutor.nico@example.org", new LibraryOTKRepository().getUserTutors().toBlocking().value().get(0).getEmail());
    }
}
