/*
 * Configures the filter adapter for format search with no hidden facets and formatoDigital_ss as
 * the default facet key.
 */
package cyravel.presenter.adapter;

import app.search.ui.FilterListener;
import app.search.ui.SearchResultsFilterAdapter;

import java.util.ArrayList;

public class FormatSearchRequest extends SearchResultsFilterAdapter {

    public FormatSearchRequest(FilterListener.FilterActionListener listener) {
        super("", listener, true, false);

        hiddenFacetKeys = new ArrayList<>();
        defaultFacetKey = "formatoDigital_ss";
    }

}
