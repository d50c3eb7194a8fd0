/*
 * Stand-in for the Android Support Library's android.support.v4.util.SparseArrayCompat (not served by any registry
 * here), the day cache of material-calendarview 1.4.3: the AndroidX SparseArrayCompat.
 */
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
