/*
 * ButterKnife binding for a banner item: finds the image and title views by id and assigns them,
 * throwing when either is missing or of another type. Clicks on the image go through a debouncing
 * listener, which ignores rapid repeat clicks, to the fragment's onClick. The title gets no
 * listener, and unbinding does nothing.
 */
package velvitro.reader.catalogue.view.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

/**
 * @see CatalogBannerItemFragment
 */
public class CatalogBannerItemFragment_ViewBinding implements Unbinder {

    /**
     * @param fragment CatalogBannerItemFragment
     * @param source view
     */
    public CatalogBannerItemFragment_ViewBinding(final CatalogBannerItemFragment fragment, final View source) {
        View view = Utils.findRequiredView(source, R.id.image_background, "field 'imageBackground' and method 'onClick'");
        fragment.imageBackground = Utils.castView(view, R.id.image_background, "field 'imageBackground'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onClick(clicked);
            }
        });
        fragment.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unbind() {
    }
}
