/*
 * ButterKnife binding for CircleUserPhoto. It finds the image, camera badge and two overlay
 * circles by id in the inflated layout and loads the three bound strings from resources.
 * CircleUserPhoto.init uses these fields right after ButterKnife.bind, so each id has to exist in
 * the layout for binding to succeed.
 */
package velvitro.reader.utils.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class CircleUserPhoto_ViewBinding implements Unbinder {
    public CircleUserPhoto_ViewBinding(CircleUserPhoto view, View source) {
        view.mImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mImageView'", AppCompatImageView.class);
        // The camera badge is bound as a plain View, so any view type with this id works.
        view.mCamera = Utils.findRequiredView(source, R.id.user_camera_icon, "field 'mCamera'");
        view.mCircleOpacityOne = Utils.findRequiredViewAsType(source, R.id.ivCircleOpacityOne, "field 'mCircleOpacityOne'", AppCompatImageView.class);
        view.mCircleOpacityTwo = Utils.findRequiredViewAsType(source, R.id.ivCircleOpacityTwo, "field 'mCircleOpacityTwo'", AppCompatImageView.class);

        Resources res = source.getContext().getResources();
        view.appName = res.getString(R.string.app_name_branding);
        view.strTakePicture = res.getString(R.string.STRING_TAKE_A_USER_PICTURE);
        view.strAssociated = res.getString(R.string.ASSOCIATED);
    }

  /**
   * All fields stay assigned after unbind.
   */
  @Override
  public void unbind() {
  }
}
