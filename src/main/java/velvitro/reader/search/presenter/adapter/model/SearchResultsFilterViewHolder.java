/*
 * Shows one search facet as a header over a horizontally scrolling list of its values, with a
 * MotionLayout that animates the list open and shut and show more, show less and show all buttons.
 * bindData stores the facet, a private copy of the selected values and the expanded flag, and sets
 * the header text, then builds the FilterItemsAdapter 150 ms later. The holder passes itself to
 * that adapter as its FormatListener. onFormatSelected updates the local selection and forwards
 * the toggle to the ToggleListener, while header and button clicks go through onClick.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.ui.FilterItemsAdapter;
import app.search.ui.FilterListener;
import app.search.ui.SearchResultsFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class SearchResultsFilterViewHolder extends RecyclerView.ViewHolder implements FilterListener.FormatListener {

    /**
     * Facet currently bound, set by bindData. Adapter setup, the button logic and the listener
     * calls all read it, so bindData must run before any of them.
     */
    private Facet filter;

    /**
     * Selection owned by the holder. bindData clears it and copies the caller's list in, so later
     * toggles change this list and not the caller's; the same list object is handed to each new
     * adapter.
     */
    private final ArrayList<FacetValue> selectedValues = new ArrayList<>();

    @BindView(R.id.recycler_result_filter)
    RecyclerView mRecyclerValues;

    @BindView(R.id.label_result_filter)
    TextView txtLabel;

    @BindView(R.id.show_more)
    View showMore;

    @BindView(R.id.show_less)
    View showLess;

    @BindView(R.id.show_all)
    View showAll;

    @BindView(R.id.search_result_filter_list_item_view)
    MotionLayout motionLayout;

    private FacetValue selectedValue;

    /**
     * Null until the delayed setup after the first bindData has run. The show more, less and all
     * actions and showLessButton all call it.
     */
    private FilterItemsAdapter adapter;
    private final FilterListener.ToggleListener listener;
    /**
     * Comes from bindData. When true, the adapter is told to show every value and the show buttons
     * stay hidden.
     */
    private boolean expanded = false;

    @BindString(R.string.STRING_LIST_SEE_MORE)
    String strListMore;

    @BindString(R.string.STRING_LIST_SEE_LESS)
    String strListLess;

    @BindString(R.string.STRING_SEARCH_TYPE_CONTRACT)
    String strContract;

    @BindString(R.string.STRING_SEARCH_TYPE_EXPAND)
    String strExpand;

    public SearchResultsFilterViewHolder(View itemView,
                                         FilterListener.ToggleListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * Opens the list: the label's content description and a spoken announcement each combine a
     * localized phrase with the header text, then the MotionLayout runs from starting_set to
     * ending_set.
     */
    private void expandList() {
        txtLabel.setContentDescription(strListMore + " " + txtLabel.getText().toString());
        txtLabel.announceForAccessibility(strContract + " " + txtLabel.getText().toString());
        motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
        motionLayout.transitionToEnd();
        motionLayout.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) { }

            @Override
            public void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) { }

            @Override
            public void onTransitionStarted(MotionLayout layout, int startId, int endId) { }

            @Override
            public void onTransitionCompleted(MotionLayout layout, int currentId) {
                // Once the animation completes, a redraw and a relayout of the recycler are posted
                // so it is drawn at its new bounds.
                mRecyclerValues.post(mRecyclerValues::invalidate);
                mRecyclerValues.post(mRecyclerValues::requestLayout);
            }
        });
    }

    /**
     * Runs the reverse transition, from ending_set back to starting_set, and updates the
     * accessibility text to match.
     */
    private void collapseList() {
        txtLabel.setContentDescription(strListLess + " " + txtLabel.getText().toString());
        txtLabel.announceForAccessibility(strExpand + " " + txtLabel.getText().toString());
        motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
        motionLayout.transitionToStart();
    }

    /**
     * When collapsed, picks the buttons from a count: below 4 shows none, 4 to 19 shows show more,
     * and 20 or above shows show less. For example, 12 gives show more. When expanded, all three
     * are hidden.
     */
    private void updateButtons(int selectedCount) {
        if(!expanded) {
            if (selectedCount < 4) {
                hideButtons();
            } else if(selectedCount < 20) {
                showMoreButton();
            } else {
                showLessButton();
            }
        } else {
            hideButtons();
        }
    }

    private void hideButtons() {
        showAll.setVisibility(View.GONE);
        showLess.setVisibility(View.GONE);
        showMore.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter over the bound facet and the shared selection on each call and
     * attaches it with a horizontal layout manager. It then sets the initial buttons; listas_ls is
     * passed on as the facet key.
     */
    private void setupRecycler(String listas_ls) {
        adapter = new FilterItemsAdapter(filter, selectedValues, this);
        adapter.setShowAll(expanded);
        adapter.setFacetKey(listas_ls);

        mRecyclerValues.setLayoutManager(new HorizontalLayoutManager(App.getAppContext()));
        mRecyclerValues.setAdapter(adapter);
        mRecyclerValues.setItemAnimator(new DefaultItemAnimator());

        updateShowButtons();
    }

    private void expandItems() {
        adapter.showMore();
        showLessButton();
    }

    private void collapseItems() {
        adapter.collapse();
        showMoreButton();
    }

    /**
     * Makes the adapter show every value, then passes the facet, the adapter and the row position
     * to the ToggleListener's openItems.
     */
    private void showAllItems() {
        adapter.expandAll();
        notifyFilterSelection();
    }

    private void postSetup(String listas_ls) {
        setupRecycler(listas_ls);
    }

    /**
     * With no single selected value, maps the facet size onto updateButtons: fewer than 4 values
     * passes 0 (no buttons) and otherwise passes 4 (show more). For example, 3 values hide the
     * buttons and 12 values show show more.
     */
    private void updateShowButtons() {
        if(selectedValue == null) {
            updateButtons(filter.getValueCount() < 4 ? 0 : 4);
        } else {
            hideButtons();
        }
    }

    /**
     * Chooses the direction from the visibility of the container_filters_facets view: visible runs
     * expandList, and any other state runs collapseList.
     */
    private void toggleExpansion() {
        if(itemView.findViewById(R.id.container_filters_facets).getVisibility() == View.VISIBLE) {
            expandList();
        } else {
            collapseList();
        }
    }

    private void notifyFilterSelection() {
        listener.openItems(filter, adapter, getAdapterPosition());
    }

    private void showMoreButton() {
        showAll.setVisibility(View.GONE);
        showLess.setVisibility(View.GONE);
        showMore.setVisibility(View.VISIBLE);
    }

    /**
     * Shows show less and hides show more. Show all appears only when the adapter holds 10 or more
     * values, so 9 values hide it.
     */
    private void showLessButton() {
        showAll.setVisibility(adapter.getValueCount() < 10 ? View.GONE : View.VISIBLE);
        showLess.setVisibility(View.VISIBLE);
        showMore.setVisibility(View.GONE);
    }

    /**
     * Toggles the tapped value in the local selection and logs a remove or add event, whose name
     * depends on whether the listener is a SearchResultsFilterAdapter. It then reports the toggle
     * with the row position.
     */
    @Override
    public void onFormatSelected(FacetValue formatSelected) {
        if(selectedValues.contains(formatSelected)) {
            if(listener != null && listener instanceof SearchResultsFilterAdapter) {
                AnalyticsHelper.getInstance().logEvent("EVENT_REMOVE_FILTER_BAR");
            } else {
                AnalyticsHelper.getInstance().logEvent("EVENT_OPL_REMOVE_FILTER");
            }

            selectedValues.remove(formatSelected);
        } else {
            if(listener != null && listener instanceof SearchResultsFilterAdapter) {
                AnalyticsHelper.getInstance().logEvent("SEARCH_APPLY_FILTERS");
            } else {
                AnalyticsHelper.getInstance().logEvent("EVENT_OPL_ADD_FILTER");
            }
            selectedValues.add(formatSelected);
        }
        boolean itemClicked = listener.toggleValue(filter, formatSelected, getAdapterPosition());

        // When expanded, nothing else changes. When collapsed, a true result from toggleValue
        // hides the buttons, while false collapses the list and recomputes the buttons from the
        // number of value views currently laid out.
        if(!expanded) {
            if (itemClicked) {
                hideButtons();
            } else {
                collapseList();
                updateButtons(mRecyclerValues.getChildCount());
            }
        }
    }

    /**
     * The Handler created here binds to the calling thread's Looper, so this must run on a Looper
     * thread. Setup is deferred by 150 ms, and each call posts its own setup.
     */
    public synchronized void bindData(Facet filter,
                                      List<FacetValue> selectedValues,
                                      String listas_ls,
                                      boolean expanded) {
        this.expanded = expanded;
        this.filter = filter;
        this.selectedValues.clear();
        this.selectedValues.addAll(selectedValues);

        // Header text: a facet named listas_ls, in any case, gets the fixed label, one matching
        // the listas_ls argument gets the formats string, and any other facet shows its key.
        if(filter.getName().equalsIgnoreCase("listas_ls")){
            txtLabel.setText("Listas");
        } else if (filter.getName().equalsIgnoreCase(listas_ls)){
            txtLabel.setText(App.getStringRes(R.string.STRING_SEARCH_FORMATS));
        } else {
            txtLabel.setText(filter.getKey());
        }

        txtLabel.setContentDescription(strListLess + " " + txtLabel.getText().toString());

        new Handler().postDelayed(() -> postSetup(listas_ls), 150);
    }

    /**
     * The label and the arrow toggle the list animation. The show buttons post their work to the
     * clicked view so it runs after the current click, and show less and show more log an
     * analytics event first.
     */
    @OnClick({R.id.label_result_filter, R.id.arrows_direction, R.id.show_more, R.id.show_less, R.id.show_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.label_result_filter:
            case R.id.arrows_direction:
                toggleExpansion();
                break;
            case R.id.show_all:
                view.post(this::showAllItems);
                break;
            case R.id.show_less:
                AnalyticsHelper.getInstance().logEvent("EVENT_SEE_ALL_FILTERS");
                view.post(this::collapseItems);
                break;
            case R.id.show_more:
                AnalyticsHelper.getInstance().logEvent("EVENT_SEE_MORE_FILTERS");
                view.post(this::expandItems);
                break;
            default:
                break;
        }
    }
}
