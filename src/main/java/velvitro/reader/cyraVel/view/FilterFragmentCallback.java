package velvitro.reader.cyraVel.view;

import app.search.ui.FilterItemsAdapter;

/** Items callback that AddCyraVelFilterViewFragment hands to the facet values adapter. */
class FilterFragmentCallback implements FilterItemsAdapter.ItemsCallback {

    private final AddCyraVelFilterViewFragment fragment;

    FilterFragmentCallback(AddCyraVelFilterViewFragment fragment) {
        this.fragment = fragment;
    }
}
