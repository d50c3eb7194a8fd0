package velvitro.reader.cyraVel.view;

import app.search.ui.SearchResultsFilterAdapter;

/** Filter callback that AddCyraVelFilterViewFragment hands to the facets adapter. */
class FilterFragmentListener implements SearchResultsFilterAdapter.FilterAdapterCallback {

    private final AddCyraVelFilterViewFragment fragment;

    FilterFragmentListener(AddCyraVelFilterViewFragment fragment) {
        this.fragment = fragment;
    }
}
