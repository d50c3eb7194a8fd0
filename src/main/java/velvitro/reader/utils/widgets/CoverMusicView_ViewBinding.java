/*
 * ButterKnife binding that looks up the background and cover ImageViews by id in a source view and
 * assigns them to a CoverMusicView. A missing id, or a view that is not an ImageView, makes the
 * binding throw.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class CoverMusicView_ViewBinding implements Unbinder {

    public CoverMusicView_ViewBinding(CoverMusicView view, View source) {
        view.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
        view.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    }

  @Override
  public void unbind() {
  }
}
