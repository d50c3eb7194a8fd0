/*
 * Fills the three dialog label fields of TakePictureCustomAlertDialogBuilder from string
 * resources, looked up through the given context's Resources.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

public class TakePictureCustomAlertDialogBuilder_ViewBinding implements Unbinder {
  /**
   * The view-based form only passes the view's context on to the context constructor.
   */
  @Deprecated
  public TakePictureCustomAlertDialogBuilder_ViewBinding(TakePictureCustomAlertDialogBuilder target, View source) {
    this(target, source.getContext());
  }

  public TakePictureCustomAlertDialogBuilder_ViewBinding(TakePictureCustomAlertDialogBuilder target, Context context) {
    Resources res = context.getResources();
    target.strGallery = res.getString(R.string.USER_DATA_PHOTO_GALLERY);
    target.strPicture = res.getString(R.string.STRING_CHOOSE_PICTURE_MENU_PICTURE);
    target.strDelete = res.getString(R.string.STRING_CHOOSE_PICTURE_MENU_DELETE);
  }

  /**
   * No view references are held, so unbinding has nothing to release.
   */
  @Override
  public void unbind() {
  }
}
