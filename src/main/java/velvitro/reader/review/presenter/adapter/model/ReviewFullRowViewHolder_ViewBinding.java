/*
 * Connects ReviewFullRowViewHolder to its layout: ButterKnife.bind creates this class, which looks
 * up each annotated id in the row view, casts it to the field's type and stores it on the holder.
 * The three icons also get click listeners that all forward to the holder's single onClick, which
 * tells them apart by view id. Every lookup is required, so a layout missing any of these ids
 * fails at bind time with a message naming the field.
 */
package velvitro.reader.review.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ReviewFullRowViewHolder_ViewBinding implements Unbinder {
    public ReviewFullRowViewHolder_ViewBinding(final ReviewFullRowViewHolder target, View source) {
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
        target.likes = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'likes'", AppCompatTextView.class);
        target.dislikes = Utils.findRequiredViewAsType(source, R.id.tv_count_dislike, "field 'dislikes'", AppCompatTextView.class);
        // The like icon is fetched once as a plain View, so the same instance can be cast into
        // ivLikes and also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLikes' and method 'onClick'");
        target.ivLikes = Utils.castView(view, R.id.iv_like, "field 'ivLikes'", AppCompatImageView.class);
        // DebouncingOnClickListener filters clicks that arrive in quick succession, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.iv_dislike, "field 'ivDislikes' and method 'onClick'");
        target.ivDislikes = Utils.castView(view1, R.id.iv_dislike, "field 'ivDislikes'", AppCompatImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        // The divider is kept as a plain View, so no cast is needed.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        View view2 = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onClick'");
        target.ivRemove = Utils.castView(view2, R.id.iv_remove, "field 'ivRemove'", AppCompatImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

  @Override
  public void unbind() {
  }
}
