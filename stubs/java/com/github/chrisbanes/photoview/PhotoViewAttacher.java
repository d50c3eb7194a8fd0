// Stand-in for PhotoView (not served here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Handles the touches of a {@link PhotoView}: here only a tap on the image. */
public class PhotoViewAttacher {

    private final ImageView imageView;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /** A tap (click) on the image calls the listener; null removes it. */
    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        if (listener == null) {
            imageView.setOnClickListener(null);
        } else {
            imageView.setOnClickListener(v -> listener.onPhotoTap(imageView));
        }
    }
}
