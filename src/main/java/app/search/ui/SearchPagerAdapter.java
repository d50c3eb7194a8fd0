/*
 * Builds a tab pager of search filter pages, with an optional leading personal tab. The pager and
 * its FilterPageFragment pages share static fields: the facet list, whether the personal tab
 * exists, the personal adapter and the listener for toggled values. Each new pager therefore
 * overwrites what every existing page reads. A page is created from its position alone, maps that
 * position back to a facet, and reports selections to the shared listener.
 */
package app.search.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import velvitro.reader.base.view.App;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Static so that fragments, which are built from only a position, can reach the current
     * facets. It holds the caller's list itself, not a copy.
     */
    static List<Facet> filters = new ArrayList<>();
    private static boolean hasPersonalTab = false;
    static FilterItemAdapter adapter;
    static FilterListener presenter;
    /**
     * Set only when the personal tab is shown; otherwise it stays null.
     */
    private String personalTitle;

    public SearchPagerAdapter(FragmentManager fm, int behavior, List<Facet> filterList,
                              FilterItemAdapter adapter, String personalTitle, FilterListener presenter) {
        super(fm, behavior);
        filters = filterList;
        // The personal tab is shown first only when its adapter has items
        hasPersonalTab = adapter != null && adapter.getItemCount() > 0;
        if (hasPersonalTab){
            this.personalTitle = personalTitle;
        }
        // Though written through this, adapter and presenter are static, so these lines assign the
        // shared fields.
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // Example: four facets with a personal tab give five pages, with the personal tab at
        // position 0.
        return hasPersonalTab ? filters.size()+1 : filters.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (hasPersonalTab) {
            return position == 0 ? personalTitle : filters.get(position - 1).getName();
        } else {
            return filters.get(position).getName();
        }
    }

    @Override
    public Fragment getItem(int position) {
        FilterPageFragment fragment = new FilterPageFragment();
        Bundle args = new Bundle();
        // Only the position goes into the arguments; the page resolves its facet from the static
        // list when its view is created.
        args.putInt("searchFilter", position);
        fragment.setArguments(args);
        return fragment;
    }

    public static class FilterPageFragment extends Fragment implements FilterListener.FormatListener {

        // Maps the page position to a filter index, skipping the personal tab
        private int getSelectedFilter() {
            int pos = getArguments() != null ? getArguments().getInt("searchFilter") : 0;
            if (!hasPersonalTab)
                return pos;
            // Example: with a personal tab, position 3 maps to facet 2. Position 0 is the personal
            // tab itself and maps to 0.
            return pos == 0 ? 0 : pos - 1;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            RecyclerView recyclerView = view.findViewById(es.velvitro.vodafone.R.id.recycleSearch);
            recyclerView.setLayoutManager(new HorizontalLayoutManager(App.getAppContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            int pos = getArguments() != null ? getArguments().getInt("searchFilter") : 0;
            // With a personal tab, position 0 shows the shared personal adapter with a vertical
            // divider. Other positions get a facet adapter, and with no facets the list is left
            // without an adapter.
            if (hasPersonalTab && pos == 0) {
                recyclerView.setLayoutManager(new HorizontalLayoutManager(App.getAppContext()));
                recyclerView.setAdapter(adapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration decoration = new DividerItemDecoration(App.getAppContext(), DividerItemDecoration.VERTICAL);

                Drawable mDivider = ContextCompat.getDrawable(App.getAppContext(), es.velvitro.vodafone.R.drawable.line_divider);
                decoration.setDrawable(mDivider);
                recyclerView.addItemDecoration(decoration);
            } else if (filters.size() > 0) {
                FilterItemsAdapter filterItemsAdapter = new FilterItemsAdapter(filters.get(getSelectedFilter()), null, this);
                // This fragment is passed as the format listener, so item selections come back
                // through onFormatSelected.
                filterItemsAdapter.setShowAll(true);
                recyclerView.setAdapter(filterItemsAdapter);
            }
        }

        @Override
        public void onFormatSelected(FacetValue facet) {
            // The value is reported together with this page's facet, and then an analytics event
            // is logged.
            SearchPagerAdapter.presenter.onValueToggled(filters.get(getSelectedFilter()), facet);
            AnalyticsHelper.getInstance().logEvent("EVENT_SEARCH_BY_FILTER");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(es.velvitro.vodafone.R.layout.search_recycle_view_pager, container, false);

        }

    }

}
