/*
 * ButterKnife binding for the catalogue fragment: looks up four views by id in the inflated
 * layout, casts them to their field types and assigns them, then reads two strings into fields. A
 * required lookup throws when its view is missing or of another type.
 */
package velvitro.reader.catalogue.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.CustomRecycleView;

public class CatalogFragment_ViewBinding implements Unbinder {

    public CatalogFragment_ViewBinding(CatalogFragment fragment, View source) {
        fragment.rvCatalog = Utils.findRequiredViewAsType(source, R.id.rvCatalog, "field 'rvCatalog'", CustomRecycleView.class);
        fragment.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", ProgressBar.class);
        fragment.mConstraintContainer = Utils.findRequiredViewAsType(source, R.id.contraintContainer, "field 'mConstraintContainer'", ConstraintLayout.class);
        fragment.bannerContainer = Utils.findRequiredViewAsType(source, R.id.catalog_banner_container, "field 'bannerContainer'", FrameLayout.class);

        // Strings come from the source view's context, so they follow that context's
        // configuration.
        Resources res = source.getContext().getResources();
        fragment.mTitleApp = res.getString(R.string.CATALOG_TITLE);
        fragment.mEmptyLabel = res.getString(R.string.STRING_HOLD_LABEL_EMPTY);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unbind() {

    }
}
