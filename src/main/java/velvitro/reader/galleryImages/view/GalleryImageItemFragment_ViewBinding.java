/*
 * Binds GalleryImageItemFragment's photoView from its inflated root. findRequiredViewAsType throws
 * if R.id.photo_view is absent or is not a PhotoView, so the layout must provide it.
 */
package velvitro.reader.galleryImages.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import es.velvitro.vodafone.R;

public class GalleryImageItemFragment_ViewBinding implements Unbinder {

    public GalleryImageItemFragment_ViewBinding(final GalleryImageItemFragment fragment, final View view) {
        fragment.photoView = Utils.findRequiredViewAsType(view, R.id.photo_view, "field 'photoView'", PhotoView.class);
    }

  @Override
  public void unbind() {
  }
}
