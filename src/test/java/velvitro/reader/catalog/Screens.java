package velvitro.reader.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import velvitro.reader.TestLibrary;

/** Test helper: finds what a screen shows and taps it as a patron does. */
final class Screens {

    private Screens() { }

    /** The visible text view under root that shows text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Like TestLibrary.idleUntil, but the main looper's clock also moves on (screens that post delayed work). */
    static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // as in TestLibrary.idleUntil: an interrupt from the app's tasks does not end the wait
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the list item (or the view itself, outside lists) that shows text: its first view that handles taps. */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        View target = v.getParent() instanceof RecyclerView ? clickable(v) : null;
        TestLibrary.tap(target != null ? target : find(root, text));
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
