/*
 * Binds RankingPointActivity's annotated fields to views found under the given root and wires the
 * close image to closeActivity. Each lookup by id checks that the view exists and has the expected
 * class, and fails at the first mismatch. Layout ids and field types must therefore stay in step
 * with the activity.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Default generated class by butterknife.
 */
public class RankingPointActivity_ViewBinding implements Unbinder {


    public RankingPointActivity_ViewBinding(RankingPointActivity target, View view) {
        target.txtTotal = Utils.findRequiredViewAsType(view, R.id.txtTotal, "field 'txtTotal'", AppCompatTextView.class);
        target.rvPoints = Utils.findRequiredViewAsType(view, R.id.rvPoints, "field 'rvPoints'", RecyclerView.class);
        target.dateCurrentMonth = Utils.findRequiredViewAsType(view, R.id.dateCurrentMonth, "field 'dateCurrentMonth'", AppCompatTextView.class);
        target.contentTotal = Utils.findRequiredViewAsType(view, R.id.contentTotal, "field 'contentTotal'", ConstraintLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

        // Looked up only to attach the click handler, so the view is not stored on the target.
        View imageClose = Utils.findRequiredView(view, R.id.imageClose, "method 'closeActivity'");
        // DebouncingOnClickListener ignores clicks that repeat in quick succession, so a double
        // tap does not call closeActivity twice.
        imageClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeActivity();
            }
        });
    }

  @Override
  public void unbind() {
  }
}
