/*
 * Binds AddCyraVelFilterViewFragment's eight view fields by resource id and its title string from
 * the source view's resources. ButterKnife's required lookups throw when a view is missing or has
 * the wrong type, so the inflated layout must contain all eight ids.
 */
package velvitro.reader.cyraVel.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class AddCyraVelFilterViewFragment_ViewBinding implements Unbinder{

    /**
     * Views are assigned before the title, so a missing view fails the binding before any field is
     * left half-filled with resources.
     */
    public AddCyraVelFilterViewFragment_ViewBinding(AddCyraVelFilterViewFragment target, View source) {
        target.containerFilter = Utils.findRequiredView(source, R.id.container_filters, "field 'containerFilter'");
        target.searchFilterList = Utils.findRequiredViewAsType(source, R.id.search_filter, "field 'searchFilterList'", RecyclerView.class);
        target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
        target.containerFilterFacets = Utils.findRequiredView(source, R.id.container_filters_facets, "field 'containerFilterFacets'");
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
        target.searchFilterFacets = Utils.findRequiredViewAsType(source, R.id.search_filter_facets, "field 'searchFilterFacets'", RecyclerView.class);
        target.searchFilterFormat = Utils.findRequiredViewAsType(source, R.id.search_filter_format, "field 'searchFilterFormat'", RecyclerView.class);
        target.reloadingFilterView = Utils.findRequiredViewAsType(source, R.id.reloading_filter_view, "field 'reloadingFilterView'", NotTouchableLoadingView.class);

        // The title is read from the resources of the inflated view's context.
        Resources resources = source.getContext().getResources();

        target.mTitle = resources.getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

    /**
     * Leaves every field assigned; nothing is cleared on unbind.
     */
    @Override
    public void unbind() {

    }
}
