package velvitro.reader.picture.view;

/**
 * View contract for choosing where a picture comes from.
 */
public interface PictureSourceChooser {
    /**
     * Launches the camera to take a picture.
     */
    void openCamera();

    /**
     * Opens the gallery to pick an image.
     */
    void openGallery();
}
