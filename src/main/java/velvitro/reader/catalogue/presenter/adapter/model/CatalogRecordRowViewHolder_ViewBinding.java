/*
 * Assigns CatalogRecordRowViewHolder's title, cover and icon views from the tile view. It attaches
 * a debouncing click listener to the cover only, so taps on the title or icon do not reach
 * onClick.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class CatalogRecordRowViewHolder_ViewBinding implements Unbinder {

    public CatalogRecordRowViewHolder_ViewBinding(CatalogRecordRowViewHolder target, View view) {
        target.recordTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        // The cover is looked up as a plain View first, so the same reference can receive the
        // listener after the cast.
        View view2 = Utils.findRequiredView(view, R.id.imgCover, "field 'recordCover' and method 'onClick'");
        target.recordCover = Utils.castView(view2, R.id.imgCover, "field 'recordCover'", ThumbnailImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iconBook = Utils.findRequiredViewAsType(view, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
    }

  @Override
  public void unbind() {
  }
}
