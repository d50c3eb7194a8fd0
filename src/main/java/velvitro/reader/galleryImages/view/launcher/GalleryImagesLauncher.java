/*
 * Builds an Intent for GalleryImageActivity once, carrying the urls and start index as extras, and
 * starts it on open.
 */
package velvitro.reader.galleryImages.view.launcher;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import velvitro.reader.galleryImages.view.GalleryImageActivity;

/**
 * Opens {@link GalleryImageActivity} on the given image urls, starting at index.
 */
public class GalleryImagesLauncher {
    private final Context context;
    private final Intent intent;

    public GalleryImagesLauncher(Context context, List<String> urls, int index) {
        this.context = context;
        this.intent = new Intent(context, GalleryImageActivity.class);
        // The list is copied into a String[] here, so later changes to it do not reach the
        // gallery; the activity reads it under "extras_gallery_urls".
        this.intent.putExtra("extras_gallery_urls", urls.toArray(new String[0]));
        this.intent.putExtra("extras_gallery_index", index);
    }

    /**
     * Can be called more than once; each call starts the activity with the same intent.
     */
    public void open() {
        context.startActivity(intent);
    }
}
