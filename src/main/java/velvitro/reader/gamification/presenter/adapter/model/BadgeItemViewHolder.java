/*
 * Displays one badge row: the constructor binds the views, then an adapter calls the setters for
 * text, progress and icon and the show or hide methods for the progress bar, position label, won
 * label and divider. Nothing is stored besides the views, so every value must be set again
 * whenever the holder is reused.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import es.velvitro.vodafone.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;

public class BadgeItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.icon_badge)
    AppCompatImageView icon;
    @BindView(R.id.position)
    AppCompatTextView position;
    @BindView(R.id.title_badge)
    AppCompatTextView title;
    @BindView(R.id.subtitle_badge)
    AppCompatTextView subtitle;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.progressbar)
    ProgressBar progress;
    @BindView(R.id.won)
    AppCompatTextView won;


    public BadgeItemViewHolder(View view) {
        super(view);
        // ButterKnife.bind runs BadgeItemViewHolder_ViewBinding, which fills the annotated fields;
        // before this call they are null.
        ButterKnife.bind(this, view);
    }


    public void hideDivider() {
        dividerLine.setVisibility(View.INVISIBLE);
    }

    /**
     * INVISIBLE keeps the hidden views' space, so the row layout does not shift when the progress
     * bar and position label are toggled together.
     */
    public void hideProgress() {
        progress.setVisibility(View.INVISIBLE);
        position.setVisibility(View.INVISIBLE);
    }

    public void hideWon() {
        won.setVisibility(View.INVISIBLE);
    }

    /**
     * AppUtils turns the color resource id into a hex string for the tint and a separate alpha
     * applied to the whole icon.
     */
    public void setIconStyle(int color, Context context) {
        icon.setColorFilter(Color.parseColor(AppUtils.getHexColorFromResource(color)));
        icon.setAlpha(AppUtils.getAlphaFromColorResource(color));
    }

    public void setPosition(String position) {
        this.position.setText(position);
    }

    /**
     * ProgressBar clamps progress to its current max, so set the max first: with the default max
     * of 100, a value of 150 becomes 100 and stays 100 after setProgressMax(200).
     */
    public void setProgressValue(int progress) {
        this.progress.setProgress(progress);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setProgressMax(int progress) {
        this.progress.setMax(progress);
    }

    public void setWon(String won) {
        this.won.setText(won);
    }

    public void loadIcon(String url) {
        RequestBuilder glideRequest = (RequestBuilder) GlideHelper.getInstance().getRequestManager()
                .load(url)
                .centerCrop();
        glideRequest.into(icon);
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        position.setVisibility(View.VISIBLE);
    }

    public void showWon() {
        won.setVisibility(View.VISIBLE);
    }
}
