/*
 * Turns taps and flings on the reader into calls on ContainerReaderContract, using zones measured
 * from App.getScreenWidth(). A tap in the top-right 100 px corner asks for a bookmark, a tap on
 * the left tenth calls onBackPressed, one on the right tenth calls onSwipeBack, and any other tap
 * calls onContentTap after a delay; a mostly horizontal fling maps to the same two calls by its
 * direction.
 */
package velvitro.reader.reader.containerReader.view.gesture;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;

public class ReaderGestureListener implements GestureDetector.OnGestureListener {

    private ContainerReaderContract readerView;
    private MotionEvent lastEvent;

    public ReaderGestureListener(ContainerReaderContract readerView) {
        this.readerView = readerView;
        int areaTap = App.getScreenWidth() / 5;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        lastEvent = event;
        // This is checked first, so on a 1080 px wide screen a tap at x=1000, y=50 is a bookmark
        // tap, even though x is also past the right-edge bound of 972.
        if (event.getX() > App.getScreenWidth() - 100 && event.getY() < 100) {
            readerView.onBookmarkTap();
        } else if (event.getX() < App.getScreenWidth() * 0.1f) {
            readerView.onBackPressed();
        } else if (event.getX() > App.getScreenWidth() * 0.9f) {
            readerView.onSwipeBack();
        } else {
            // Center taps are notified after a short delay
            new Handler().postDelayed(this::notifyCenterTap, 150);
        }
        // Returns false for every tap, so the detector reports taps as not handled.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float CAMBIO_PAGINA_OFFSET_Y = 100;
            float CAMBIO_PAGINA_VEL_Y = 100;
            float diferenciaY = e2.getY() - e1.getY();
            float diferenciaX = e2.getX() - e1.getX();
            // Example: a drag from x=500 to x=300 with 40 px of vertical movement at -900 px/s
            // passes all three checks and, being leftward, calls onSwipeBack.
            if (Math.abs(diferenciaX) > Math.abs(diferenciaY)
                    && Math.abs(diferenciaX) > CAMBIO_PAGINA_OFFSET_Y // offset
                    && Math.abs(velocityX) > CAMBIO_PAGINA_VEL_Y) { // velocidad minima
                if (diferenciaX > 0) {
                    readerView.onBackPressed();
                } else {
                    readerView.onSwipeBack();
                }
                return true;
            }
        } catch (Exception e) {
            // Comportamiento default
        }
        // Any exception thrown in the block, for example from a null e1, ends here, and the fling
        // is reported as not handled.
        return false;
    }

    public MotionEvent getLastEvent() {
        return lastEvent;
    }

    private void notifyCenterTap() {
        readerView.onContentTap();
    }
}
