/*
 * Binds the cover, title and format icon of RecordRowViewHolder by id and sends cover clicks to
 * its onClick.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder_ViewBinding implements Unbinder {

    public RecordRowViewHolder_ViewBinding(final RecordRowViewHolder target, View source) {
        // The cover is looked up once as a plain View and then cast to ThumbnailImageView. That
        // same view gets the listener, so in this binding only the cover is clickable.
        View view = Utils.findRequiredView(source, R.id.imgCover, "field 'recordCover' and method 'onClick'");
        target.recordCover = Utils.castView(view, R.id.imgCover, "field 'recordCover'",
                ThumbnailImageView.class);
        // The debouncing listener ignores quick repeat taps, so a burst of taps selects the record
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'",
                AppCompatTextView.class);
        target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'",
                ImageView.class);
    }

    public void unbind() {
    }
}
