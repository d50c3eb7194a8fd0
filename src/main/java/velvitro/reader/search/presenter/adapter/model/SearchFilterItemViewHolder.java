/*
 * Binds one filter facet row: its label, an arrow, and a horizontal list of the facet's values
 * that expands and collapses through a MotionLayout transition. Clicking the label selects a
 * single-value facet at index 0, and otherwise toggles the list. When the list opens, the listener
 * is asked to collapse the other rows, and clicking a value reports the facet with that value's
 * position.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.search.api.model.Facet;
import app.search.ui.FilterListener;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class SearchFilterItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.filter_label)
    TextView txtLabel;

    @BindView(R.id.filter_list_values)
    RecyclerView mRecyclerValues;

    @BindView(R.id.search_filter_list_item_view)
    MotionLayout motionLayout;

    @BindView(R.id.arrows_direction)
    View arrowView;

    /**
     * This single annotation covers both fields. The binding class sets strListMore from
     * STRING_LIST_SEE_MORE and strListLess from STRING_LIST_SEE_LESS.
     */
    @BindString(R.string.STRING_LIST_SEE_LESS)
    String strListMore, strListLess;
    private final FilterListener.FacetCollapseListener listener;

    /**
     * The values adapter reads this field every time it counts or binds, so rebinding another
     * facet changes what the adapter shows.
     */
    private Facet filter;
    private RecyclerView.Adapter valuesAdapter;

    private boolean isValuesVisible() {
        return mRecyclerValues.getVisibility() == View.VISIBLE;
    }

    /**
     * The value count is read from the facet passed in, but the selection reports the field. The
     * two are the same object after bindFilter.
     */
    private void onLabelClick(Facet filter, View view) {
        if (filter.getValueCount() == 1) {
            listener.onFacetSelected(this.filter, 0);
        } else {
            toggleValues();
        }
    }


    /**
     * The adapter is created once per holder. Later binds only call notifyDataSetChanged, which
     * works because the adapter reads the current filter field and not a copy.
     */
    private void setupValuesList() {
        if (valuesAdapter != null) {
            valuesAdapter.notifyDataSetChanged();
            return;
        }
        valuesAdapter = new RecyclerView.Adapter() {

            private void onValueClick(int position, View view) {
                listener.onFacetSelected(filter, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_list_item_value_layout, parent, false);
                return new SearchFilterListItemValueViewHolder(view);
            }

            @Override
            public int getItemCount() {
                return filter.getValueCount();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((SearchFilterListItemValueViewHolder) holder).setValue(filter.getValueName(position));
                // The position is captured at bind time, so a click reports the index this row had
                // when it was last bound.
                holder.itemView.setOnClickListener((v) -> onValueClick(position, v));
            }
        };
        mRecyclerValues.setLayoutManager(new HorizontalLayoutManager(App.getAppContext()));
        mRecyclerValues.setAdapter(valuesAdapter);
        mRecyclerValues.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The current visibility of the values list decides the direction. Hiding turns the label to
     * the default color with the see-more description. Showing turns it to the app color with the
     * see-less description and asks the listener to collapse the other rows at this adapter
     * position.
     */
    private void toggleValues() {
        if (isValuesVisible()) {//currently visible, will hide
            txtLabel.setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_default));
            motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
            txtLabel.setContentDescription(strListMore.concat(" ").concat(txtLabel.getText().toString()));
        } else {//not visible , will show
            txtLabel.setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
            motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
            txtLabel.setContentDescription(strListLess.concat(" ").concat(txtLabel.getText().toString()));
            listener.collapseOthers(this.getAdapterPosition());
        }
        // This runs whichever transition was just set, so the same call both opens and closes the
        // list.
        motionLayout.transitionToEnd();
    }

    /**
     * A row whose list is already hidden is left as it is, so the listener can call this on every
     * row.
     */
    public void collapse() {
        if (isValuesVisible())
            toggleValues();
    }

    public SearchFilterItemViewHolder(View itemView, FilterListener.FacetCollapseListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * For a facet with one value the arrow stays in place but is invisible, and no values list is
     * set up. For any other count the arrow is shown, a see-more description is set, and the
     * values list is built or refreshed.
     */
    public void bindFilter(Facet filter) {
        this.filter = filter;
        txtLabel.setText(filter.getKey());
        txtLabel.setOnClickListener((v) -> onLabelClick(filter, v));

        if (filter.getValueCount() == 1) {
            motionLayout.loadLayoutDescription(0);
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            txtLabel.setContentDescription(strListMore.concat(" ").concat(filter.getKey()));
            setupValuesList();
        }
    }
}
