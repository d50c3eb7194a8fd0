package velvitro.reader.utils.carousel;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.signup.holders.SignUpViewHolder;

/**
 * Adapter of the lists whose items can be selected with a long press and deleted from an action mode
 * (history, holds, notifications, reminders, visualizations, annotations).
 * The items are kept in a list (the item of a row is the tag of its view); tapping an item opens it,
 * or toggles its selection while the action mode is shown. The action mode title shows the number of
 * selected items with the plural given by the subclass.
 * Subclasses are notified through the hooks below (each adapter overrides the ones it uses):
 * the visibility of the row controls (VISIBLE, or GONE while selecting), the deleted items, the selection
 * cleared without deleting, the selected count and the item opened.
 * The holders show their selection state: {@link SignUpViewHolder#onAttach()} hides it,
 * {@link SignUpViewHolder#onDetach()} / {@link SignUpViewHolder#refresh()} show the item not selected,
 * {@link SignUpViewHolder#onRecycle()} shows it selected, {@link SignUpViewHolder#isExpanded()} tells if it is.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Object> mItemsList = new ArrayList<>();
    private final List<Object> selectedItems = new ArrayList<>();

    private RecyclerView recyclerView;
    private ActionMode actionMode;
    private boolean selecting = false;
    private boolean selectionLocked = false;
    private boolean deleting = false;

    @PluralsRes
    private int titleRes = R.plurals.STRING_PLURAL_TITLE;

    private int iconTint = 0;
    private int backgroundColor = 0;
    private int textColor = 0;

    //region items

    public List<Object> getmItemsList() {
        return mItemsList;
    }

    public List<Object> getItemsList() {
        return mItemsList;
    }

    public List<Object> getItems() {
        return mItemsList;
    }

    public Object getItem(int position) {
        if (position < 0 || position >= mItemsList.size()) {
            return null;
        }
        return mItemsList.get(position);
    }

    public void setItem(int position, Object item) {
        mItemsList.set(position, item);
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    // Puts a page of items at the given position, replacing the items from there on
    private void putItems(int position, List<?> items) {
        int start = Math.max(0, Math.min(position, mItemsList.size()));
        mItemsList.subList(start, mItemsList.size()).clear();
        mItemsList.addAll(items);
        notifyDataSetChanged();
    }

    public void insertItems(int position, List<?> items) {
        putItems(position, items);
    }

    public void setItemsFrom(int position, List<?> items) {
        putItems(position, items);
    }

    public void replaceHistory(int position, List<?> items) {
        putItems(position, items);
    }

    public void updateItems(int position, List<?> items) {
        putItems(position, items);
    }

    public void addItemsAt(int position, List<?> items) {
        putItems(position, items);
    }

    public void reloadItems() {
        notifyDataSetChanged();
    }

    // The adapters call it with the position of an item deleted on the server (hold, history, notification): it leaves the list
    public void scrollToPosition(int position) {
        if (position >= 0 && position < mItemsList.size()) {
            mItemsList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindSelection(holder);
    }
    //endregion

    //region selection

    public List<Object> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    // Tap on an item: toggles it while selecting, otherwise opens it
    public void handleClick(View view, @PluralsRes int titleRes) {
        if (selecting) {
            toggleSelection(view, titleRes);
        } else {
            onItemClick(view);
            onItemClicked(view);
            onItemOpen(view);
        }
    }

    public void onTapItem(View view, @PluralsRes int titleRes) {
        handleClick(view, titleRes);
    }

    public void handleItemClick(View view, @PluralsRes int titleRes) {
        handleClick(view, titleRes);
    }

    public void showTitleHintOnTap(View view, @PluralsRes int titleRes) {
        handleClick(view, titleRes);
    }

    // Long press on an item: starts the selection with it
    public void handleLongClick(View view, @PluralsRes int titleRes) {
        if (selectionLocked) {
            return;
        }
        if (!selecting) {
            startSelection(view.getContext());
        }
        toggleSelection(view, titleRes);
    }

    public void onLongPressItem(View view, @PluralsRes int titleRes) {
        handleLongClick(view, titleRes);
    }

    public void onItemLongClick(View view, @PluralsRes int titleRes) {
        handleLongClick(view, titleRes);
    }

    public void showTitleHint(View view, @PluralsRes int titleRes) {
        handleLongClick(view, titleRes);
    }

    public void selectAll(@PluralsRes int titleRes) {
        selectedItems.clear();
        selectedItems.addAll(mItemsList);
        showTitle(titleRes);
        notifyDataSetChanged();
        refreshHolders();
    }

    public void selectAll(boolean selected) {
        if (selected) {
            selectAll(titleRes);
        } else {
            clearSelection();
        }
    }

    public void clearSelection() {
        selectedItems.clear();
        showTitle(titleRes);
        notifyDataSetChanged();
        refreshHolders();
    }

    public void setSelectionLocked(boolean locked) {
        this.selectionLocked = locked;
    }

    public void setSelectable(boolean selectable) {
        if (selectable && !selecting && recyclerView != null) {
            startSelection(recyclerView.getContext());
            showTitle(titleRes);
        } else if (!selectable && selecting) {
            finishSelection();
        }
    }

    // Closes the selection when the list is hidden
    public void onHiddenChanged(boolean hidden) {
        if (hidden && selecting) {
            finishSelection();
        }
    }

    public void showTitle(@PluralsRes int titleRes) {
        this.titleRes = titleRes;
        setSelectedCount(selectedItems.size());
        if (actionMode != null && recyclerView != null) {
            String title = recyclerView.getResources().getQuantityString(titleRes, selectedItems.size(), selectedItems.size());
            if (textColor != 0) {
                SpannableString coloredTitle = new SpannableString(title);
                coloredTitle.setSpan(new ForegroundColorSpan(textColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionMode.setTitle(coloredTitle);
            } else {
                actionMode.setTitle(title);
            }
            Menu menu = actionMode.getMenu();
            if (menu.size() > 0) {
                MenuItem deleteItem = menu.getItem(0);
                deleteItem.setEnabled(!selectedItems.isEmpty());
                Drawable icon = deleteItem.getIcon();
                if (icon != null) {
                    icon.mutate().setAlpha(selectedItems.isEmpty() ? 0x3D : 0xFF);
                }
            }
        }
    }

    private void toggleSelection(View view, @PluralsRes int titleRes) {
        Object item = view.getTag();
        if (item == null) {
            return;
        }
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        RecyclerView.ViewHolder holder = recyclerView != null ? recyclerView.findContainingViewHolder(view) : null;
        if (holder instanceof SignUpViewHolder) {
            if (selectedItems.contains(item)) {
                ((SignUpViewHolder) holder).onRecycle();
            } else {
                ((SignUpViewHolder) holder).onDetach();
            }
        }
        showTitle(titleRes);
    }

    private void bindSelection(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof SignUpViewHolder)) {
            return;
        }
        SignUpViewHolder selectableHolder = (SignUpViewHolder) holder;
        if (!selecting) {
            selectableHolder.onAttach();
        } else if (selectedItems.contains(holder.itemView.getTag())) {
            selectableHolder.onRecycle();
        } else {
            selectableHolder.refresh();
        }
    }

    private void refreshHolders() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            bindSelection(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
        }
    }

    private void startSelection(Context context) {
        selecting = true;
        selectedItems.clear();
        AppCompatActivity activity = findActivity(context);
        if (activity != null) {
            actionMode = activity.startSupportActionMode(new ActionModeCallback());
            notifyThemeChanged();
        }
        dispatchVisibility(View.GONE);
        notifyDataSetChanged();
        refreshHolders();
    }

    private void finishSelection() {
        if (actionMode != null) {
            // onDestroyActionMode ends the selection
            actionMode.finish();
        } else {
            endSelection();
        }
    }

    private void endSelection() {
        List<Object> items = new ArrayList<>(selectedItems);
        selecting = false;
        actionMode = null;
        selectedItems.clear();
        if (!deleting) {
            onDeleteCancelled(items);
            onItemsChanged(items);
            onHistoryCleared(items);
            onListCleared(items);
            onItemsLoaded(items);
        }
        deleting = false;
        setSelectedCount(0);
        dispatchVisibility(View.VISIBLE);
        notifyDataSetChanged();
        refreshHolders();
    }

    private void deleteSelected() {
        List<Object> items = new ArrayList<>(selectedItems);
        deleting = true;
        onDeleteItems(items);
        onItemsDeleted(items);
        notifyItemsDeleted(items);
        dispatchItemsChanged(items);
        finishSelection();
    }

    private void dispatchVisibility(int visibility) {
        setHighlightMode(visibility);
        setCheckboxVisibility(visibility);
        setCheckVisibility(visibility);
        setItemVisibility(visibility);
        setSwipeOffset(visibility);
    }

    private static AppCompatActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    //endregion

    //region theme of the action mode

    public void setIconTint(int iconTint) {
        this.iconTint = iconTint;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void notifyThemeChanged() {
        if (actionMode == null || recyclerView == null) {
            return;
        }
        AppCompatActivity activity = findActivity(recyclerView.getContext());
        if (activity != null && backgroundColor != 0) {
            View bar = activity.findViewById(R.id.action_mode_bar);
            if (bar != null) {
                bar.setBackgroundColor(backgroundColor);
            }
        }
        if (iconTint != 0) {
            Menu menu = actionMode.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    icon.mutate().setTint(iconTint);
                }
            }
        }
        showTitle(titleRes);
    }
    //endregion

    //region hooks for the subclasses

    // Visibility of the row controls: GONE while selecting, VISIBLE otherwise
    protected void setHighlightMode(int mode) {
    }

    public void setCheckboxVisibility(int visibility) {
    }

    public void setCheckVisibility(int visibility) {
    }

    public void setItemVisibility(int visibility) {
    }

    public void setSwipeOffset(int offset) {
    }

    // Number of selected items
    public void setSelectedCount(int selectedCount) {
    }

    // The selected items were deleted from the action mode
    protected void onDeleteItems(List<Object> items) {
    }

    public void onItemsDeleted(List<Object> items) {
    }

    public void notifyItemsDeleted(List<Object> items) {
    }

    public void dispatchItemsChanged(List<Object> items) {
    }

    // The selection was closed without deleting the items
    protected void onDeleteCancelled(List<Object> items) {
    }

    public void onItemsChanged(List<Object> items) {
    }

    public void onHistoryCleared(List<Object> items) {
    }

    public void onListCleared(List<Object> items) {
    }

    public void onItemsLoaded(List<Object> items) {
    }

    // An item was tapped outside the selection; its item is the tag of the view
    public void onItemClick(View view) {
    }

    public void onItemClicked(View view) {
    }

    protected void onItemOpen(View view) {
    }
    //endregion

    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.toolbar_delete_title_list_cab, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete && !selectedItems.isEmpty()) {
                deleteSelected();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            endSelection();
        }
    }
}
