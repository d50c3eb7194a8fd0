package velvitro.reader.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import velvitro.reader.base.view.App;

import org.apache.commons.io.FileUtils;

/*
 * Folders used by the app to keep downloaded books, audio, video, covers and pictures.
 */
public class AppStorageUtils {

    private static final String BOOKS_DIR = "books";
    private static final String AUDIO_DIR = "audio";
    private static final String VIDEO_DIR = "video";
    private static final String COVERS_DIR = "covers";
    private static final String THUMBNAILS_DIR = "thumbnails";
    private static final String PROFILE_DIR = "profile";
    private static final String SELF_PICTURE_FILE = "self_picture.jpeg";
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Root folder of the app files: external app storage when mounted, internal storage otherwise.
     */
    private static File getRootDir() {
        Context context = App.getAppContext();
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        return root != null ? root : context.getFilesDir();
    }

    private static File getDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getFullBookDir() {
        return getDir(BOOKS_DIR);
    }

    public static File getAudioDir() {
        return getDir(AUDIO_DIR);
    }

    public static File getVideoDir() {
        return getDir(VIDEO_DIR);
    }

    public static File getCoversDir() {
        return getDir(COVERS_DIR);
    }

    public static File getThumbnailDir() {
        return getDir(THUMBNAILS_DIR);
    }

    public static File getExternalPicturesDir() {
        File dir = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(App.getAppContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * File where the user's profile picture (camera capture or gallery pick) is stored.
     */
    public static File getSelfPictureFile() {
        return new File(getDir(PROFILE_DIR), SELF_PICTURE_FILE);
    }

    /**
     * Content uri of a file of the app, to share it with other apps (camera, crop, share sheet).
     */
    public static Uri getFileUri(File file) {
        Context context = App.getAppContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
    }

    public static void createDirectories() {
        getFullBookDir();
        getAudioDir();
        getVideoDir();
        getCoversDir();
        getThumbnailDir();
        getDir(PROFILE_DIR);
    }

    /**
     * Deletes every downloaded or cached file of the app.
     */
    public static void clearStorage() {
        String[] dirs = {BOOKS_DIR, AUDIO_DIR, VIDEO_DIR, COVERS_DIR, THUMBNAILS_DIR, PROFILE_DIR};
        for (String name : dirs) {
            deleteQuietly(new File(getRootDir(), name));
        }
        deleteQuietly(App.getAppContext().getCacheDir());
    }

    private static void deleteQuietly(File dir) {
        try {
            if (dir != null && dir.exists()) {
                FileUtils.cleanDirectory(dir);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
