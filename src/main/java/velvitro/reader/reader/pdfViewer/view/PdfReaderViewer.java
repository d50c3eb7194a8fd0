/*
 * A PDFView subclass that fixes a horizontal, page-snapping configuration and reports the first
 * drawn layer to the reader container. It routes taps to a ReaderGestureListener and allows
 * swiping only in reading view mode. setContainerReaderView must be called before touches or
 * drawing, because those paths use the container and the gesture listener it creates.
 * getScrollDirection reads a private field of PDFView by reflection, and isMiddlePage builds on
 * it.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.lang.reflect.Field;

import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.containerReader.view.gesture.ReaderGestureListener;
import velvitro.reader.reader.navigationBar.view.settings.ViewMode;

public class PdfReaderViewer extends PDFView implements OnDrawListener, LinkHandler, OnTapListener, OnRenderListener {

    private Bitmap pageBitmap;
    private Canvas pageCanvas;
    private ContainerReaderContract containerReaderView;
    private boolean firstRender = true;
    private ReaderGestureListener gestureHandler;

    public PdfReaderViewer(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator configureFromFile(File file) {
        // Resetting the flag makes onLayerDrawn fire the ready callbacks once for each newly
        // configured document.
        firstRender = true;
        return fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .onRender(this)
                .fitEachPage(true)
                .onDraw(this)
                .onTap(this)
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .spacing(8)
                .autoSpacing(false)
                .linkHandler(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .pageSnap(true)
                .pageFling(true);
    }

    public boolean isMiddlePage() {
        // If the reflective read fails, it returns an empty string, which counts as a middle page.
        return !getScrollDirection().contains("END") && !getScrollDirection().contains("START");
    }

    public void goToNextPage() {
        jumpTo(getCurrentPage() + 1, true);
    }

    public void goToPreviousPage() {
        // Page 0 has no previous page, so nothing happens there; the true argument requests an
        // animated jump.
        if (getCurrentPage() > 0) {
            jumpTo(getCurrentPage() - 1, true);
        }
    }

    public String getScrollDirection() {
        try {

            // getSuperclass is PDFView only while this class is the runtime class; on a further
            // subclass the lookup throws NoSuchFieldException and "" is returned.
            Field scrollDir = getClass().getSuperclass().getDeclaredField("scrollDir");
            scrollDir.setAccessible(true);
            return scrollDir.get(this).toString();
        } catch (IllegalAccessException | NoSuchFieldException e) {
        }
        return "";
    }

    public Bitmap getCurrentPageBitmap() {
        int width = getWidth();
        int height2 = getHeight();
        // A new ARGB_8888 bitmap the size of the view is made on each call, so a 1080 by 1920 view
        // takes 8,294,400 bytes. A zero width or height makes createBitmap throw.
        pageBitmap = Bitmap.createBitmap(width, height2, Bitmap.Config.ARGB_8888);
        pageCanvas = new Canvas(pageBitmap);
        draw(pageCanvas);

        return pageBitmap;
    }

    /**
     * Handle link event
     *
     * @param linkTapEvent - link tap event
     */
    @Override
    public void handleLinkEvent(LinkTapEvent linkTapEvent) {
        linkTapEvent.getLink().getUri();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.getClass().getName().concat(" onDraw");
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This runs for each intercepted touch and switches swiping on only in reading mode.
        // Returning false never takes the touch from child views.
        setSwipeEnabled(containerReaderView.getViewMode() == ViewMode.VIEW_MODE_READING);
        return false;
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        // The container's ready, TTS toggle and navigation visibility callbacks fire once per
        // configured document, on the first drawn layer.
        if (firstRender) {
            firstRender = false;
            containerReaderView.onReaderReady();
            containerReaderView.onTtsToggle();
            containerReaderView.onNavigationVisibility(true);
        }
    }

    @Override
    public void onInitiallyRendered(int nbPages) {

    }


    @Override
    public boolean onTap(MotionEvent event) {
        // gestureHandler stays null until setContainerReaderView runs. Returning false reports the
        // tap as not consumed to the library.
        gestureHandler.onSingleTapUp(event);
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setContainerReaderView(ContainerReaderContract _containerReaderView) {
        this.containerReaderView = _containerReaderView;
        gestureHandler = new ReaderGestureListener(containerReaderView);
    }
}
