// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore (com.github.mhiew:pdfium-android, native Pdfium, which
// the JVM can't load; its jar is left out of the build): only the members android-pdf-viewer's PDFView calls. A document
// is read in plain Java (PdfDocument: the page tree of org.benjinus.pdfium.PdfiumSDK): its page count, page sizes,
// links and information; pages are drawn blank (white), their contents are not rendered.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.IOException;
import java.util.List;

public class PdfiumCore {

    /** the screen's density: page sizes are given in its pixels */
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        return new PdfDocument(fd, password);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(data);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageCount();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return doc.page(pageIndex);
    }

    /** The page's size in pixels of the screen's density, turned as the page is. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] box = doc.box(index);
        int width = Math.round((box[2] - box[0]) * dpi / 72f);
        int height = Math.round((box[3] - box[1]) * dpi / 72f);
        return doc.quarterTurns(index) % 2 == 0 ? new Size(width, height) : new Size(height, width);
    }

    /** Draws the page's area of the bitmap blank. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        doc.page(pageIndex);
        Paint paper = new Paint();
        paper.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paper);
    }

    public void closeDocument(PdfDocument doc) {
        doc.close();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = doc.info("/Title");
        meta.author = doc.info("/Author");
        meta.producer = doc.info("/Producer");
        return meta;
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return doc.links(pageIndex);
    }

    /** A rectangle of the page (points, from its bottom left) in the device's pixels, the page drawn at start and size,
     *  turned by rotate quarter turns. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] box = doc.box(pageIndex);
        float[] a = toDevice(box, startX, startY, sizeX, sizeY, rotate, coords.left, coords.top);
        float[] b = toDevice(box, startX, startY, sizeX, sizeY, rotate, coords.right, coords.bottom);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    private static float[] toDevice(float[] box, int startX, int startY, int sizeX, int sizeY, int rotate, float x, float y) {
        float u = (x - box[0]) / (box[2] - box[0]);
        float v = (box[3] - y) / (box[3] - box[1]);
        switch (Math.floorMod(rotate, 4)) {
            case 1: return new float[]{startX + (1 - v) * sizeX, startY + u * sizeY};
            case 2: return new float[]{startX + (1 - u) * sizeX, startY + (1 - v) * sizeY};
            case 3: return new float[]{startX + v * sizeX, startY + (1 - u) * sizeY};
            default: return new float[]{startX + u * sizeX, startY + v * sizeY};
        }
    }
}
