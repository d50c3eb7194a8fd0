/*
 * Shows a dialog for choosing a profile picture source. Gallery and camera rows are always
 * present, and a delete row is added only when the stored profile user value is not empty. The
 * constructor fills the three row labels from string resources, showMenu builds the rows and the
 * dialog, and each tap is sent by its row position to the listener. Gallery and camera taps also
 * log an analytics event.
 */
package velvitro.reader.utils.widgets;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.ArrayList;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class TakePictureCustomAlertDialogBuilder {

    /**
     * These three labels stay null until ButterKnife.bind in the constructor fills them.
     */
    @BindString(R.string.STRING_CHOOSE_PICTURE_MENU_PICTURE)
    String strPicture;
    @BindString(R.string.USER_DATA_PHOTO_GALLERY)
    String strGallery;
    @BindString(R.string.STRING_CHOOSE_PICTURE_MENU_DELETE)
    String strDelete;

    /**
     * Receives the user's choice; exactly one method is called per tap on a row.
     */
    public interface PictureActionListener {
        void onCameraSelected();

        void onDeletePhotoSelected();

        void onGallerySelected();
    }

    private final PictureActionListener listener;
    private AppCompatActivity context;
    private ArrayList<String> menuTitles;
    private ArrayList<Integer> menuIcons;

    public TakePictureCustomAlertDialogBuilder(AppCompatActivity context, PictureActionListener listener) {
        this.context = context;
        this.listener = listener;
        // Binding here fills the three label strings before showMenu can read them; without it the
        // rows would show null titles.
        ButterKnife.bind(this, context);
    }

    /**
     * The lists are rebuilt on every call, so a delete row added earlier does not carry over once
     * the profile value becomes empty.
     */
    public void showMenu() {
        menuTitles = new ArrayList<>();
        menuTitles.add(strGallery);
        menuTitles.add(strPicture);
        menuIcons = new ArrayList<>();
        menuIcons.add(R.drawable.i_camera_24);
        menuIcons.add(R.drawable.i_format_image_24);
        // The delete row is appended last, at index 2, so index 2 exists only when a profile value
        // is stored.
        if (!AppPreferences.getInstance().getProfileUser().isEmpty()) {
            menuTitles.add(strDelete);
            menuIcons.add(R.drawable.i_delete_24);
        }
        IconListAdapter adapter = new IconListAdapter(context, menuTitles, menuIcons);

        AlertDialog.Builder builder = new StyledAlertDialogBuilder(context);
        // An empty title keeps the dialog showing only the list rows.
        builder.setTitle("");

        builder.setAdapter(adapter, (dialog, which) -> onMenuItemClick(dialog, which));
        builder.show();
    }

    /**
     * Relies on the row order built in showMenu: 0 is gallery, 1 is camera and 2 is delete. Any
     * other index is ignored.
     */
    private void onMenuItemClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // Buscar en la galeria
                AnalyticsHelper.getInstance().logEvent("EVENT_EDIT_PHOTO_GALLERY");
                listener.onGallerySelected();
                break;
            case 1: // Tomar foto
                AnalyticsHelper.getInstance().logEvent("EVENT_EDIT_PHOTO_CAMERA");
                listener.onCameraSelected();
                break;
            case 2: // Eliminar foto
                listener.onDeletePhotoSelected();
                break;
        }
    }

}
