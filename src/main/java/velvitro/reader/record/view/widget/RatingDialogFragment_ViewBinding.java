package velvitro.reader.record.view.widget;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zendesk.chat.R;

public class RatingDialogFragment_ViewBinding implements Unbinder {

    public RatingDialogFragment_ViewBinding(final RatingDialogFragment target, View source) {
        target.mTitle = Utils.e(source, R.id.title, "field 'mTitle'", TextView.class);
        target.ratingBar = Utils.e(source, es.velvitro.vodafone.R.id.rating, "field 'ratingBar'", RatingBar.class);
        View view2;
        view2 = Utils.d(source, es.velvitro.vodafone.R.id.request_rating, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
                throw null;
            }
        });
    }
}
