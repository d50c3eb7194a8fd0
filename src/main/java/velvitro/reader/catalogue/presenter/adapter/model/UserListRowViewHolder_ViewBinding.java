/*
 * Assigns UserListRowViewHolder's title, four cover views and icon from the tile view. Each cover
 * gets its own debouncing listener forwarding to onClick, so a tap on any of the four runs the
 * same tag dispatch. The title and icon get no listener.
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

public class UserListRowViewHolder_ViewBinding implements Unbinder {

    public UserListRowViewHolder_ViewBinding(final UserListRowViewHolder target, View view) {
        target.recordTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        // view2 is reused for each cover: it is looked up as a View, cast into the holder field,
        // then given the listener.
        View view2 = Utils.findRequiredView(view, R.id.imgCover, "field 'recordCover' and method 'onClick'");
        target.recordCover = Utils.castView(view2, R.id.imgCover, "field 'recordCover'", ThumbnailImageView.class);
        // The debouncing listener ignores repeated taps that arrive in quick succession.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.imgCover1, "field 'recordCover1' and method 'onClick'");
        target.recordCover1 = Utils.castView(view2, R.id.imgCover1, "field 'recordCover1'", ThumbnailImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.imgCover2, "field 'recordCover2' and method 'onClick'");
        target.recordCover2 = Utils.castView(view2, R.id.imgCover2, "field 'recordCover2'", ThumbnailImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.imgCover3, "field 'recordCover3' and method 'onClick'");
        target.recordCover3 = Utils.castView(view2, R.id.imgCover3, "field 'recordCover3'", ThumbnailImageView.class);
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
