/*
 * Default RecyclerView item animator with change animations turned off, so updated items rebind
 * without cross-fading.
 */
package velvitro.reader.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class CustomItemAnimator extends DefaultItemAnimator {
    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
