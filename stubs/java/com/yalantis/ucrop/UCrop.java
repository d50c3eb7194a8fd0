// Stand-in for uCrop (not served here): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** An image-cropping request. There is no cropping screen in this build: {@link #start} starts nothing. */
public class UCrop {

    /** Request code of the crop screen's result (apart from the small codes callers use themselves). */
    public static final int REQUEST_CROP = 0x0C07;
    /** Result code of a crop that failed: the first result code left to apps. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private final Uri source;
    private final Uri destination;
    private float aspectRatioX;
    private float aspectRatioY;
    private int maxWidth;
    private int maxHeight;
    private Options options;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Activity activity) {
        Log.i("UCrop", "image cropping is not available in this build; nothing started");
    }

    /** The error a failed crop put in its result; none here, since no crop runs. */
    public static Throwable getError(Intent result) {
        return null;
    }

    /**
     * Look of the crop screen. The one-letter methods carry the names the caller
     * (PictureAppCompatActivity) uses; they take colours, except c, which takes a flag.
     */
    public static class Options {

        private String toolbarTitle;
        private float aspectRatioX;
        private float aspectRatioY;
        private int colorB;
        private int colorD;
        private int colorE;
        private int colorG;
        private boolean flagC;

        public void setToolbarTitle(String title) {
            this.toolbarTitle = title;
        }

        public void withAspectRatio(float x, float y) {
            this.aspectRatioX = x;
            this.aspectRatioY = y;
        }

        public void b(int color) {
            this.colorB = color;
        }

        public void c(boolean enabled) {
            this.flagC = enabled;
        }

        public void d(int color) {
            this.colorD = color;
        }

        public void e(int color) {
            this.colorE = color;
        }

        public void g(int color) {
            this.colorG = color;
        }
    }
}
