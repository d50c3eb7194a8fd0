// Stand-in for PhotoView (not served here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told when the image of a {@link PhotoView} is tapped. */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view);
}
