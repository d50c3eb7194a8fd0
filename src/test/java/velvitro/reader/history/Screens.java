package velvitro.reader.history;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.view.MainActivity;

/** Test helper: a screen opened from a More menu id, its list rows and dialogs. */
final class Screens {

    private Screens() { }

    /** The MainActivity that the login started, with the More menu's row menuId tapped; returns the screen's fragment. */
    static Fragment open(int menuId, Class<? extends Fragment> screen) {
        MainActivity main = TestLibrary.openMenu(menuId);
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

    /** The row of the list showing text, or null; the list is laid out tall enough for several rows first (a row's views
     *  stand one under the other, and two rows are taller than the test's screen). */
    static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Taps view, in a row of list, with a finger, once the list is laid out again as the screen shows it, from that row. */
    static void tap(RecyclerView list, View view) {
        list.scrollToPosition(list.getChildAdapterPosition(list.findContainingItemView(view)));
        list.requestLayout();
        TestLibrary.tap(view);
    }

    /** The latest dialog on screen that shows text, or null. */
    static Dialog dialogShowing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && texts(shown.get(i).getWindow().getDecorView()).contains(text)) return shown.get(i);
        }
        return null;
    }

    /** Accepts the delete confirmation on screen. */
    static void confirmDialog() {
        String delete = RuntimeEnvironment.getApplication().getString(R.string.STRING_DELETE_BUTTON);
        TestLibrary.idleUntil(() -> dialogShowing(delete) != null);
        ((AlertDialog) dialogShowing(delete)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
