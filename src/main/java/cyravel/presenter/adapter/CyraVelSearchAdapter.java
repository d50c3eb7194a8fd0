/*
 * Shows search records in a RecyclerView with a suggest button per row, appending pages as they
 * arrive and asking the presenter for more through onLoadMore. Copy counts keyed by record id and
 * checked states keyed by synopsis are stored in maps filled by the presenter and read whenever a
 * row is bound. Targeted refreshes look up a visible holder and post a rebind to the RecyclerView.
 * Suggest-button state is bound only after refreshChecked sets the loading flag, which fetchPage
 * clears through resetLoading.
 */
package cyravel.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.format.BookFormat;
import app.search.api.model.SearchResult;
import app.search.model.RecordItem;
import app.data.local.entity.SuggestionEntity;
import cyravel.presenter.CyraVelPresenter;
import cyravel.presenter.CyraVelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.cyraVel.presenter.adapter.model.CyraVelSearchViewHolder;
import velvitro.reader.cyraVel.view.widgets.AddCyraVelButton;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class CyraVelSearchAdapter extends RecyclerView.Adapter<CyraVelSearchViewHolder>
        implements PaginationRecyclerView.PaginationListener {

    private final CyraVelPresenter presenter;
    /**
     * Read once at construction; when true, copy counts are never shown and REQUEST_SUGGEST is
     * never chosen.
     */
    private final boolean digitalLibrary;

    private final List<RecordItem> recordItems = new ArrayList<>();
    /**
     * Record id to available copies, written by setCopies.
     */
    private final HashMap<String, Integer> copiesHelper = new HashMap<>();
    /**
     * Synopsis value to server checked state, written by setChecked.
     */
    private final HashMap<String, Boolean> checkedHelper = new HashMap<>();

    /**
     * Set on attach; later pages and every refresh method use it, so they need the adapter
     * attached.
     */
    private RecyclerView recyclerView;

    private final CyraVelView view;

    /**
     * True only between refreshChecked and the next resetLoading; gates bindSuggestState in
     * onBindViewHolder.
     */
    private boolean loading = false;

    public CyraVelSearchAdapter(CyraVelPresenter presenter, CyraVelView view) {
        this.presenter = presenter;
        this.view = view;
        this.digitalLibrary = AppPreferences.getInstance().hasRecommendations();
    }

    @NonNull
    @Override
    public CyraVelSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggest_search_row, parent, false);
        return new CyraVelSearchViewHolder(itemView);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never reuses a holder for a
        // different position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addResults(SearchResult result) {
        // Equals the current size, e.g. with 20 rows a new page is inserted from position 20.
        int startPos = recordItems.isEmpty() ? 0 : recordItems.size();

        recordItems.addAll(result.getRecords());

        if (startPos == 0) {
            // The first page refreshes everything; later pages are posted so the insertion runs
            // after the current layout pass.
            this.notifyDataSetChanged();
        } else {
            recyclerView.post(() -> this.onPageAdded(startPos, result));
        }
    }

    public void setCopies(String id, int copies) {
        copiesHelper.put(id, copies);
        refreshCopies(id);
    }

    public void clearResults() {
        recordItems.clear();
        this.notifyDataSetChanged();
    }

    private boolean isSuggested(RecordItem item) {
        for (SuggestionEntity suggestion : view.getSuggestions()) {
            // Linear scan of the view's suggestions, comparing record id with getNInf ignoring
            // case.
            if (item.getRecordId().equalsIgnoreCase(suggestion.getNInf())) return true;
        }

        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull CyraVelSearchViewHolder holder, int position) {
        // Guards against a stale position after clearResults shrinks the list.
        if (recordItems.size() <= position) return;

        RecordItem recordItem = recordItems.get(position);

        holder.itemView.setTag(recordItem);

        holder.setTitle(recordItem.getTitle());
        holder.setAuthor(recordItem.getIsbn());
        holder.loadThumbnail(recordItem.getSeries());
        holder.setPublisher(recordItem.getPublisher());

        // A missing or empty short title falls back to the cache key for the format icon.
        if (recordItem.getShortTitle() == null || recordItem.getShortTitle().isEmpty()) {
            holder.setFormatIcon(recordItem.getCacheKey());
        } else {
            holder.setFormatIcon(new BookFormat(recordItem.getShortTitle()));
        }

        boolean checked = checkedHelper.containsKey(recordItem.getSynopsis()) && checkedHelper.get(recordItem.getSynopsis());

        if (loading) {
            bindSuggestState(holder, position);
        }

        holder.setAlreadyOnOtk(checked);

        // The count shows only outside the digital library and only when it is above 0.
        if (!digitalLibrary && copiesHelper.get(recordItem.getRecordId()) != null && copiesHelper.get(recordItem.getRecordId()) > 0) {
            holder.setRecordCount(copiesHelper.get(recordItem.getRecordId()));
        }

        holder.itemView.setOnClickListener(this::onRecordClicked);
        // Listeners are reattached on every bind so they capture this row's record and holder.
        holder.setLoanButtonListener(view -> onSuggestClick(recordItem, holder, view));
    }

    private void bindSuggestState(CyraVelSearchViewHolder holder, int position) {
        RecordItem recordItem = recordItems.get(position);

        boolean checked = checkedHelper.containsKey(recordItem.getSynopsis()) && checkedHelper.get(recordItem.getSynopsis());

        holder.setAlreadyOnOtk(checked);

        // Order matters: an existing suggestion wins, then checked outside the digital library
        // asks for copies, then unchecked offers add; checked inside the digital library hides the
        // button.
        if (isSuggested(recordItem)) {
            holder.setSuggestStatus(AddCyraVelButton.SuggestStatus.NOT_SUGGEST);
        } else if (!digitalLibrary && checked) {
            holder.setSuggestStatus(AddCyraVelButton.SuggestStatus.REQUEST_SUGGEST);
        } else if (!checked) {
            holder.setSuggestStatus(AddCyraVelButton.SuggestStatus.ADD_SUGGEST);
        } else {
            holder.hideLoanButton();
        }
    }

    @Override
    public int getItemCount() {
        return recordItems.size();
    }

    private void onPageAdded(int startPos, SearchResult result) {
        // The inserted count comes from the result's index array, not from how many records were
        // appended.
        notifyItemRangeInserted(startPos, result.getIndexes().length);
    }

    private void onRecordClicked(View view) {
        this.view.onItemSuggested((RecordItem) view.getTag(), false);
    }

    private void onSuggestClick(RecordItem recordItem, CyraVelSearchViewHolder holder, View view) {
        // Disabled at once so a second tap cannot send another action before the row is rebound.
        view.setEnabled(false);

        suggestItem(recordItem, holder);
    }

    private void suggestItem(RecordItem recordItem, CyraVelSearchViewHolder holder) {
        // Uses the status the holder last received in bindSuggestState.
        AddCyraVelButton.SuggestStatus suggestStatus = holder.getSuggestStatus();

        this.view.onSuggestAction(recordItem, suggestStatus);
    }

    public void resetLoading() {
        loading = false;
    }

    public void refreshCopies(String title) {
        for (RecordItem record : recordItems) {
            if (record.getRecordId().equalsIgnoreCase(title)) {
                // Matches by record id ignoring case; rows that are not visible have no holder and
                // are skipped.
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(recordItems.indexOf(record));
                if (vh != null) {
                    recyclerView.post(() -> refreshItem(vh, record));
                }
            }
        }
    }

    private void refreshItem(RecyclerView.ViewHolder vh, RecordItem item) {
        onBindViewHolder((CyraVelSearchViewHolder) vh, recordItems.indexOf(item));
    }

    public void refreshChecked(String forNumRecord) {
        for (RecordItem record : recordItems) {
            if (record.getSynopsis().equalsIgnoreCase(forNumRecord)) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(recordItems.indexOf(record));

                if (vh != null) {
                    recyclerView.post(() -> updateItem(record, vh));
                }
            }
        }

        // Set after the loop, so the posted updates and all later binds include suggest-button
        // state.
        loading = true;
    }

    public void setChecked(String numRecord, Boolean checked) {
        checkedHelper.put(numRecord, checked);
        refreshChecked(numRecord);
    }

    private void updateItem(RecordItem item, RecyclerView.ViewHolder vh) {
        int position = recordItems.indexOf(item);

        // Binds suggest state directly, then notifyItemChanged runs a full rebind of the row.
        bindSuggestState(((CyraVelSearchViewHolder) vh), position);

        this.notifyItemChanged(position);
    }

    @Override
    public void onLoadMore(int size, int page) {
        // Paging requests go through the presenter so they reuse its current facet and filter
        // queries.
        this.presenter.fetchPage(size, page);
    }
}
