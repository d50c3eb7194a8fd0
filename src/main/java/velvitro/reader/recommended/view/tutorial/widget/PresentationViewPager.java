/*
 * ViewPager subclass whose page-change animation can be given a fixed length. Calling
 * setDurationScroll installs a DurationScroller by reflection, and from then on each scroll the
 * pager starts runs for that many milliseconds with a decelerating curve.
 */
package velvitro.reader.recommended.view.tutorial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class PresentationViewPager extends ViewPager {

    public PresentationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If the field lookup or assignment throws, the stack trace is printed and the pager keeps the
     * scroller it already had, so the call has no effect.
     */
    public void setDurationScroll(int millis) {
        try {
            // swaps ViewPager's private scroller field for one with a fixed duration
            Field scroller = ViewPager.class.getDeclaredField("o");
            scroller.setAccessible(true);
            scroller.set(this, new DurationScroller(getContext(), millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class DurationScroller extends Scroller {
        private int duration;

        public DurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        /**
         * Ignores the duration the pager asks for and always uses the one given to the
         * constructor.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
