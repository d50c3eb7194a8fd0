/*
 * Binds one review to a recycled list row and turns taps on its like, dislike and remove icons
 * into ReviewView callbacks. The adapter fills the row through the setters and picks either
 * bindUser, for a tinted circle with an initial, or loadAvatar, for a remote image. It must also
 * store the row's ReviewEntry as the item view's tag, because onClick reads the entry from there
 * rather than keeping its own copy.
 */
package velvitro.reader.review.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import review.adapter.ReviewView;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.utils.glide.GlideHelper;

/**
 * ViewHolder for a full review row.
 */
public class ReviewFullRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name)
    AppCompatTextView name;
    @BindView(R.id.tv_date)
    AppCompatTextView date;
    @BindView(R.id.tv_hour)
    AppCompatTextView hour;
    @BindView(R.id.tv_review)
    AppCompatTextView comment;
    @BindView(R.id.tv_count_like)
    AppCompatTextView likes;
    @BindView(R.id.tv_count_dislike)
    AppCompatTextView dislikes;
    @BindView(R.id.iv_like)
    AppCompatImageView ivLikes;
    @BindView(R.id.iv_dislike)
    AppCompatImageView ivDislikes;
    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;
    @BindView(R.id.tv_initial)
    AppCompatTextView txtInitial;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.iv_remove)
    AppCompatImageView ivRemove;

    /**
     * Receives the vote and remove callbacks; it is supplied by the adapter and fixed for the life
     * of the holder.
     */
    private final ReviewView listener;

    public ReviewFullRowViewHolder(View itemView, ReviewView reviewView) {
        super(itemView);
        this.listener = reviewView;
        // Fills the @BindView fields and attaches the click handler; it runs in the constructor so
        // every setter finds its views already assigned.
        ButterKnife.bind(this, itemView);
    }

    public void hideDivider() {
        // INVISIBLE rather than GONE keeps the divider's space, so the row keeps its height.
        dividerLine.setVisibility(View.INVISIBLE);
    }

    public void setRemoveVisible(boolean visible) {
        // Hiding also uses INVISIBLE, so the icon's slot stays in the layout whether or not it
        // shows.
        ivRemove.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows a coloured circle with a letter in place of a photo. The transparent circle drawable
     * is tinted with innerContainer, which Color.parseColor must accept (for example "#FF8800"),
     * or an IllegalArgumentException is thrown.
     */
    public void bindUser(String innerContainer, String firstNameUser) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        imgUser.setColorFilter(Color.parseColor(innerContainer));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(firstNameUser);
    }

    public void setComment(String comment) {
        this.comment.setText(comment);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setDislikes(int negative) {
        this.dislikes.setText(String.valueOf(negative));
    }

    public void setHour(String hour) {
        this.hour.setText(hour);
    }

    /**
     * Counts are shown as plain decimal text, e.g. 12 becomes "12".
     */
    public void setLikes(int positive) {
        this.likes.setText(String.valueOf(positive));
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Undoes bindUser before loading: it hides the initial and removes the tint, otherwise a
     * recycled row would show the old colour over the photo.
     */
    public void loadAvatar(final String imageUrl) {
        txtInitial.setVisibility(View.GONE);
        imgUser.clearColorFilter();
        GlideHelper.getInstance().loadRoundedImage(imageUrl, imgUser, 100);
    }

    @OnClick({R.id.iv_like, R.id.iv_dislike, R.id.iv_remove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_like:
                // true marks a like; the next case passes false for a dislike.
                listener.onCommentVoted((ReviewEntry) itemView.getTag(), true);
                break;
            case R.id.iv_dislike:
                listener.onCommentVoted((ReviewEntry) itemView.getTag(), false);
                break;
            case R.id.iv_remove:
                listener.onCommentAdded((ReviewEntry) itemView.getTag());
                break;
            default:
                break;
        }
    }
}
