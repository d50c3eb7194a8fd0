package velvitro.reader.account;

import android.app.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Lazy;

import velvitro.reader.TestLibrary;

/** Test helper: a screen's (activity's or fragment's) data binding (its private field "binding"). */
final class Screens {

    private Screens() { }

    @SuppressWarnings("unchecked")
    static <T> T binding(Object activity) {
        for (Class<?> k = activity.getClass(); k != null; k = k.getSuperclass()) {
            for (String name : new String[]{"binding", "binding$delegate"}) {
                try {
                    Field f = k.getDeclaredField(name);
                    f.setAccessible(true);
                    Object v = f.get(activity);
                    return (T) (v instanceof Lazy ? ((Lazy<?>) v).getValue() : v);
                } catch (NoSuchFieldException ignored) {
                    // next name or superclass
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no binding in " + activity);
    }

    /** Like TestLibrary.idleUntil, and also lets the main looper's clock pass, so that drawing frames (data binding, layout) run. */
    static boolean framesUntil(BooleanSupplier done) {
        return TestLibrary.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }
}
