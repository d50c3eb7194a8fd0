/*
 * Keeps a context, image urls and a start index, and opens the full-screen gallery through
 * GalleryImagesLauncher.
 */
package velvitro.reader.galleryImages.view.dialog;

import android.content.Context;

import java.util.List;

import velvitro.reader.galleryImages.view.launcher.GalleryImagesLauncher;

/**
 * Full-screen gallery of a record's images (ImageCarouselAdapter), shown at the tapped position.
 */
public class ImageGallery {
    private final Context context;
    private final List<String> images;
    private final int position;

    public ImageGallery(Context context, List<String> images, int position) {
        this.context = context;
        this.images = images;
        this.position = position;
    }

    /**
     * Each call builds a new launcher from the stored fields, so show can be called repeatedly.
     */
    public void show() {
        new GalleryImagesLauncher(context, images, position).open();
    }
}
