/*
 * Binds the question fragment's three views, the response list, the question text and the
 * description, by id. Each required lookup throws if the id is missing or the view has the wrong
 * class.
 */
package velvitro.reader.onboarding.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class QuestionFragment_ViewBinding implements Unbinder {

    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        target.rvResponses = Utils.findRequiredViewAsType(source, R.id.rvResponses, "field 'rvResponses'", RecyclerView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    }

  /**
   * unbind has no body, so the fragment's view fields keep their references after it is called.
   */
  @Override
  public void unbind() {
  }
}
