/*
 * Lists audiobook chapters in a RecyclerView and highlights the current one. A row click makes
 * that chapter current and reports it to the ChapterClickListener. setCurrentChapter and
 * setColorIndex rebind all rows through a posted notifyDataSetChanged once the adapter is
 * attached.
 */
package bookmarks.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import java.util.List;

import velvitro.reader.quanerel.model.network.audiobook.Chapter;
import velvitro.reader.media.presenter.adapter.model.ExoChapterViewHolder;

public class ChapterListAdapter extends RecyclerView.Adapter<ExoChapterViewHolder> {
    private List<Chapter> chapters;
    private int currentChapter;
    private ChapterClickListener listener;
    private int colorIndex;
    private RecyclerView recyclerView;

    public interface ChapterClickListener {
        void onChapterSelected(Chapter chapter);
    }

    public ChapterListAdapter(List<Chapter> list, int i) {
        this.chapters = list;
        this.currentChapter = i;
    }

    private void onItemClicked(int i, View view) {
        setCurrentChapter(i);
        if (this.listener != null) {
            this.listener.onChapterSelected(this.chapters.get(i));
        }
    }

    private void refreshSelection() {
        notifyDataSetChanged();
    }

    public void setListener(ChapterClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onBindViewHolder(ExoChapterViewHolder exoChapterViewHolder, int i) {
        // The handler is replaced on every bind and uses the position i from that bind.
        exoChapterViewHolder.itemView.setOnClickListener(view -> ChapterListAdapter.this.onItemClicked(i, view));
        exoChapterViewHolder.setMode(this.colorIndex);
        exoChapterViewHolder.setSelected(this.currentChapter == i);
        String str = this.chapters.get(i).label;
        // A null or empty label falls back to the chapter number.
        if (str == null || str.isEmpty()) {
            exoChapterViewHolder.setChapterNumber(this.chapters.get(i).chapterNumber);
        } else {
            exoChapterViewHolder.setLabel(this.chapters.get(i).label);
        }
        exoChapterViewHolder.setDuration(this.chapters.get(i).duration);
    }

    @Override
    public ExoChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExoChapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_quanerel_chapter_list_item, viewGroup, false), this.colorIndex);
    }

    public void setCurrentChapter(int i) {
        this.currentChapter = i;
        // Before attachment only the field changes, and the next bind shows the new selection.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            // Posting defers the full rebind to the view's message queue rather than running it
            // inside the current call, such as a click dispatch.
            recyclerView2.post(() -> {
                ChapterListAdapter.this.refreshSelection();
            });
        }
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        // Unlike setCurrentChapter, this has no null check and requires the adapter to be
        // attached.
        this.recyclerView.post(() -> {
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return this.chapters.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        super.onAttachedToRecyclerView(recyclerView2);
        this.recyclerView = recyclerView2;
    }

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
