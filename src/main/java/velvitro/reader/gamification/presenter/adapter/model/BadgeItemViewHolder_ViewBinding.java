/*
 * Assigns each view field of a BadgeItemViewHolder by looking up its id in the row view;
 * ButterKnife.bind creates this object from the holder's constructor.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class BadgeItemViewHolder_ViewBinding implements Unbinder {

    public BadgeItemViewHolder_ViewBinding(BadgeItemViewHolder target, View source) {
        // findRequiredViewAsType throws if the id is absent from the row layout or the view is not
        // of the given class; the quoted text only names the field in that error message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon_badge, "field 'icon'", AppCompatImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_badge, "field 'title'", AppCompatTextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_badge, "field 'subtitle'", AppCompatTextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.progress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progress'", ProgressBar.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", AppCompatTextView.class);
        target.won = Utils.findRequiredViewAsType(source, R.id.won, "field 'won'", AppCompatTextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    }

  /**
   * Does nothing, so the holder's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
