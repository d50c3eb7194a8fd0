/*
 * Runs a pick-and-crop flow for the app's own picture. A camera capture or gallery pick comes back
 * through onActivityResult and is cropped with UCrop into a temporary file. The crop is then
 * copied over the picture file and the screen finishes with RESULT_OK. A failed or cancelled step
 * finishes with RESULT_CANCELED, and a UCrop error first shows a dialog whose listener does the
 * same. The two files and the crop options are set in onCreate and read by every later step, while
 * PicturePresenter gets the launching intent and the onResume and onStop callbacks.
 */
package velvitro.reader.picture.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.base.ui.BaseActivity;
import app.core.picture.presenter.PicturePresenter;

import com.yalantis.ucrop.UCrop;

import es.velvitro.vodafone.R;

import java.io.File;
import java.io.IOException;

import velvitro.reader.base.view.App;
import velvitro.reader.picture.view.launcher.CameraCaptureIntent;
import velvitro.reader.picture.view.launcher.GalleryPickupIntent;
import velvitro.reader.utils.AppStorageUtils;

import org.apache.commons.io.FileUtils;

public class PictureAppCompatActivity extends BaseActivity implements PictureSourceChooser {
    /**
     * The app's picture file: the camera writes here, it is the crop input after a capture, and
     * the finished crop is copied over it.
     */
    private File sourceFile;
    /**
     * Temporary crop output kept beside sourceFile, deleted once the crop result is handled.
     */
    private File croppedFile;
    private UCrop.Options cropOptions;
    private PicturePresenter lifecycleHelper;

    /**
     * Creates any missing parent directories and empty files for both paths so UCrop has real
     * files to work with; an IOException is swallowed and the crop still starts.
     */
    private void ensureFilesExist() {
        if (!sourceFile.exists()) {
            try {
                new File(sourceFile.getParent()).mkdirs();
                sourceFile.createNewFile();
            } catch (IOException ignored) {
            }
        }

        if (!croppedFile.exists()) {
            try {
                new File(croppedFile.getParent()).mkdirs();
                croppedFile.createNewFile();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * After a camera capture the photo already sits in sourceFile, so that file is the crop input.
     */
    private void startCropFromCamera() {
        ensureFilesExist();

        UCrop uCrop = UCrop.of(AppStorageUtils.getFileUri(sourceFile), Uri.fromFile(croppedFile));
        // The crop is held to 16:9 and capped at the screen size reported by App.
        uCrop.withAspectRatio(16.0F, 9.0F);
        uCrop.withMaxResultSize(App.getScreenWidth(), App.getScreenHeight());
        uCrop.withOptions(cropOptions);
        uCrop.start(this);
    }

    /**
     * A gallery pick is cropped straight from its content Uri; only the output goes to
     * croppedFile.
     */
    private void startCropFromUri(Uri uri) {
        ensureFilesExist();

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(croppedFile));
        uCrop.withAspectRatio(16.0F, 9.0F);
        uCrop.withMaxResultSize(App.getScreenWidth(), App.getScreenHeight());
        uCrop.withOptions(cropOptions);
        uCrop.start(this);
    }

    /**
     * Listener for the UCrop error dialog: it reports cancellation and closes the screen.
     */
    private void onCropCancelled(DialogInterface dialogInterface, int i) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void openCamera() {
        new CameraCaptureIntent(this).launch();
    }

    @Override
    public void openGallery() {
        GalleryPickupIntent gallery = new GalleryPickupIntent(this);
        gallery.launch();
    }

    /**
     * Branches are tried in order. RESULT_OK with request 1, 2 or UCrop.REQUEST_CROP moves the
     * flow on, and a UCrop error with any request code shows the dialog. Anything else, including
     * RESULT_OK for an unknown request, cancels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one CameraCaptureIntent.launch uses.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startCropFromCamera();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Expects data to carry the picked image's Uri.
            Uri imageUri = data.getData();
            startCropFromUri(imageUri);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            try {
                // Copying the crop over sourceFile leaves the result at the picture file path that
                // the camera also writes to.
                FileUtils.copyFile(croppedFile, sourceFile);
                croppedFile.delete();
                setResult(Activity.RESULT_OK);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                setResult(Activity.RESULT_CANCELED);
                finish();
            } finally {
                // Runs both on success and after a failed copy, so the temporary crop never
                // outlives this result.
                croppedFile.delete();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            showErrorWithListener(R.string.STRING_ERROR, R.string.REUSABLE_KEY_GENERIC_ERROR, this::onCropCancelled);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the UCrop options shared by both crop paths, tinted from the app colour resources
        // and titled from a string resource.
        int accentColor = ContextCompat.getColor(this, R.color.app_color);
        cropOptions = new UCrop.Options();
        cropOptions.d(accentColor);
        cropOptions.b(accentColor);
        cropOptions.e(accentColor);
        cropOptions.g(ContextCompat.getColor(this, R.color.color_02));
        cropOptions.setToolbarTitle(getString(R.string.STRING_PICTURE_CROP_PICTURE_TITLE));
        cropOptions.c(true);
        cropOptions.withAspectRatio(1.0F, 1.0F);

        // Both files must be set before any result arrives, since every crop method and result
        // branch dereferences them.
        sourceFile = AppStorageUtils.getSelfPictureFile();
        croppedFile = new File(AppStorageUtils.getSelfPictureFile().getParent(), "cropped.jpeg");

        // The presenter sees the launching intent only after the options and files exist.
        lifecycleHelper = new PicturePresenter(this);
        lifecycleHelper.handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the superclass, the reverse of the order in onResume.
        lifecycleHelper.onStop();
        super.onStop();
    }
}
