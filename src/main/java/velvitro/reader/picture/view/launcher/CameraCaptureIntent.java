/*
 * Starts the system camera for a result with request code 1, having pointed EXTRA_OUTPUT at a Uri
 * from AppStorageUtils.getFileUri.
 */
package velvitro.reader.picture.view.launcher;

import android.content.Intent;
import android.provider.MediaStore;

import velvitro.reader.utils.AppStorageUtils;

/**
 * Image capture intent whose output is written to the app's picture file.
 */
public class CameraCaptureIntent extends Intent {
    private androidx.appcompat.app.AppCompatActivity activity;

    public CameraCaptureIntent(androidx.appcompat.app.AppCompatActivity from) {
        super(MediaStore.ACTION_IMAGE_CAPTURE);
        activity = from;
        // The crop step in PictureAppCompatActivity reads the photo back from this same file.
        putExtra(MediaStore.EXTRA_OUTPUT, AppStorageUtils.getFileUri(AppStorageUtils.getSelfPictureFile()));
    }

    public void launch() {
        // onActivityResult there treats request code 1 as a finished capture.
        activity.startActivityForResult(this, 1);
    }
}
