/*
 * Wires AddReviewActivity to its layout: each annotated id is looked up in the content view,
 * checked against its field's type and assigned, and binding fails with a message naming the field
 * if it is absent. The save button and close icon get debouncing click listeners that call
 * onSaveReview and onClose. The rating bar, comment field, loading view and terms checkbox are
 * only stored.
 */
package velvitro.reader.review.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class AddReviewActivity_ViewBinding implements Unbinder {
    public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'comment'", AppCompatEditText.class);
        // The save view is looked up once and serves both as btSave and as the click target, so
        // the listener sits on the same button the activity dims.
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btSave' and method 'onSaveReview'");
        target.btSave = Utils.castView(view, R.id.btn_save, "field 'btSave'", AppCompatButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveReview(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        View view1 = Utils.findRequiredView(source, R.id.imageClose, "field 'imClose' and method 'onClose'");
        target.imClose = Utils.castView(view1, R.id.imageClose, "field 'imClose'", AppCompatImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose(p0);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'checkBox'", AppCompatCheckBox.class);
    }

  @Override
  public void unbind() {
  }
}
