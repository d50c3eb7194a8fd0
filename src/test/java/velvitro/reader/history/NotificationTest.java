/*
 * Tests the notifications inbox and push messages in Robolectric against a LibraryServer started
 * and stopped around each test. The inbox test opens NotificationFragment from the menu and opens
 * one notification into a child NotificationInfoFragment. It then deletes that notification from
 * the toolbar and checks the list shrinks from three items to two. The push test feeds
 * RemoteMessage objects straight into PushMessagingService.onMessageReceived; of the two messages
 * sent, only the one with userId 1001 posts a notification, and its content intent, delivered to
 * MainActivity, shows the inbox. A click_action of 1 instead starts MainActivity with an unlinked
 * action, and delivering that clears the stored credentials and starts LoginActivity.
 */
package velvitro.reader.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.history.Screens.confirmDialog;
import static velvitro.reader.history.Screens.list;
import static velvitro.reader.history.Screens.open;
import static velvitro.reader.history.Screens.row;
import static velvitro.reader.history.Screens.texts;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.notification.PushMessagingService;
import es.velvitro.vodafone.R;
import notification.info.view.NotificationFragment;
import notification.info.view.NotificationInfoFragment;
import velvitro.reader.TestLibrary;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

/** The notifications inbox from the More menu (list, open and read, delete) and a push message shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Created per test by startServer and given back to TestLibrary.tearDown.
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

    @Test
    public void inboxListsOpensAndDeletes() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Fragment inbox = open(R.id.nav_notification, NotificationFragment.class);
        RecyclerView list = list(inbox.getView());
        // Waits for two known titles to be drawn before counting, so the count is not read from an
        // adapter that is still empty.
        assertTrue(TestLibrary.idleUntil(() -> row(list, "Reserva disponible") != null && row(list, "Bienvenida") != null));
        // Three notifications come back for this patron, so the delete below must leave exactly
        // two.
        assertEquals(3, list.getAdapter().getItemCount());
        // the screen's toolbar shows its title
        MainActivity main = (MainActivity) inbox.requireActivity();
        assertTrue(main.findViewById(R.id.main_appbar).isShown());
        assertEquals(main.getString(R.string.NOTIFICATION_SECTION_NAME), main.getSupportActionBar().getTitle().toString());

        Screens.tap(list, row(list, "Reserva disponible"));
        // The detail opens as a child fragment of the inbox, tagged with
        // NotificationInfoFragment's class name, so it is looked up in the inbox's child manager.
        assertTrue(TestLibrary.idleUntil(() -> inbox.getChildFragmentManager().findFragmentByTag(NotificationInfoFragment.class.getName()) != null));
        NotificationInfoFragment info = (NotificationInfoFragment) inbox.getChildFragmentManager().findFragmentByTag(NotificationInfoFragment.class.getName());
        // texts joins the text of every TextView in the detail, so the body is matched wherever it
        // is shown.
        assertTrue(texts(info.requireView()).contains("Manual de estilo ya está disponible para ti."));
        // the title stands in its own view (the binding had put it into the date's)
        assertEquals("Reserva disponible", ((android.widget.TextView) info.requireView().findViewById(R.id.textTitle)).getText().toString());

        // clickMenuItem goes through MainActivity's options menu, so the delete item must be on
        // the activity's toolbar while the detail is open.
        shadowOf(main).clickMenuItem(R.id.action_delete); // the screen's toolbar item
        confirmDialog();
        // Deleting the opened notification drops the adapter from three items to two and removes
        // its row.
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter().getItemCount() == 2 && row(list, "Reserva disponible") == null));
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheInboxAndUnlinkedEndsTheSession() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        // Kept so the fragments and activities it starts can be checked after intents are
        // delivered to it.
        MainActivity main = TestLibrary.main();
        // setupService creates the service so messages can be passed to onMessageReceived
        // directly.
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        // click_action 0, userId 1001 and the current library id make a normal notification for
        // the logged-in patron.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("click_action", "0")
                .addData("title", "Reserva disponible").addData("message", "Ya puedes tomar prestado Manual de estilo")
                .addData("userId", "1001").addData("libraryId", AppPreferences.getInstance().getLibraryId()).build());
        // Same library but userId 1004; the single-notification check below shows the service
        // posts nothing for it.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("click_action", "0")
                .addData("title", "Otro usuario").addData("message", "No es para Ana")
                .addData("userId", "1004").addData("libraryId", AppPreferences.getInstance().getLibraryId()).build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the two messages.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Reserva disponible", shadowOf(shown).getContentTitle().toString());
        // The content intent is a PendingIntent; its saved intent shows which activity and action
        // a tap would open.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // notification_normal is the action that, once delivered, makes MainActivity show the
        // inbox.
        assertEquals("notification_normal", opens.getAction());
        // tapped: MainActivity shows the notifications
        TestLibrary.deliver(opens);
        assertTrue(TestLibrary.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(NotificationFragment.class.getName()) != null));

        // Cleared so the next started activity read below comes from the unlinked message and not
        // from earlier steps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // click_action 1, with empty title and message, starts an activity instead of posting a
        // notification.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("click_action", "1")
                .addData("title", "").addData("message", "")
                .addData("userId", "1001").addData("libraryId", AppPreferences.getInstance().getLibraryId()).build());
        Intent unlinked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), unlinked.getComponent().getClassName());
        assertEquals("notification_unlinked", unlinked.getAction());
        // Still one notification: the unlinked message posted none of its own.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // the device was unlinked: the session ends, the login screen shows
        TestLibrary.deliver(unlinked);
        // After delivery the stored credentials are gone and the next activity MainActivity
        // started is LoginActivity.
        assertFalse(AppPreferences.getInstance().hasUserCredentials());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
