/*
 * Looks up each of the six views of a review row by id in the given source view. It assigns each
 * one to the matching package-private field of ReviewRowViewHolder, which is the class
 * ButterKnife.bind resolves for that holder.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ReviewRowViewHolder_ViewBinding implements Unbinder {

    /**
     * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent or has the
     * wrong view type, so a row layout lacking any of these ids fails at bind time rather than on
     * first use.
     */
    public ReviewRowViewHolder_ViewBinding(ReviewRowViewHolder target, View source) {
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    }

  @Override
  public void unbind() {
  }
}
