/*
 * Drives the reader's annotation list: it loads a book's annotations through AnnotationSync,
 * filters them into a bookmark tab or an annotation tab, and fills the adapter's view holders. The
 * adapter is created by getAdapter and shared by every later call, so getAdapter must run before
 * reload, refreshAll or any edit or delete. Edits and deletes go through the sync manager and then
 * notify the adapter. Deletes also return to the reader view and reload the current tab so the
 * list matches the store.
 */
package app.annotations.presenter;

import android.view.View;

import app.annotation.dao.Annotation;
import app.annotations.sync.AnnotationSync;
import app.reader.annotations.AnnotationAdapter;
import app.reader.toc.ChapterInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationActionListener;
import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;
import velvitro.reader.reader.annotations.view.AnnotationsView;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class AnnotationListPresenter implements AnnotationActionListener {
    private AnnotationAdapter adapter;
    private List<Annotation> items = new ArrayList<>();
    /**
     * Orders annotations by the number parsed from each chapter id, ascending, using the
     * difference of the two parsed values.
     */
    private static final Comparator<Annotation> SORTER = (lhs, rhs) -> AppUtils.parseDigits(lhs.getChapterId()) - AppUtils.parseDigits(rhs.getChapterId());

    private final ReaderViewCallbacks view;
    private final AnnotationSync syncManager;
    private final AnnotationsView listView;
    private final String bookId;
    private boolean canEdit;
    /**
     * Index of the tab last loaded by reload, reused when a delete refreshes the list.
     */
    private int tab;

    public AnnotationListPresenter(ReaderViewCallbacks readerView, AnnotationsView annotationsView) {
        this.view = readerView;
        this.listView = annotationsView;
        this.syncManager = new AnnotationSync();
        this.bookId = readerView.getBridge().getBookPath();
        this.canEdit = readerView.getBridge().isEditable();
    }

    /**
     * Looks up the chapter in the bridge's chapter list ignoring case and returns that chapter's
     * title, or an empty string when no chapter matches; the result labels each row.
     */
    private String findColor(final String chapter) {
        for (ChapterInfo chapterInfo : view.getBridge().getAnnotations()) {
            if (chapterInfo.getId().equalsIgnoreCase(chapter)) {
                return chapterInfo.getTitle();
            }
        }
        return "";
    }

    private void updateEmptyState(final int total) {
        if (total > 0) {
            listView.hideEmptyState();
        } else {
            listView.showEmptyState();
        }
    }

    /**
     * The note is changed on the passed object and saved through the sync manager (post if new,
     * put otherwise), and then only that row is redrawn; the list is not reloaded.
     */
    @Override
    public void editNote(int position, Annotation annotation, String text) {
        AnalyticsHelper.getInstance().logEvent("EVENT_READER_EDIT_NOTE_FROM_MENU");
        annotation.setNote(text);
        syncManager.saveAnnotation(annotation);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void deleteNote(int position, Annotation annotation) {
        syncManager.deleteAnnotation(annotation);
        adapter.notifyItemRemoved(position);
        view.showReaderView();
        reload(tab);
    }

    @Override
    public void onNoteClick(View v, int position, Annotation annotation) {
        listView.openFloatingMenu(v, position, annotation);
    }

    /**
     * Reuses the existing adapter unless fresh is true or none exists yet.
     */
    public AnnotationAdapter getAdapter(boolean fresh) {
        if (adapter == null || fresh) {
            adapter = new AnnotationAdapter(this);
        }
        return adapter;
    }

    public List<Annotation> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public boolean isReadOnly() {
        return canEdit;
    }

    public void openNote(Annotation annotation) {
        view.openPage(annotation.getChapterId(), annotation.getCfi());
    }

    public void refreshAll() {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Fills a note or highlight row from items at the given position, and a null holder is
     * ignored. For bookmarks the mark is shown and the selected text and note are hidden. The
     * row's tag holds the annotation itself.
     */
    public void bindAnnotation(AnnotationViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        Annotation annotation = items.get(position);
        holder.itemView.setTag(annotation);
        holder.setIsRecyclable(true);
        holder.setChapter(findColor(annotation.getChapterId()));
        holder.bindMark(annotation.isBookmark(), HighlightColor.fromValue(annotation.getColor()));
        holder.setSelectedText(annotation.getSelectedText());
        holder.setNote(annotation.getNote());
        holder.setContentHidden(annotation.isBookmark());
        holder.setActionListener(this);
        holder.setPageProgress(annotation.getProgress());
    }

    /**
     * Bookmark rows show only the chapter title and page progress.
     */
    public void bindBookmark(BookmarkViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        Annotation annotation = items.get(position);
        holder.itemView.setTag(annotation);
        holder.setIsRecyclable(true);
        holder.setChapter(findColor(annotation.getChapterId()));
        holder.setPageProgress(annotation.getProgress());
    }

    /**
     * Each annotation is deleted through the sync manager, and its row is removed by its index in
     * the current items. That list stays the pre-delete list until the final reload replaces it.
     */
    public void deleteSelected(List<Annotation> annotations) {
        for (Annotation annotation : annotations) {
            syncManager.deleteAnnotation(annotation);
            adapter.notifyItemRemoved(items.indexOf(annotation));
        }
        view.showReaderView();
        reload(tab);
    }

    /**
     * Rebuilds items as a new list: tab 0 shows bookmarks and any other index shows notes and
     * highlights, each only when the matching filter preference is on; otherwise the tab stays
     * empty and the empty state appears. Annotations flagged deleted are always left out.
     */
    public void reload(int index) {
        tab = index;
        items = new ArrayList<>();
        boolean bookmarks = false;
        boolean annotations = false;
        if (index == 0) {
            bookmarks = AppPreferences.getInstance().isFilterBookmark();
        } else {
            annotations = AppPreferences.getInstance().isFilterAnnotations();
        }
        List<Annotation> all = syncManager.getAnnotations(bookId);
        for (Annotation annotation : all) {
            if (!annotation.isDeleted()) {
                if (annotations && !annotation.isBookmark()) {
                    items.add(annotation);
                } else if (bookmarks && annotation.isBookmark()) {
                    items.add(annotation);
                }
            }
        }
        // The new list goes to the adapter; a caller still holding the old list from getItems does
        // not see it.
        adapter.setItems(items);
        updateEmptyState(items.size());
    }
}
