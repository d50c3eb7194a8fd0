/*
 * Displays one ranking row: position, name, points, an optional medal and either an avatar photo
 * or colored initials. reset restores placeholders before the adapter calls the setters, and
 * showInitialAvatar and loadAvatar each undo the other's changes to the avatar views.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

public class RankingRowViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.txtPosition)
    AppCompatTextView txtPosition;
    @BindView(R.id.txtNameRanking)
    AppCompatTextView txtNameRanking;
    @BindView(R.id.txtPoints)
    AppCompatTextView txtPoints;
    @BindView(R.id.imgMedal)
    AppCompatImageView imgMedal;
    @BindView(R.id.imgUser)
    AppCompatImageView imgUser;
    @BindView(R.id.txtInitial)
    AppCompatTextView txtInitial;


    public RankingRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Recycled holders keep the previous row's text, images and background, so this clears them
     * all to the default state before new data is applied.
     */
    public void reset() {
        txtNameRanking.setText("--");
        txtPoints.setText("--");
        txtPosition.setText("--");
        imgMedal.setVisibility(View.INVISIBLE);
        txtInitial.setVisibility(View.GONE);
        imgUser.setVisibility(View.INVISIBLE);
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_02));
    }

    public void setHighlighted(boolean highlight) {
        // color_12 marks the highlighted row; every other row gets color_02, the same background
        // reset uses.
        itemView.setBackgroundColor(highlight ? ContextCompat.getColor(itemView.getContext(), R.color.color_12) : ContextCompat.getColor(itemView.getContext(), R.color.color_02));
    }

    public void showInitialAvatar(String colorAvatar, String initials) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, so colorAvatar must be in such a form.
        imgUser.setColorFilter(Color.parseColor(colorAvatar));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(initials);
    }

    public void setName(String name) {
        txtNameRanking.setText(name);
    }

    public void setPoints(int points) {
        txtPoints.setText(String.valueOf(points));
    }

    public void setRankPosition(int rankPosition) {
        txtPosition.setText(String.valueOf(rankPosition));
    }

    public void loadAvatar(String avatarUrl) {
        txtInitial.setVisibility(View.GONE);
        // Clearing the tint matters after showInitialAvatar; otherwise the loaded photo would be
        // drawn through the avatar color.
        imgUser.clearColorFilter();
        GlideHelper.getInstance().loadRoundedImage(avatarUrl, imgUser, 100);
    }

    public void setMedalVisible(boolean isVisible) {
        // INVISIBLE keeps the medal's space in the layout.
        imgMedal.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
