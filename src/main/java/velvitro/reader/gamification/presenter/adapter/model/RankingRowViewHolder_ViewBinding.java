/*
 * Fills the six view fields of a RankingRowViewHolder from the row view when ButterKnife.bind runs
 * in its constructor.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class RankingRowViewHolder_ViewBinding implements Unbinder {
    public RankingRowViewHolder_ViewBinding(RankingRowViewHolder target, View view) {
        // Each call throws if the id is missing from the inflated layout or the view has another
        // class, so the row layout must contain all six ids with these types.
        target.txtPosition = Utils.findRequiredViewAsType(view, R.id.txtPosition, "field 'txtPosition'", AppCompatTextView.class);
        target.txtNameRanking = Utils.findRequiredViewAsType(view, R.id.txtNameRanking, "field 'txtNameRanking'", AppCompatTextView.class);
        target.txtPoints = Utils.findRequiredViewAsType(view, R.id.txtPoints, "field 'txtPoints'", AppCompatTextView.class);
        target.imgMedal = Utils.findRequiredViewAsType(view, R.id.imgMedal, "field 'imgMedal'", AppCompatImageView.class);
        target.imgUser = Utils.findRequiredViewAsType(view, R.id.imgUser, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(view, R.id.txtInitial, "field 'txtInitial'", AppCompatTextView.class);
    }

  /**
   * No cleanup: the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
