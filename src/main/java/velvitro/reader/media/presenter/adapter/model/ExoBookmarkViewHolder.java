/*
 * Shows one bookmark as a list row: the title, the position formatted as elapsed time, and the
 * chapter name, with colors chosen by the player mode. A tap on the delete button reads the
 * Bookmark stored in the row's tag and passes it to the PlayerControls listener. The adapter must
 * set that tag before a delete tap can arrive. Views are bound in the constructor before any
 * method uses them.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bookmark.db.Bookmark;

import es.velvitro.vodafone.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.utils.AppUtils;

import player.control.PlayerControls;

public class ExoBookmarkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives delete requests. It is set once in the constructor and is called from onClickDelete
     * with whatever the row's tag holds.
     */
    private PlayerControls listener;

    @BindView(R.id.bookmark_delete)
    AppCompatImageButton bookMarkDelete;

    @BindView(R.id.bookmark_title)
    AppCompatTextView bookmarkTitle;

    @BindView(R.id.bookmark_position)
    AppCompatTextView bookmarkPosition;

    @BindView(R.id.bookmark_chapter)
    AppCompatTextView bookmarkChapter;

    public ExoBookmarkViewHolder(View view, int playerMode, PlayerControls listener) {
        super(view);
        // Binding must come before applyTheme, because applyTheme uses the bound views.
        // ButterKnife.bind fills them through ExoBookmarkViewHolder_ViewBinding, which also wires
        // the delete click.
        ButterKnife.bind(this, view);
        this.listener= listener;
        applyTheme(playerMode);
    }


    public void setChapter(String titleChapter) {
        bookmarkChapter.setText(titleChapter);
    }


    public void applyTheme(int playerMode) {
        // Only MODE_VIDEO selects the video palette. Any other mode value falls back to the
        // default colors, for the background, the delete tint and both texts.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_119 : R.color.color_02));
        ImageViewCompat.setImageTintList(bookMarkDelete, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video_80 : R.color.color_06)));
        bookmarkTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video : R.color.text_color_default));
        bookmarkPosition.setTextColor(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video : R.color.text_color_default));
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), playerMode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_119 : R.color.color_02));

    }

    // position is given in seconds
    public void setPosition(long currentPosition) {
        // Seconds are scaled to milliseconds for the formatter; for example, 90 becomes 90000.
        bookmarkPosition.setText(AppUtils.formatElapsedTime(currentPosition*1000));
    }

    public void setTitle(String title) {
        bookmarkTitle.setText(title);
    }


    // the row's tag holds the bookmark it shows
    @OnClick(R.id.bookmark_delete)
    public void onClickDelete(){
        // The cast throws ClassCastException if the tag is not a Bookmark. A null tag is passed to
        // the listener as null.
        Bookmark bookmark= (Bookmark) itemView.getTag();
        listener.deleteBookmark(bookmark);
    }
}
