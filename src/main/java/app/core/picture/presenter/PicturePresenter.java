package app.core.picture.presenter;

import android.content.Intent;

import velvitro.reader.picture.view.PictureSourceChooser;

/**
 * Drives PictureAppCompatActivity: the action it was started with (PictureIntentLauncher) picks the picture
 * source, camera or gallery; the source is opened once, while the screen is in the foreground.
 */
public class PicturePresenter {

    public static final String ACTION_CAMERA = "velvitro.reader.picture.action.CAMERA";
    public static final String ACTION_GALLERY = "velvitro.reader.picture.action.GALLERY";

    private final PictureSourceChooser view;
    private String pendingAction;
    private boolean resumed;

    public PicturePresenter(PictureSourceChooser view) {
        this.view = view;
    }

    public void handleIntent(Intent intent) {
        pendingAction = intent != null ? intent.getAction() : null;
        if (resumed) {
            openPendingSource();
        }
    }

    public void onResume() {
        resumed = true;
        openPendingSource();
    }

    public void onStop() {
        resumed = false;
    }

    private void openPendingSource() {
        String action = pendingAction;
        pendingAction = null;
        if (ACTION_CAMERA.equals(action)) {
            view.openCamera();
        } else if (ACTION_GALLERY.equals(action)) {
            view.openGallery();
        }
    }
}
