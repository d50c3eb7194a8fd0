// Stand-in for pdfium-android's com.shockwave.pdfium.util.SizeF (see PdfiumCore): only the members android-pdf-viewer calls.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
