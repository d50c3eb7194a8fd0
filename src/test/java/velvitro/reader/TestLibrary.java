package velvitro.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.book.data.ReadingBook;
import es.velvitro.vodafone.R;
import velvitro.reader.base.view.AppDatabase;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.logOut.view.LogOutViewFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.record.view.RecordInfoFragment;
import velvitro.reader.settings.model.network.PatronsConfigServiceProvider;
import velvitro.reader.userData.view.TutorsDialogFragment;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.keystore.KeyVault;
import velvitro.reader.utils.network.ConnectivityMonitor;
import velvitro.reader.utils.network.RetrofitProvider;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.stubserver.LibraryServer;

/** Test helper: the stand-in library server on the app's port, a patron logged in from the login screen, and the
 *  static state (preferences, Koin, database, HTTP client) that outlives one Robolectric application. */
public final class TestLibrary {

    /** The library of the stand-in server's patrons, as the login screen's list names it. */
    private static final String LIBRARY = "Biblioteca Digital Vodafone";

    /** The MainActivity of main() */
    private static ActivityController<MainActivity> main;

    private TestLibrary() { }

    public static LibraryServer startServer() {
        // the previous test's preferences stay in place until this test's application has its own, so that no thread left
        // from that test builds them again on its application
        try {
            Field instance = AppPreferences.class.getDeclaredField("instance");
            Field context = AppPreferences.class.getDeclaredField("context");
            instance.setAccessible(true);
            context.setAccessible(true);
            if (instance.get(null) != null && context.get(instance.get(null)) != RuntimeEnvironment.getApplication()) {
                Constructor<AppPreferences> fresh = AppPreferences.class.getDeclaredConstructor();
                fresh.setAccessible(true);
                instance.set(null, fresh.newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the device's Android id, which the activation host keys its devices by (Robolectric's device has none)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        return LibraryServer.start(8390);
    }

    /** Runs the main looper until done holds, or 20 s pass (the machine may be busy); returns done. */
    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // a task of the app's interrupted this thread (the sleep has cleared it): the wait goes on, else it would not wait
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Logs in from the login screen, as a patron does; returns whether the login screen gave way (to MainActivity, once the
     *  device is activated) with the session and the library's configuration (read by the screens after the login) stored. */
    public static boolean logIn(String user, String password) {
        LoginActivity login = tapLogIn(user, password);
        return idleUntil(() -> login.isFinishing() && AppPreferences.getInstance().hasUserCredentials()
                && AppPreferences.getInstance().getConfiguration().getVersion() != null);
    }

    /** The login screen, on which the patron has picked the library, typed his name and password and tapped the log-in button. */
    public static LoginActivity tapLogIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the patron picks the library from the list; its configuration loads
        TextInputLayoutWithSearchSpinner libraries = login.findViewById(R.id.searchSpinner);
        AdapterView<?> list = libraries.findViewById(R.id.text_input_edit_spinner);
        idleUntil(() -> list.getCount() > 1);
        libraries.setSelection(LIBRARY);
        // the password field is hidden while the library's configuration loads, and shown by its login options
        TextInputLayout passwordField = login.findViewById(R.id.layout_password);
        idleUntil(() -> passwordField.getVisibility() == View.VISIBLE);
        // typed by the labels: into the field under the user-id label and the one under the password label
        ((TextInputLayout) login.findViewById(R.id.layout_username)).getEditText().setText(user);
        passwordField.getEditText().setText(password);
        ((CheckBoxTermsAndConditions) login.findViewById(R.id.termsCheckBox)).setChecked(true);
        tap(login.findViewById(R.id.btnActivate));
        return login;
    }

    /** After logIn: the MainActivity that the login starts, once it has loaded the library's configuration with the
     *  session. */
    public static MainActivity main() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idleUntil(() -> AppPreferences.getInstance().getConfiguration().isChallengeFeatures());
        return main.get();
    }

