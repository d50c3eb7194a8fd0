/*
 * Fills the three view fields of ImageViewLoading by id from its inflated layout. Each lookup
 * fails with an exception naming the field when the id is missing or the view has another type.
 * unbind leaves the fields as they are.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ImageViewLoading_ViewBinding implements Unbinder {

  public ImageViewLoading_ViewBinding(ImageViewLoading imageViewLoading, View view) {
    imageViewLoading.imageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", AppCompatImageView.class);
    imageViewLoading.mProgressBar = Utils.findRequiredViewAsType(view, es.velvitro.vodafone.R.id.circle_indeterminate, "field 'mProgressBar'", ProgressBar.class);
    imageViewLoading.mCircleProgressBar = Utils.findRequiredViewAsType(view, es.velvitro.vodafone.R.id.circle_progress, "field 'mCircleProgressBar'", CircleProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
