/*
 * Filter panel of the suggest-purchase search, which switches between a list of filters (whose
 * adapter is the presenter's search request) and the values of one chosen filter. setPresenter
 * must run before onViewCreated, because building the list reads the presenter, and it also
 * registers this fragment as the presenter's listener, so refreshes and loading changes arrive
 * here. Typing in the search field narrows the values of a FilterItemsAdapter. On phones, the
 * filter button or a back press applies the filters through presenter.onSearchFinished. On
 * tablets, a close icon asks the host MainView to close the drawer.
 */
package velvitro.reader.cyraVel.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.search.ui.FilterItemsAdapter;
import app.search.ui.SearchResultsFilterAdapter;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.search.view.searchResult.SearchResultContract;
import cyravel.presenter.CyraVelPresenter;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

/**
 * Filter panel of the suggest-purchase search
 */
public class AddCyraVelFilterViewFragment extends BaseFragment implements
        CyraVelSearchView.FilterSelectionListener, SearchResultContract.ResultsListener,
        TextWatcher {

    @BindView(R.id.text_search)
    EditText textSearch;
    @BindView(R.id.container_filters)
    View containerFilter;
    @BindView(R.id.search_filter)
    RecyclerView searchFilterList;
    @BindView(R.id.search_filter_facets)
    RecyclerView searchFilterFacets;
    @BindView(R.id.ic_search)
    ImageView icSearch;
    @BindView(R.id.container_filters_facets)
    View containerFilterFacets;
    @BindView(R.id.reloading_filter_view)
    NotTouchableLoadingView reloadingFilterView;
    @BindView(R.id.search_filter_format)
    RecyclerView searchFilterFormat;

    /**
     * Bound from the same string resource as the activity title, and shown as the title when the
     * clear-filters dialog opens.
     */
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mTitle;

    /**
     * Injected through setPresenter, and dereferenced without a null check in setupFilterList, the
     * button handler and the clear paths.
     */
    private CyraVelPresenter presenter;
    /**
     * Set only when the hosting activity implements CyraVelSearchView; showFilterList reads its
     * title.
     */
    private CyraVelSearchView filterHost;
    /**
     * Becomes true once filters are applied, which stops handleBackPress from applying them again;
     * onCreateView resets it, and so does a confirmed clear.
     */
    private boolean filterSelected = false;
    /**
     * Set in onAttach only when the context implements MainView.
     */
    private MainView mainView;

    public AddCyraVelFilterViewFragment() {
        super();
    }

    public static AddCyraVelFilterViewFragment newInstance() {
        return new AddCyraVelFilterViewFragment();
    }

    /**
     * Tablet close icon: MainView.isSearchOpen closes the drawer when it is open.
     */
    private void onCloseDrawerClick(View view) {
        if (null != mainView) {
            mainView.isSearchOpen();
        }
    }

    /**
     * Phone filter button: marks the filters as applied and ends the search so the presenter runs
     * it.
     */
    private void onFilterButtonClick(View view) {
        filterSelected = true;
        presenter.onSearchFinished();
    }

    private void setReloading(boolean isReloading) {
        reloadingFilterView.setVisibility(isReloading ? View.GONE : View.VISIBLE);
    }

    private void onClearFiltersConfirmed(CheckBox checkBox, DialogInterface dialog, int which) {
        // A checked box calls disableMsgFilter; onFilterRequested reads isShowMsgFilter to decide
        // whether to show this dialog again.
        boolean remember = checkBox.isChecked();
        if (remember) {
            AppPreferences.getInstance().disableMsgFilter();
        }
        filterSelected = false;
        presenter.getSearchRequest().removeAllFilters();
        presenter.onSearchFinished();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each cast happens only when the type matches; otherwise the field stays null.
        if (getActivity() instanceof CyraVelSearchView) {
            filterHost = (CyraVelSearchView) getActivity();
        }

        if (context instanceof MainView) {
            mainView = (MainView) context;
        }
    }

    @Override
    public void onLoadingChanged(final boolean isReloading) {
        // Only phones show the reloading view, and only while the fragment is attached; post
        // queues the visibility change on the view's UI thread.
        if (isAdded() && !AppUtils.isTablet()) {
            reloadingFilterView.post(() -> setReloading(isReloading));
        }
    }

    @Override
    public void onBindItem(String title, RecyclerView.Adapter adapter, int posSelected) {

        // Switches to the facet view: hides the filter list, shows the values and clears the typed
        // text. The text is cleared before the new adapter is set, so the watcher's filtering call
        // reaches the previous adapter.
        containerFilter.setVisibility(View.GONE);
        containerFilterFacets.setVisibility(View.VISIBLE);
        setTitleAndShow(title);
        textSearch.setText("");
        searchFilterFacets.setLayoutManager(new HorizontalLayoutManager(getContext()));
        searchFilterFacets.setAdapter(adapter);
        searchFilterFacets.setItemAnimator(new DefaultItemAnimator());

        // Any adapter that is not a FilterItemsAdapter is cast to SearchResultsFilterAdapter, so
        // any other adapter type throws ClassCastException; posSelected is not used.
        if (adapter instanceof FilterItemsAdapter){
            ((FilterItemsAdapter) adapter).setCallback(new FilterFragmentCallback(AddCyraVelFilterViewFragment.this));
        }else{
            ((SearchResultsFilterAdapter) adapter).setCallback(new FilterFragmentListener(this));
        }
    }

    @Override
    public void onPageChanged(int position) {
    }

    /**
     * Registers this fragment as the presenter's listener, so onRefresh and onLoadingChanged are
     * delivered here.
     */
    void setPresenter(CyraVelPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // On phones, the host's menu items are removed while this panel is shown.
        if(!AppUtils.isTablet()){
            menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_add_suggest_result_filter, container, false);
        ButterKnife.bind(this, fragmentView);

        // Reset on every view creation, so a recreated panel can apply the filters again on back.
        filterSelected = false;

        // Tablets wire the drawer close icon and phones wire the apply button; each layout variant
        // is expected to contain only its own view.
        if (AppUtils.isTablet()) {
            ImageView closeDrawer = (ImageView) fragmentView.findViewById(R.id.closeDrawer);
            closeDrawer.setOnClickListener(this::onCloseDrawerClick);
        } else {
            ButtonView filterButton = fragmentView.findViewById(R.id.button_filter);
            filterButton.setOnClickListener(this::onFilterButtonClick);
        }

        return fragmentView;
    }

    /**
     * Reset filters
     */
    private void onFilterRequested() {
        // With a selection and the confirmation preference on, the dialog decides; otherwise the
        // filters are cleared immediately, marked as applied and the search is finished. For
        // example, with one chosen filter and the preference off, that filter is removed and the
        // search runs unfiltered.
        if (presenter != null && presenter.getSearchRequest().hasSelection()) {
            boolean shouldShowDialog = AppPreferences.getInstance().isShowMsgFilter();
            if (shouldShowDialog) {
                showClearFiltersDialog();
            } else {
                filterSelected = true;
                presenter.getSearchRequest().removeAllFilters();
                presenter.onSearchFinished();
            }
        } else {
            filterSelected = true;
            presenter.getSearchRequest().removeAllFilters();
            presenter.onSearchFinished();
        }
    }

    /**
     * Show a confirmation dialog to reset search filters
     */
    private void showClearFiltersDialog() {

        // The panel title is reset to the filter title before the dialog appears.
        setTitleAndShow(mTitle);

        StyledAlertDialogBuilder alertDialog = new StyledAlertDialogBuilder(getContext());

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.checkbox_search, null);
        final CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkbox);

        alertDialog.setView(dialogView);
        alertDialog.setMessage(getString(R.string.FILTERS_DELETE_FILTERS));
        // Accept runs onClearFiltersConfirmed with the dialog's checkbox; the null cancel listener
        // just dismisses the dialog.
        alertDialog.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onClearFiltersConfirmed(checkBox, dialog, which));
        alertDialog.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null);
        alertDialog.show();
    }

    @Override
    public void onFilterSelected(String title, FilterItemsAdapter adapter) {
        onBindItem(title, adapter, 0);
    }

    @Override
    public void onRefresh() {
        // A presenter refresh rebuilds the filter list so that it reflects the current search
        // request.
        setupFilterList();
    }


    /**
     * Setup the filter list adapter
     */
    private void setupFilterList() {
        // The guard avoids touching views when the fragment is detached; the presenter's search
        // request serves directly as the RecyclerView adapter.
        if (isAdded()) {
            searchFilterList.setLayoutManager(new HorizontalLayoutManager(getContext()));
            searchFilterList.setAdapter(presenter.getSearchRequest());
            searchFilterList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only FilterItemsAdapter supports narrowing by text; with a SearchResultsFilterAdapter,
        // typing has no effect.
        if (searchFilterFacets.getAdapter() instanceof FilterItemsAdapter) {
            ((FilterItemsAdapter) searchFilterFacets.getAdapter()).filterValues(textSearch.getText().toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is built before the watcher is attached, so setting up the list does not
        // trigger value filtering.
        setupFilterList();
        textSearch.addTextChangedListener(this);
    }

    private void showFilterList() {
        containerFilter.setVisibility(View.VISIBLE);
        containerFilterFacets.setVisibility(View.GONE);
        setTitleAndShow(filterHost.getTitle());
    }

    /**
     * Goes back from the facet values to the filter list or, on phones, applies the filters
     * @return True if the back press was consumed
     */
    public boolean handleBackPress(){
        // With values shown, back returns to the filter list and returns true. On a phone with the
        // list shown and nothing applied yet, back applies the filters and returns true. Otherwise
        // it returns false, and the activity handles the back press.
        boolean handled = false;
        if (isAdded() && containerFilterFacets.getVisibility() == View.VISIBLE) {
            showFilterList();
            handled = true;
        } else if (!AppUtils.isTablet() && !filterSelected)  {
            onFilterRequested();
            handled = true;
        }

        return handled;
    }

}
