/*
 * Binds EditUserPhotoView to its layout: the user_photo view is looked up once, cast to
 * CircleUserPhoto for the field, and given a click listener that forwards to the target's onClick.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public class EditUserPhotoView_ViewBinding implements Unbinder {
    public EditUserPhotoView_ViewBinding(final EditUserPhotoView target, View source) {
        View userPhotoView;
        userPhotoView = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onClick'");
        target.userPhoto = Utils.castView(userPhotoView, R.id.user_photo, "field 'userPhoto'", CircleUserPhoto.class);

        // DebouncingOnClickListener filters rapid repeat taps, so taps arriving in quick
        // succession before the first is handled collapse into one onClick.
        userPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

  @Override
  public void unbind() {
  }
}
