/*
 * Binds ReviewListFragment's views to its fields. The constructor looks up each view by id in the
 * inflated layout, stores it in the matching field, and wires the add-review button to
 * goToAddReview through a DebouncingOnClickListener. Utils.findRequiredView throws if an id is
 * missing from the layout, so the layout must contain all four views. unbind does nothing, so the
 * fields keep their views.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ReviewListFragment_ViewBinding implements Unbinder {
    public ReviewListFragment_ViewBinding(final ReviewListFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.bt_add_review, "field 'btAddReview' and method 'goToAddReview'");
        target.btAddReview = Utils.castView(view, R.id.bt_add_review, "field 'btAddReview'", AppCompatButton.class);
        // The debouncing listener drops rapid repeated taps, so one burst of taps starts the
        // add-review flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToAddReview(clicked);
            }
        });
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mViewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'mViewEmpty'");
    }

  @Override
  public void unbind() {
  }
}
