/*
 * ButterKnife binding for the banner fragment: finds the ViewPager by id and assigns it to the
 * fragment field. The lookup throws when the view is missing or of another type, and unbinding
 * does nothing.
 */
package velvitro.reader.catalogue.view.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

/**
 * @see CatalogBannerFragment
 */
public class CatalogBannerFragment_ViewBinding implements Unbinder {

    public CatalogBannerFragment_ViewBinding(CatalogBannerFragment fragment, View source) {
        fragment.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", ViewPager.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unbind() {
    }
}
