/*
 * Fills the four views of ImageRowViewHolder by id: two containers found as plain View, and an
 * ImageView and a TextView that are checked for type. A missing id or a wrong type throws, naming
 * the field in the message. unbind does nothing, so the fields stay set.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ImageRowViewHolder_ViewBinding implements Unbinder {

    public ImageRowViewHolder_ViewBinding(ImageRowViewHolder target, View source) {
        target.container = Utils.findRequiredView(source, R.id.container_gallery_item, "field 'container'");
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.containerMoreImages = Utils.findRequiredView(source, R.id.container_more_images,
                "field 'containerMoreImages'");
        target.moreImages = Utils.findRequiredViewAsType(source, R.id.more_images, "field 'moreImages'", TextView.class);
    }

    public void unbind() {
    }
}
