/*
 * Shows a book's annotations and bookmarks as a RecyclerView list whose row count, row data and
 * row kind come from AnnotationListPresenter on every call, with no list kept here. The base
 * adapter handles selection, titles and deletion. This class builds the row views, passes clicks
 * and long clicks to the base adapter, and turns its delete and open callbacks into presenter
 * calls. The theme set through applyTheme goes to each new and rebound holder, so holders created
 * before it is set receive null.
 */
package app.reader.annotations;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.velvitro.vodafone.R;

import app.annotation.dao.Annotation;
import app.annotations.presenter.AnnotationListPresenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.carousel.BaseRecyclerAdapter;
import velvitro.reader.utils.signup.holders.SignUpViewHolder;

public class AnnotationAdapter extends BaseRecyclerAdapter<SignUpViewHolder> {

    private final AnnotationListPresenter presenter;
    int itemCount = 0;
    private Theme theme;
    private int highlightMode = 0;

    public AnnotationAdapter(AnnotationListPresenter presenter) {
        this.presenter = presenter;
    }

    private void onRowClick(View v) {
        handleClick(v, R.plurals.STRING_PLURAL_TITLE);
    }

    /**
     * Always returns true, which consumes the long click so the view does not also deliver a
     * normal click for it.
     */
    private boolean onItemLongClick(final SignUpViewHolder viewHolder, View v) {
        handleLongClick(viewHolder.itemView, R.plurals.STRING_PLURAL_TITLE);
        return true;
    }

    /**
     * The row kind follows getItemViewType, and any holder that is not an AnnotationViewHolder is
     * cast to BookmarkViewHolder. Listeners are set again on each bind because a recycled view may
     * now show another position.
     */
    @Override
    public void onBindViewHolder(final SignUpViewHolder holder, final int position) {
        if (holder instanceof AnnotationViewHolder) {
            presenter.bindAnnotation((AnnotationViewHolder) holder, position);
            ((AnnotationViewHolder) holder).applyTheme(theme);
        } else {
            presenter.bindBookmark((BookmarkViewHolder) holder, position);
            ((BookmarkViewHolder) holder).applyTheme(theme);
        }

        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
        holder.itemView.setOnClickListener(v -> onRowClick(v));
        holder.bind(highlightMode);
    }

    @Override
    public SignUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an annotation row and any other type is a bookmark row, matching
        // getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.annotations_list_item, parent, false);
            return new AnnotationViewHolder(view, presenter, theme);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bookmarks_list_item, parent, false);
            return new BookmarkViewHolder(view, theme);
        }
    }


    public void showDefaultTitle() {
        showTitle(R.plurals.STRING_PLURAL_TITLE);
    }

    /**
     * The base adapter inserts the items at position 0. The method is synchronized, so concurrent
     * calls insert one after another.
     */
    public synchronized void setItems(List<Annotation> items) {
        insertItems(0, items);
    }

    public void applyTheme(Theme theme) {
        this.theme = theme;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The theme
        // is stored first so that holders rebound after notifyThemeChanged pick it up.
        setIconTint(Color.parseColor(theme.getIconTintColor()));
        setBackgroundColor(Color.parseColor(theme.getBkgColor()));
        setTextColor(Color.parseColor(theme.getTextAppColor()));
        notifyThemeChanged();
    }

    @Override
    protected void setHighlightMode(int mode) {
        // Only stores the mode, which reaches each row the next time it is bound.
        this.highlightMode = mode;
    }

    @Override
    protected void onDeleteItems(List<Object> items) {

        // Items that are not Annotations are dropped; an empty selection still reaches the
        // presenter as an empty list.
        List<Annotation> annotations = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Annotation) {
                annotations.add((Annotation) item);
            }
        }

        presenter.deleteSelected(annotations);
    }

    @Override
    protected void onDeleteCancelled(List<Object> items) {
    }

    @Override
    protected void onItemOpen(View view) {
        // A view with no tag does nothing, and a tag of another type makes the cast throw.
        Annotation annotation = (Annotation) view.getTag();
        if (annotation != null) {
            AnalyticsHelper.getInstance().logEvent(annotation.isBookmark() ? "EVENT_READER_GO_TO_CHAPTER_FROM_BOOKMARK" : "EVENT_READER_GO_TO_CHAPTER_FROM_NOTE");
            presenter.openNote(annotation);
        }
    }

    @Override
    public int getItemCount() {
        // Asks the presenter every time and keeps the answer in the package-visible itemCount
        // field.
        return itemCount = presenter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Bookmarks are type 1 and other annotations type 0. Positions must line up with the
        // presenter's list.
        return ((Annotation) presenter.getItems().get(position)).isBookmark() ? 1 : 0;
    }

}
