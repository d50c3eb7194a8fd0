package velvitro.reader.picture.view.launcher;

import android.content.Intent;

/**
 * Picks an image from the gallery; PictureAppCompatActivity crops the result (request code 2).
 */
public class GalleryPickupIntent extends Intent {
    private androidx.appcompat.app.AppCompatActivity activity;

    public GalleryPickupIntent(androidx.appcompat.app.AppCompatActivity from) {
        super(Intent.ACTION_PICK);
        activity = from;
        setType("image/*");
    }

    public void launch() {
        activity.startActivityForResult(this, 2);
    }
}
