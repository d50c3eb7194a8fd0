/*
 * Wires GalleryImageActivity's annotated fields and its click handler to views in the inflated
 * layout, in the form ButterKnife.bind expects. Each findRequired call throws if the id is absent
 * or the view has a different type, so the layout must contain all five ids.
 */
package velvitro.reader.galleryImages.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class GalleryImageActivity_ViewBinding implements Unbinder {

    public GalleryImageActivity_ViewBinding(final GalleryImageActivity target, final View source) {
        target.indexText = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexText'", TextView.class);
        target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", ConstraintLayout.class);
        target.galleryViewpager = Utils.findRequiredViewAsType(source, R.id.gallery_viewpager, "field 'galleryViewpager'", ViewPager.class);
        target.recyclerGalleryView = Utils.findRequiredViewAsType(source, R.id.recycler_gallery_view, "field 'recyclerGalleryView'",
                RecyclerView.class);
        // Only the back button is wired. DebouncingOnClickListener drops rapid repeated clicks
        // before forwarding to onViewClicked.
        Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

  @Override
  public void unbind() {
  }
}
