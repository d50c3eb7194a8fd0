/*
 * Looks up the four text views of a RankingPointRowViewHolder by id and assigns them to its
 * fields; each lookup throws if the view is absent or not an AppCompatTextView, the quoted strings
 * only naming the field in that error, and unbind does nothing.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class RankingPointRowViewHolder_ViewBinding implements Unbinder {

    public RankingPointRowViewHolder_ViewBinding(RankingPointRowViewHolder target, View source) {
        target.txtConcept = Utils.findRequiredViewAsType(source, R.id.txtConcept, "field 'txtConcept'", AppCompatTextView.class);
        target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", AppCompatTextView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", AppCompatTextView.class);
        target.txtSubtotal = Utils.findRequiredViewAsType(source, R.id.txtSubtotal, "field 'txtSubtotal'", AppCompatTextView.class);
    }

  @Override
  public void unbind() {
  }
}
