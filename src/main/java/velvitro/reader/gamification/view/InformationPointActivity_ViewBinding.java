/*
 * Assigns InformationPointActivity's title and five paragraph views by id when
 * ButterKnife.bind(this) runs in onCreate; for an activity ButterKnife searches the window's decor
 * view.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class InformationPointActivity_ViewBinding implements Unbinder {

    public InformationPointActivity_ViewBinding(InformationPointActivity target, View source) {
        // Each lookup throws if the id is missing or the view is not an AppCompatTextView, so the
        // layout must contain all six.
        target.title = Utils.findRequiredViewAsType(source, R.id.titleInfo, "field 'title'", AppCompatTextView.class);
        target.infoPara1 = Utils.findRequiredViewAsType(source, R.id.infoPara1, "field 'infoPara1'", AppCompatTextView.class);
        target.txtInfoPara2 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara2, "field 'txtInfoPara2'", AppCompatTextView.class);
        target.txtInfoPara3 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara3, "field 'txtInfoPara3'", AppCompatTextView.class);
        target.txtInfoPara4 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara4, "field 'txtInfoPara4'", AppCompatTextView.class);
        target.txtInfoPara5 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara5, "field 'txtInfoPara5'", AppCompatTextView.class);
    }

  /**
   * No cleanup: the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
