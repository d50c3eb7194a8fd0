/*
 * Binds txtSubject on SubjectRecordRowViewHolder and routes that view's clicks to its onClick.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SubjectRecordRowViewHolder_ViewBinding implements Unbinder {

    public SubjectRecordRowViewHolder_ViewBinding(final SubjectRecordRowViewHolder target,
            View source) {
        // One lookup serves both the field and the click listener; findRequiredView throws if the
        // id is missing.
        View view =
                Utils.findRequiredView(source, R.id.txtSubject, "field 'txtSubject' and method 'onClick'");
        target.txtSubject = Utils.castView(view, R.id.txtSubject, "field 'txtSubject'",
                TextView.class);
        // The debouncing listener ignores rapid repeat clicks, so a double tap sends a single
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    public void unbind() {
    }
}
