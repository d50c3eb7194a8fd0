/*
 * Stand-in for the Android Support Library's android.support.v4.view.PagerAdapter (not served by any registry here),
 * base of material-calendarview 1.4.3's month/week adapters: the AndroidX PagerAdapter.
 */
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
