/*
 * Shows search results as a grid of RecordItems, optionally followed by an "add suggestion" row.
 * setResults either appends a page or replaces the list. When it replaces the list with
 * showAddSuggest set, it appends a RecordItem with an empty id, which getItemViewType marks as
 * type 1. The SpanSizeLookup set in onAttachedToRecyclerView makes that row span a full line. Taps
 * on results and on the suggestion's OK button go to the ResultsListener, while its cancel button
 * removes the row from this adapter.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.format.BookFormat;
import app.search.api.model.SearchResult;
import app.search.model.RecordItem;

import java.util.ArrayList;

import velvitro.reader.search.presenter.adapter.model.SearchResultItemAddSuggestViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultItemViewHolder;
import velvitro.reader.utils.AppUtils;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final FilterListener.ResultsListener listener;
    private final ArrayList<RecordItem> items = new ArrayList<>();
    /**
     * Also decides the view type: a record with an empty id counts as the suggestion row only
     * while this is true.
     */
    private boolean showAddSuggest;

    public SearchResultsAdapter(final FilterListener.ResultsListener listener) {
        this.listener = listener;
    }

    private void onItemClicked(int position, View v) {
            listener.onResultClicked(this.items.get(position));
    }

    private void onAddSuggestClicked(View v) {
        listener.onAddSuggestClicked();
    }

    private void removeItem(int position, View v) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward, because the click lambdas hold the
        // positions they had at bind time.
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            View view = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.search_result_list_item_layout, parent, false);
            viewHolder = new SearchResultItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.search_result_list_item_add_suggest_layout, parent, false);
            viewHolder = new SearchResultItemAddSuggestViewHolder(view);
        }
        return viewHolder;
    }

    public void clearItems() {
        int count = items.size();
        items.clear();
        // The count is taken before clearing so that the removal notice covers every old row.
        notifyItemRangeRemoved(0, count);
    }

    public void setResults(final SearchResult results, boolean addPagination, boolean showAddSuggest) {
        this.showAddSuggest = showAddSuggest;
        // Appending a page updates the suggestion flag but adds no suggestion row.
        if (addPagination) {
            int startIndex = items.size();
            items.addAll(results.getRecords());
            notifyItemRangeInserted(startIndex, results.getIndexes().length);

        } else {
            items.clear();
            items.addAll(results.getRecords());
            // An empty record acts as the "add suggestion" row
            if(showAddSuggest) {
                // The empty id is what getItemViewType checks to choose type 1.
                items.add(new RecordItem(""));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getRecordId().isEmpty() && showAddSuggest
                ? 1
                : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only a GridLayoutManager gets the lookup; with any other manager every row is laid out
        // normally.
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(getItemViewType(position) == 1) {
                        // The suggestion row spans 6 columns on tablets and 3 elsewhere, the same
                        // column count onBindViewHolder uses; each result takes one column.
                        return AppUtils.isTablet() ? 6 : 3;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == 0) {

            int gridSpanSizeCount = AppUtils.isTablet() ? 6 : 3;
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();

            // Rows on the first line (positions 0 to 2 on phones, 0 to 5 on tablets) get a 16dp
            // top margin as well as the 16dp bottom margin every result gets. Example: on a phone,
            // position 3 gets only the bottom margin.
            if(position < gridSpanSizeCount) {
                params.setMargins(0, velvitro.reader.utils.AppUtils.dpToPixels(16), 0, velvitro.reader.utils.AppUtils.dpToPixels(16));
            } else {
                params.setMargins(0, 0, 0, velvitro.reader.utils.AppUtils.dpToPixels(16));
            }

            holder.itemView.setOnClickListener((v) -> {
                onItemClicked(position, v);
            });

            ((SearchResultItemViewHolder) holder).loadCoverAsync(items.get(position).getPublisher());
            ((SearchResultItemViewHolder) holder).setTitle(items.get(position).getTitle());

            // The icon comes from the notes joined with "#" and the short title when there are
            // notes, else from the short title alone, else from the cache key.
            if (items.get(position).getNotes() != null && !items.get(position).getNotes().isEmpty()) {
                ((SearchResultItemViewHolder) holder).bindIcon(new BookFormat(items.get(position).getNotes().concat("#" + items.get(position).getShortTitle())));
            } else if(items.get(position).getShortTitle() != null && !items.get(position).getShortTitle().isEmpty()) {
                ((SearchResultItemViewHolder) holder).bindIcon(new BookFormat(items.get(position).getShortTitle()));
            } else {
                ((SearchResultItemViewHolder) holder).bindIcon(items.get(position).getCacheKey());
            }



        } else if(holder.getItemViewType() == 1) {
            holder.itemView.setTag(position);

            ((SearchResultItemAddSuggestViewHolder) holder).setOkListener((v) -> {
                onAddSuggestClicked(v);
            });

            ((SearchResultItemAddSuggestViewHolder) holder).setCancelListener((v) -> {
                // Uses the position captured when this row was bound.
                removeItem(position, v);
            });
        }
    }
}
