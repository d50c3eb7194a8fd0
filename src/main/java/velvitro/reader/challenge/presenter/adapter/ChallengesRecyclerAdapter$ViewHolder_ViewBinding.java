/*
 * Binds the nine view fields of ChallengesRecyclerAdapter.ViewHolder. It looks each id up in the
 * row's view with Utils.findRequiredViewAsType, which throws when an id is absent or its view is
 * of another class. ButterKnife.bind in the ViewHolder constructor runs this binding. Both row
 * layouts the adapter inflates must therefore contain every one of these ids.
 */
package velvitro.reader.challenge.presenter.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ChallengesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once per holder, before any bind call reads these fields.
   */
  public ChallengesRecyclerAdapter$ViewHolder_ViewBinding(ChallengesRecyclerAdapter.ViewHolder target, View source) {
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", AppCompatImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", AppCompatImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    target.tvDaysRemaining = Utils.findRequiredViewAsType(source, R.id.tvDaysRemaining, "field 'tvDaysRemaining'", AppCompatTextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tvCreatedBy, "field 'tvCreatedBy'", AppCompatTextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivCircleState = Utils.findRequiredViewAsType(source, R.id.ivCircleState, "field 'ivCircleState'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
