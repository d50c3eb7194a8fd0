/*
 * Tests the reading reminders screen, opened through Screens.open, against a LibraryServer started
 * and stopped around each test. The first test fills the add form in a child
 * SettingsAddReminderFragment and saves it. It then checks the listed row, a weekly repeating
 * alarm, and the notification posted when that alarm's PendingIntent is sent. The second test
 * saves with no day chosen and checks that a refusal dialog shows, no alarm is scheduled and the
 * form stays added. Both screens' views are reached through their data-binding objects.
 */
package velvitro.reader.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.history.Screens.list;
import static velvitro.reader.history.Screens.open;
import static velvitro.reader.history.Screens.row;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.databinding2.FragmentSettingsAddReminderBinding;
import app.databinding2.FragmentSettingsReminderBinding;
import es.velvitro.vodafone.R;
import reminder.view.ReminderFragment;
import reminder.view.SettingsAddReminderFragment;
import velvitro.reader.TestLibrary;
import velvitro.stubserver.LibraryServer;

/** A reading reminder added from the More menu's reminders screen is stored, scheduled weekly, and its alarm shows the reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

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
    public void reminderIsAddedScheduledAndItsAlarmShowsIt() throws Exception {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Fragment reminders = open(R.id.nav_reminder, ReminderFragment.class);
        RecyclerView list = list(reminders.getView());
        // findBinding goes from the list to the binding of the screen holding it, which exposes
        // the floating add button.
        FragmentSettingsReminderBinding screen = DataBindingUtil.findBinding(list);
        TestLibrary.tap(screen.floatingButton);
        // The form opens as a child fragment of the reminders screen, tagged with its class name.
        assertTrue(TestLibrary.idleUntil(() -> reminders.getChildFragmentManager().findFragmentByTag(SettingsAddReminderFragment.class.getName()) != null));

        Fragment add = reminders.getChildFragmentManager().findFragmentByTag(SettingsAddReminderFragment.class.getName());
        FragmentSettingsAddReminderBinding form = DataBindingUtil.getBinding(add.requireView());
        form.nameEdit.setText("Leer antes de dormir");
        // The third child of the day-of-week widget is tapped, so exactly one day is chosen; the
        // second test taps none.
        TestLibrary.tap(form.dayOfWeekWidget.getChildAt(2));
        // Only the hour is set, to 22; the minute keeps whatever the picker held.
        form.timePicker.setHour(22);
        TestLibrary.tap(form.saveButton);
        // One adapter item and a row showing the name mean the reminder was saved and listed.
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, "Leer antes de dormir") != null));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The repeat must be seven days: 7 × 86,400,000 ms = 604,800,000 ms, so the alarm fires
        // once a week on the chosen day.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        // Sending the scheduled PendingIntent runs now what the alarm would run at its time,
        // without waiting for it.
        alarm.operation.send();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestLibrary.idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 1));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The reminder's name is expected as the notification's content text.
        assertEquals("Leer antes de dormir", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void reminderWithoutDaysIsRefused() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Fragment reminders = open(R.id.nav_reminder, ReminderFragment.class);
        FragmentSettingsReminderBinding screen = DataBindingUtil.findBinding(list(reminders.getView()));
        TestLibrary.tap(screen.floatingButton);
        assertTrue(TestLibrary.idleUntil(() -> reminders.getChildFragmentManager().findFragmentByTag(SettingsAddReminderFragment.class.getName()) != null));

        Fragment add = reminders.getChildFragmentManager().findFragmentByTag(SettingsAddReminderFragment.class.getName());
        FragmentSettingsAddReminderBinding form = DataBindingUtil.getBinding(add.requireView());
        // The form gets a name but no day is tapped, so the day choice is the only thing missing.
        form.nameEdit.setText("Sin días");
        TestLibrary.tap(form.saveButton);
        String refusal = add.getString(R.string.READING_REMINDERS_NO_DAYS_SELECTED);
        // The dialog is matched by its text, so only a dialog showing the no-days string passes.
        assertTrue(TestLibrary.idleUntil(() -> Screens.dialogShowing(refusal) != null));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // No alarm is scheduled and the form is still added, so the refused save changed nothing.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(add.isAdded());
    }
}
