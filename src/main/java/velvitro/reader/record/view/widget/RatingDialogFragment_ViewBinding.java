/*
 * Binds the rating dialog's title text and rating bar by id, and attaches a debounced click
 * listener to the request_rating view that calls the dialog's onViewClicked.
 */
package velvitro.reader.record.view.widget;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class RatingDialogFragment_ViewBinding implements Unbinder {

    public RatingDialogFragment_ViewBinding(final RatingDialogFragment target, View source) {
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, es.velvitro.vodafone.R.id.rating, "field 'ratingBar'", RatingBar.class);
        View view2;
        // request_rating is looked up only for its click listener and is stored in no field. If
        // the view is missing, findRequiredView throws.
        view2 = Utils.findRequiredView(source, es.velvitro.vodafone.R.id.request_rating, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
                throw null;
            }
        });
    }

  @Override
  public void unbind() {
  }
}