    /** Drains the activities that activity has started up to the first that wanted accepts, and returns it; null if none
     *  yet. */
    public static Intent nextStarted(Activity activity, Predicate<Intent> wanted) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (wanted.test(next)) return next;
        }
        return null;
    }

    /** The system hands the running MainActivity (launch mode singleTask) an intent: a link, or one the app started. */
    public static void deliver(Intent intent) {
        main.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the main screen's bar item id or, for any other id, the bar's More item (unless the More menu is open) and then
     *  the More menu's row id, which must be shown. */
    public static void tap(MainActivity main, int id) {
        View bar = main.findViewById(R.id.bottom_navigation);
        View item = bar.findViewById(id);
        if (item == null) {
            // the More menu opens, unless it is open
            if (!main.findViewById(R.id.more_container).isShown()) tap(bar.findViewById(R.id.nav_more));
            item = main.findViewById(R.id.more_container).findViewById(id);
            if (!item.isShown()) throw new AssertionError("the More menu does not show " + main.getResources().getResourceEntryName(id));
        }
        tap(item);
    }

    /** Taps view as a finger does: scrolled into sight, a touch down and up at its centre sent to the root of its window.
     *  Fails when the view has no size, or when the finger lands on another view. */
    public static void tap(View view) {
        String name = name(view);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        if (!view.isAttachedToWindow()) throw new AssertionError(name + " is no longer on screen");
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError(name + " has no size to tap");
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View touched = root;
        try {
            // the view the down went to: the chain of each group's touch target
            Field target = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            target.setAccessible(true);
            for (Object t; touched instanceof ViewGroup && (t = target.get(touched)) != null; ) {
                Field child = t.getClass().getDeclaredField("child");
                child.setAccessible(true);
                touched = (View) child.get(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        boolean hit = touched == view;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, hit ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL, x, y, 0));
        if (!hit) throw new AssertionError("the finger meant for " + name + " landed on " + name(touched));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's id name, or the view itself when it has no id. */
    private static String name(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
    }

    /** After logIn: the MainActivity that the login starts, with a bar item or a More menu row tapped. */
    public static MainActivity openMenu(int id) {
        MainActivity main = main();
        tap(main, id);
        return main;
    }

    public static void tearDown(LibraryServer server) {
        // ButterKnife's click debounce is static and is lifted through the main looper: the next test's taps count
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        main = null;
        AppPreferences.getInstance().clearAll();
        GlobalContext.INSTANCE.stopKoin();
        // the next test's application gets its own database and HTTP client (with that Koin's interceptor); the database
        // stays open for a thread left from this test
        for (Class<?> singleton : new Class<?>[] {AppDatabase.class, RetrofitProvider.class, KeyVault.class,
                ConnectivityMonitor.class, LibraryFragment.class, LogOutViewFragment.class, CatalogFragment.class,
                TutorsDialogFragment.class}) {
            try {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The first fragment of that type in the manager or, depth first, in its fragments' own managers; null if none. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Waits until main shows a record page that has loaded: its menu does nothing while its loading view shows. */
    public static boolean recordPageLoaded(MainActivity main) {
        return idleUntil(() -> {
            RecordInfoFragment page = find(main.getSupportFragmentManager(), RecordInfoFragment.class);
            return page != null && page.getView() != null
                    && page.getView().findViewById(R.id.loading_view).getVisibility() != View.VISIBLE;
        });
    }

    /** The My library tab of main. */
    public static LibraryFragment library(MainActivity main) {
        return (LibraryFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_LIBRARY);
    }

    /** The loan of recordId in My library's list, or null. */
    public static ReadingBook loan(LibraryFragment library, String recordId) {
        for (ReadingBook loan : library.getPresenter().getLoans()) if (loan.getAuthor().equals(recordId)) return loan;
        return null;
    }

    /** The row of My library's list that shows the loan of recordId, once the list, laid out by its window, shows it (an
     *  update of the list may still be pending). */
    public static View row(LibraryFragment library, String recordId) {
        RecyclerView list = library.getView().findViewById(R.id.library_recycler_view);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        boolean shown = idleUntil(() -> {
            int at = library.getPresenter().getLoans().indexOf(loan(library, recordId));
            list.scrollToPosition(at);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // the list sorts its loans on a sync's own thread: the row at that place may still show another loan
            return (row[0] = list.findViewHolderForAdapterPosition(at)) != null && row[0].itemView.isShown()
                    && recordId.equals(((ReadingBook) row[0].itemView.getTag()).getAuthor());
        });
        if (!shown) throw new AssertionError("My library does not show the loan of " + recordId);
        return row[0].itemView;
    }

    /** Message of the latest dialog, "" when none is showing. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? "" : String.valueOf(message.getText());
    }

    /** The session patron as the server holds her. */
    public static PatronInfo patron() {
        return new PatronsConfigServiceProvider().createService().getPatronsInfo(AppPreferences.getInstance().getUserId()).toBlocking().value();
    }
}
