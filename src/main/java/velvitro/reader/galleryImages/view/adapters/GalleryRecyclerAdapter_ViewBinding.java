/*
 * Lets ButterKnife inject GalleryRecyclerAdapter's dimension field from a Context.
 * getDimensionPixelSize converts the dimen to whole pixels, and the deprecated View constructor
 * just delegates through the view's context.
 */
package velvitro.reader.galleryImages.view.adapters;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

public class GalleryRecyclerAdapter_ViewBinding implements Unbinder {

	@Deprecated
    public GalleryRecyclerAdapter_ViewBinding(final GalleryRecyclerAdapter target, final View view) {
        this(target, view.getContext());
    }

    public GalleryRecyclerAdapter_ViewBinding(final GalleryRecyclerAdapter target, final Context context) {
		target.gallerySize = context.getResources().getDimensionPixelSize(R.dimen.gallery_image_item_width);
	}

  @Override
  public void unbind() {
  }
}
