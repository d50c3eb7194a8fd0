/*
 * Holds the views of one review row and lets a caller fill them. The avatar slot shows either a
 * tinted circle with initials over it, or a rounded image loaded from a URL. Four setters write
 * the name, date, comment and hour texts. The view fields are filled by ButterKnife.bind in the
 * constructor, so every other method relies on the constructor having run first.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import review.adapter.ReviewView;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

public class ReviewRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_initial)
    AppCompatTextView txtInitial;

    @BindView(R.id.tv_name)
    AppCompatTextView name;

    @BindView(R.id.tv_date)
    AppCompatTextView date;

    @BindView(R.id.tv_review)
    AppCompatTextView comment;

    @BindView(R.id.tv_hour)
    AppCompatTextView hour;

    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;

    public ReviewRowViewHolder(View itemView, ReviewView mReviewComentItemPresenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Puts a transparent circle drawable into the avatar and tints it with the parsed color, then
     * shows the initials on top. Color.parseColor throws IllegalArgumentException for a string it
     * cannot read, while a value such as "#FF0000" tints the circle red.
     */
    public void showInitials(String color, String name) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        imgUser.setColorFilter(Color.parseColor(color));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(name);
    }

    /**
     * Hides the initials and clears any tint a previous showInitials left on this holder, then
     * loads the image into the same view with rounded corners through GlideHelper.
     */
    public void showAvatarImage(String urlImage) {
        txtInitial.setVisibility(View.GONE);
        imgUser.clearColorFilter();
        GlideHelper.getInstance().loadRoundedImage(urlImage, imgUser, 100);
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setComment(String comment) {
        this.comment.setText(comment);
    }

    public void setHour(String hour) {
        this.hour.setText(hour);
    }
}
