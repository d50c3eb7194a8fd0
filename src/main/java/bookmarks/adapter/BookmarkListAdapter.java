/*
 * Shows the stored bookmarks of one media item in a RecyclerView, each row with a title, chapter
 * text and cue time. The list is read from the database in the constructor and again in
 * reloadBookmarks, and removeBookmark drops a single row by id. Row clicks go to the
 * BookmarkClickListener set through setListener, while the PlayerControls callback is handed to
 * each view holder.
 */
package bookmarks.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import bookmark.db.Bookmark;
import player.control.PlayerControls;
import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.audiobook.Chapter;
import velvitro.reader.media.presenter.adapter.model.ExoBookmarkViewHolder;

import java.util.List;

public class BookmarkListAdapter extends RecyclerView.Adapter<ExoBookmarkViewHolder> {
    private List<Bookmark> bookmarks;
    private int colorIndex;
    private BookmarkClickListener listener;
    private RecyclerView recyclerView;

    private PlayerControls chapterCallback;
    private List<Chapter> chapters;

    public interface BookmarkClickListener {
        void onBookmarkClicked(Bookmark bookmark);
    }

    public BookmarkListAdapter(PlayerControls callback, String mediaId, List<Chapter> chapters) {
        this.chapterCallback = callback;
        this.chapters = chapters;
        List<Bookmark> savedBookmarks = App.getDatabase().getSettingsDao().findByMediaId(mediaId);
        this.bookmarks = savedBookmarks;
    }

    private void onItemClicked(int i, View view) {
        if (this.listener != null) {
            this.listener.onBookmarkClicked(this.bookmarks.get(i));
        }
    }

    public void setListener(BookmarkClickListener bookmarkClickListener) {
        this.listener = bookmarkClickListener;
    }

    public void removeBookmark(Bookmark bookmark) {
        // Matches by id rather than identity and removes only the first match; an unknown id
        // leaves the list unchanged.
        for (int i = 0; i < getItemCount(); i++) {
            if (bookmark.getId().equals(this.bookmarks.get(i).getId())) {
                this.bookmarks.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(ExoBookmarkViewHolder exoBookmarkViewHolder, int i) {
        Bookmark bookmark = this.bookmarks.get(i);
        // The theme is applied even when the rest is skipped, and a skipped holder keeps its
        // earlier title, chapter, position and click handler.
        exoBookmarkViewHolder.applyTheme(this.colorIndex);
        // Skip holders already bound to this bookmark and bookmarks pending deletion
        if (!(exoBookmarkViewHolder.itemView.getTag() == bookmark || bookmark.isPendingDel())) {
            exoBookmarkViewHolder.itemView.setTag(bookmark);
            exoBookmarkViewHolder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so rows shifted by removeBookmark still map
                // to the right bookmark.
                int pos = exoBookmarkViewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClicked(pos, v);
                }
            });
            exoBookmarkViewHolder.setTitle(bookmark.getTitle());
            List<Chapter> chapterList = this.chapters;
            // Without chapters, the chapter number is formatted into a string. Otherwise an
            // in-range number picks that chapter's label and a larger one falls back to the last
            // label; for example, with 3 chapters, chapter 5 shows chapters.get(2).
            if (chapterList == null || chapterList.size() <= 0) {
                exoBookmarkViewHolder.setChapter(String.format(App.getStringRes(R.string.STRING_CHAPTER_READ_FORMAT), bookmark.getChapter()));
            } else if (this.chapters.size() > bookmark.getChapter()) {
                exoBookmarkViewHolder.setChapter(this.chapters.get((int) bookmark.getChapter()).label);
            } else {
                exoBookmarkViewHolder.setChapter(this.chapters.get(this.chapters.size() - 1).label);
            }
            exoBookmarkViewHolder.setPosition(bookmark.getCueTime());
        }
    }

    @Override
    public ExoBookmarkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExoBookmarkViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_media_bookmarks_list_item, viewGroup, false), this.colorIndex, this.chapterCallback);
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        // Requires the adapter to be attached, since recyclerView is set only in
        // onAttachedToRecyclerView.
        this.recyclerView.post(() -> {
            notifyDataSetChanged();
        });
    }

    public void reloadBookmarks(String mediaId) {
        this.bookmarks = App.getDatabase().getSettingsDao().findByMediaId(mediaId);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.bookmarks.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        super.onAttachedToRecyclerView(recyclerView2);
        this.recyclerView = recyclerView2;
    }

    /**
     * Ids are simply positions, so they change when a row is removed.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Each position is its own view type, so holders are only recycled into the position they were
     * created for.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
