/*
 * Runs the search screen: a toolbar search box, a filter-type menu animated by a MotionLayout, a
 * pager of result pages, and a container that shows either a not-found view or a suggestion list.
 * onCreateView builds a SearchPresenter with the fragment as its view. The fragment forwards text
 * changes, filter-type choices and clicks to the presenter, which calls back to show results, the
 * empty state, filters or messages. searchType is kept here and passed into searches and stored
 * results, and the container's first child decides whether back clears it.
 */
package velvitro.reader.search.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.api.model.SearchResult;
import app.search.presenter.SearchPresenter;
import app.search.ui.SearchPagerAdapter;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainView;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.search.view.searchResult.model.SearchItem;
import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;
import velvitro.reader.cyraVel.view.intents.AddCyraVelIntent;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SearchViewFragment extends SecondaryNavFragment implements SearchViewContract, MainView.MainViewCallback, ToolbarSearchView.ToolbarListener {

    @BindView(R.id.mContainerLayout)
    FrameLayout mContainerLayout;

    @BindView(R.id.viewpager_search)
    ViewPager viewPagerSearch;

    @BindView(R.id.toolbar_searchview_treads)
    ToolbarSearchView toolbarSearchView;

    @BindView(R.id.searchFilterTypeView)
    SearchFilterTypeView searchFilterTypeView;

    @BindView(R.id.search_all)
    ConstraintLayout searchAll;

    @BindView(R.id.search_all_description)
    AppCompatTextView txtSearchAll;

    @BindView(R.id.view_separate)
    View viewSeparate;

    @BindView(R.id.experiences)
    ConstraintLayout btExperiences;

    @BindView(R.id.search_all_search_icon)
    AppCompatImageView arrowSearch;

    @BindView(R.id.back_arrow_icon)
    AppCompatTextView txtExperiences;

    @BindView(R.id.loadingViewPager)
    ProgressBar loadingViewPager;

    @BindString(R.string.STRING_NAV_SEARCH_SUGGEST)
    String mTitle;

    @BindString(R.string.OPT_RESERVES_FILTER_HINT)
    String mFilterTitle;

    @BindView(R.id.backgroundSearch)
    View backgroundSearch;

    @BindView(R.id.loading)
    View mLoadingView;

    /**
     * Inflated once in onCreateView and reused. handleBackPress compares the container's first
     * child with this view and with listView.
     */
    private View notFoundView;
    private SearchPresenter presenter;
    private SearchItem searchResult;
    private boolean paused = false;
    /**
     * Empty until a filter type is chosen. It is passed to searchByText and stored in each
     * SearchItem.
     */
    private String searchType = "";
    private ListView listView;
    /**
     * Last text reported by the toolbar; only onSearchTextChanged sets it.
     */
    private String searchText;
    @BindView(R.id.motionView)
    MotionLayout motionView;

    SearchPagerAdapter pagerAdapter;

    private void showBackground() {
        backgroundSearch.setVisibility(View.VISIBLE);
    }

    private void hideBackground() {
        backgroundSearch.setVisibility(View.GONE);
    }

    /**
     * Shared by the Butterknife bindings and the not-found buttons wired in inflateNotFoundView.
     * Search all clears the search, experiences clears filters, and the background toggles the
     * filter menu. No clears the text, resumes the presenter and reshows filters; ok launches the
     * add intent with the presenter's current results.
     */
    @OnClick({R.id.search_all, R.id.experiences, R.id.backgroundSearch,
            R.id.add_suggest_button_ok, R.id.add_suggest_button_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_all:
                AnalyticsHelper.getInstance().logEvent("EVENT_BROWSE_CATALOG");
                presenter.clearSearch();
                break;
            case R.id.experiences:
                AnalyticsHelper.getInstance().logEvent("EVENT_BROWSE_EXPERIENCES");
                presenter.clearFilters();
                break;
            case R.id.backgroundSearch:
                toolbarSearchView.toggleFilterType();
                break;
            case R.id.add_suggest_button_no:
                toolbarSearchView.clearSearchText();
                presenter.onResume();
                showFilters();
                break;
            case R.id.add_suggest_button_ok:
                new AddCyraVelIntent(host, presenter.getResults()).launch();
                break;
            default:
                break;
        }
    }

    /**
     * Binding must come before inflateNotFoundView, and the presenter takes this fragment as its
     * view. The filter-type picker forwards its choice to onFloatingSearchType.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        inflateNotFoundView(inflater, container);
        presenter = new SearchPresenter(this);

        toolbarSearchView.setToolBarSearch(this);

        searchFilterTypeView.setFloatingSearchType((searchType, searchText, drawable, searchTypeTitle) -> {
            onFloatingSearchType(searchType, searchText, drawable, searchTypeTitle);
        });

        return view;
    }

    /**
     * Updates the toolbar's filter icon and title and keeps the type for later searches, then lets
     * the presenter rerun the search with that type and text.
     */
    private void onFloatingSearchType(String searchType, String searchText, Drawable drawable, String searchTypeTitle) {
        toolbarSearchView.setSearchFilterType(drawable, searchTypeTitle);
        SearchViewFragment.this.searchType = searchType;
        presenter.restoreSearch(searchType, searchText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Passing true hides the loading view, as INVISIBLE so its space is kept, and false shows it.
     * showLoading is the only caller that passes false.
     */
    private void setLoading(boolean visible) {
        mLoadingView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Inflated without attaching it to the container so showNotFound can add it later. Its two
     * buttons are routed to onClick by hand.
     */
    private void inflateNotFoundView(LayoutInflater inflater, ViewGroup container) {
        notFoundView = inflater.inflate(R.layout.layout_search_not_found_with_add_suggest_view, container, false);
        notFoundView.findViewById(R.id.add_suggest_button_ok).setOnClickListener(this::onClick);
        notFoundView.findViewById(R.id.add_suggest_button_no).setOnClickListener(this::onClick);
    }

    public static SearchViewFragment newInstance() {
        return new SearchViewFragment();
    }

    @Override
    public void onSearch(String searchText) {
        presenter.searchByText(searchText, searchType);
    }

    /**
     * Replaces the container's content with the not-found view. The inner include view shows only
     * when showSuggest is true.
     */
    @Override
    public void showNotFound(boolean showSuggest) {
        setLoading(true);
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.VISIBLE);
        notFoundView.findViewById(R.id.include).setVisibility(!showSuggest ? View.GONE : View.VISIBLE);
        mContainerLayout.addView(notFoundView);
    }

    /**
     * Reshows the search-all row and separator, then rebuilds the pager through showEmptyState.
     */
    @Override
    public void hideFilters() {
        showFilters();
        showEmptyState();
    }

    @Override
    public void onEmptySearch() {
        presenter.clearSearch();
    }

    /**
     * Each visibility change of the secondary area also runs onHiddenChanged with the same flag.
     */
    @Override
    protected void setSecondaryVisible(boolean visible) {
        super.setSecondaryVisible(visible);
        onHiddenChanged(visible);
    }

    /**
     * When the last text is empty, only clears the container. Otherwise it fills the container
     * with a ListView of presenter suggestions separated by 1-pixel dividers.
     */
    @Override
    public void showNoResults() {
        if (searchText.isEmpty()) {
            onClearClicked();
            return;
        }
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.VISIBLE);
        //Implementation of sugests on search that dont have any result
        listView = new ListView(host);
        listView.setAdapter(presenter.getSuggestions());
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_13)));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onListItemClick(parent, view, position, id);
        });
        mContainerLayout.addView(listView);
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Grows the list to its measured height times its item count so every row fits, then
            // stops listening. For example, 100 px and 3 items gives 300. With one item, or with
            // zero height, the two sides are equal, so the listener stays and checks again on the
            // next layout.
            @Override
            public void onGlobalLayout() {
                if (listView.getMeasuredHeight() != listView.getMeasuredHeight() * listView.getCount()) {
                    listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listView.getLayoutParams().height = listView.getMeasuredHeight() * listView.getCount();
                    listView.requestLayout();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            paused = false;
        }
    }

    @Override
    public void onClearClicked() {
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onMessage(String message) {
        showMessage(message);
    }

    @Override
    public SearchItem getSearchResults() {
        return searchResult;
    }

    @Override
    public void clearSearchResults() {
        searchResult = null;
    }

    /**
     * Passes the tapped suggestion's position to the presenter and reveals the search-all row and
     * separator.
     */
    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onSuggestionSelected(position);
        searchAll.setVisibility(View.VISIBLE);
        viewSeparate.setVisibility(View.VISIBLE);
    }

    /**
     * Always shows the experiences button. On phones, the search-all arrow is hidden and its text
     * is centred in a smaller style; an empty value falls back to the default label.
     */
    @Override
    public void showSearchHint(String value) {
        btExperiences.setVisibility(View.VISIBLE);
        if (!AppUtils.isTablet()) {
            arrowSearch.setVisibility(View.GONE);
            txtSearchAll.setGravity(Gravity.CENTER_HORIZONTAL);
            txtSearchAll.setTextAppearance(requireContext(),
                    R.style.StyleText_H6_small);
        }
        if (!value.isEmpty()) {
            txtExperiences.setText(value);
        } else {
            txtExperiences.setText(getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES));
        }
    }

    @Override
    public String getSearchText() {
        return toolbarSearchView != null ? toolbarSearchView.getSearchText() : "";
    }

    /**
     * Requires the host to implement MainView. Hides the keyboard, then opens the record for the
     * term.
     */
    @Override
    public void showSuggestion(String term) {
        AppUtils.hideKeyboard();
        ((MainView) host).showRecordById(term, RecordSource.RESULT_NAV);
    }

    /**
     * Facets are closed on each pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        presenter.closeFacets();
    }

    /**
     * Shows the disconnection view and hides the loading view.
     */
    @Override
    public void refreshResults() {
        super.showDisconnectionView();
        setLoading(true);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        setLoading(true);
    }

    public void refreshPager(boolean restart) {
        presenter.onPullRefresh(restart);
    }

    /**
     * Skipped when the fragment is not attached, because getChildFragmentManager throws in that
     * state. Otherwise, a new pager adapter from the presenter replaces the old one and the pager
     * spinner is hidden.
     */
    @Override
    public void showEmptyState() {
        if (!isAdded()) return;
        pagerAdapter = presenter.getPagerPresenter(getChildFragmentManager());
        viewPagerSearch.setAdapter(pagerAdapter);
        loadingViewPager.setVisibility(View.GONE);
    }

    private void showLoading() {
        setLoading(false);
    }

    /**
     * A secondary fragment takes the press first, and navigation is hidden when the parent does
     * not consume it. Otherwise, a shown not-found view or suggestion list is cleared. Any other
     * case returns false so the host handles the press.
     */
    @Override
    public boolean handleBackPress() {
        if (hasSecondaryFragment()) {
           if (!super.handleBackPress()) {
                host.setNavigationVisible(false);
            }
            return true;
        } else if (mContainerLayout.getChildAt(0) == notFoundView || mContainerLayout.getChildAt(0) == listView) {
            onClearClicked();
            return true;
        }
        return false;
    }

    /**
     * Does nothing before onCreateView, while presenter is still null.
     */
    public void releasePresenter() {
        if (presenter != null) {
            presenter.loadThemeFacets();
        }
    }

    /**
     * showLoading is run through runOnHost rather than being called directly.
     */
    @Override
    public void clearSearch() {
        runOnHost(this::showLoading);
    }

    @Override
    public void showFilters() {
        setLoading(true);
        searchAll.setVisibility(View.VISIBLE);
        viewSeparate.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSearchText(String title) {
        toolbarSearchView.setSearchText(title);
    }

    /**
     * Stores the result as a SearchItem together with the current searchType and hides loading.
     * openDefaultSearch is called one second later through a Handler on the calling thread's
     * Looper.
     */
    @Override
    public void showSearchResults(String text, String filter, FacetValue searchFilterTab,
                             String openedFilter, SearchResult searchResult, Facet facet, boolean
                                     showErrorMessage, boolean showFilterAdapter) {
        setLoading(true);
        this.searchResult = new SearchItem(text, filter, searchFilterTab, openedFilter, searchResult, facet, searchType, showErrorMessage, showFilterAdapter);
        new Handler().postDelayed(this::openDefaultSearch, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opening logs the event, hides the keyboard, plays the motion to its end state and shows the
     * background scrim. Closing reverses the motion, drops the filter view's focus and hides the
     * scrim. Both scrim changes are posted to the background view.
     */
    @Override
    public void onFilterTypeToggled(boolean open) {

        if (open) {
            AnalyticsHelper.getInstance().logEvent("EVENT_SEARCH_FILTER_MENU");
            AppUtils.hideKeyboard();
            motionView.transitionToEnd();
            backgroundSearch.post(this::showBackground);
        } else {
            motionView.transitionToStart();
            searchFilterTypeView.clearFocus();
            backgroundSearch.post(this::hideBackground);
        }
    }

    /**
     * Each change is stored first so that showNoResults can test it. The presenter is queried only
     * from 4 characters up, so abcd searches and abc does nothing, while emptying the box clears
     * the container.
     */
    @Override
    public void onSearchTextChanged(CharSequence searchText) {
        this.searchText = searchText.toString();
        if (searchText.length() >= 4) {
            presenter.onQueryChanged(searchText.toString());
        } else if (searchText.length() == 0) {
            onClearClicked();
        }
    }

    /**
     * When the flag is false and no secondary fragment is shown, resets the title and reshows
     * filters if the container has content. It then refreshes the pager, restarting it when there
     * is no adapter or no pages, or shows the disconnection view when offline. In every case the
     * toolbar's text is cleared and the presenter is resumed.
     */
    @Override
    public void onHiddenChanged(boolean menuVisible) {
        super.onHiddenChanged(menuVisible);
        if (!menuVisible && !hasSecondaryFragment()) {
            updateTitle(this.mTitle, false);
            if (mContainerLayout.getChildAt(0) != null) {
                showFilters();
            }

            if (AppUtils.isNetworkConnected(App.getAppContext())) {
                hideErrorView();
                boolean restart = pagerAdapter == null || pagerAdapter.getCount() == 0;
                refreshPager(restart);
            } else {
                showDisconnectionView();
            }
        }
        if (toolbarSearchView != null) {
            toolbarSearchView.clearSearchText();
        }
        presenter.onResume();
    }
}
