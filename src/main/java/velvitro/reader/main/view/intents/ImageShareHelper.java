/*
 * Shares a bitmap with text. The constructor writes the bitmap as a JPEG at quality 100 into the
 * external pictures directory, naming the file by the current time in milliseconds. shareImage
 * later offers that file's Uri and the message through the system chooser.
 */
package velvitro.reader.main.view.intents;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import velvitro.reader.utils.AppStorageUtils;

public class ImageShareHelper {

  private AppCompatActivity activity;
  private String message;
  private File imageFile;


  public ImageShareHelper(AppCompatActivity activity, String message, Bitmap imageBitmap) {
    this.activity = activity;
    this.message = message;

    FileOutputStream os = null;
    try {
      imageFile = new File(AppStorageUtils.getExternalPicturesDir(), System.currentTimeMillis() + ".jpeg");
      imageFile.createNewFile();
      os = new FileOutputStream(imageFile);
      imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // The bitmap is recycled whether or not writing succeeded, so callers must not use it after
      // constructing this.
      if (imageBitmap != null) {
        imageBitmap.recycle();
      }
    }
  }

  public void shareImage() {
    ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
    builder.setType("image/jpeg");
    builder.setText(message);
    builder.setStream(AppStorageUtils.getFileUri(imageFile));
    builder.startChooser();
  }

}
