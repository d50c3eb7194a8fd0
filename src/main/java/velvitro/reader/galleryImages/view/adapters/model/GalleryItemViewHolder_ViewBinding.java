/*
 * Binds a gallery item holder's three views, found by resource id inside the given item view, onto
 * its fields, so the holder is ready once this constructor returns.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class GalleryItemViewHolder_ViewBinding implements Unbinder {

    public GalleryItemViewHolder_ViewBinding(GalleryItemViewHolder target, View source) {
        // Utils.findRequiredView fails with an error naming the quoted field when the id is absent
        // from the source view.
        target.container = Utils.findRequiredView(source, R.id.container_photo_view, "field 'container'");
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ImageView.class);
        target.backgroundSelected = Utils.findRequiredView(source, R.id.background_selected, "field 'backgroundSelected'");
    }

    @Override
    public void unbind() {
        // The bound views are not kept here, so there is nothing to release.
    }
}
