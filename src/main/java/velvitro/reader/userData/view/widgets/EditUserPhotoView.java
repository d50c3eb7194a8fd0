/*
 * Wraps a circular user photo in a ConstraintLayout and turns taps on it into an
 * onUserPhotoClicked call on a MainView, when one is set.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.main.view.MainView;
import velvitro.reader.utils.widgets.CircleUserPhoto;

public class EditUserPhotoView extends ConstraintLayout {

    @BindView(R.id.user_photo)
    CircleUserPhoto userPhoto;

    private MainView photoPicker;

    private void notifyPhotoClick() {
        // With no photoPicker the tap is dropped without any effect.
        if(photoPicker != null) photoPicker.onUserPhotoClicked();
    }

    @OnClick
    public void onClick(final View view) {
        if (view.getId() == R.id.user_photo) {
            notifyPhotoClick();
        }
    }

    protected EditUserPhotoView() {
        super(null);
    }

}
