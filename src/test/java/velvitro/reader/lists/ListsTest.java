package velvitro.reader.lists;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.intents.MenuNavigationIntent;
import velvitro.stubserver.LibraryServer;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(indent).append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ", sb);
    }

    static void frags(androidx.fragment.app.FragmentManager fm, String indent) {
        for (Fragment f : fm.getFragments()) {
            System.out.println(indent + f.getClass().getName() + " added=" + f.isAdded() + " visible=" + f.isVisible());
            if (f.isAdded()) frags(f.getChildFragmentManager(), indent + "  ");
        }
    }

    static void rvs(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
            System.out.println("RV " + rv + " adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " shown=" + rv.isShown() + " lm=" + rv.getLayoutManager());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rvs(((ViewGroup) v).getChildAt(i));
    }

    @Test
    public void probe() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new MenuNavigationIntent(RuntimeEnvironment.getApplication(), R.id.nav_lists)).setup().get();
        TestLibrary.idleUntil(() -> false);
        frags(main.getSupportFragmentManager(), "");
        StringBuilder sb = new StringBuilder();
        dump(main.getWindow().getDecorView(), "", sb);
        System.out.println(sb);
        rvs(main.getWindow().getDecorView());
    }
}
