/*
 * Looks up the title and description TextViews by id and stores them on the holder's fields,
 * throwing if either is missing or not a TextView.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class DetailsRecordRowViewHolder_ViewBinding implements Unbinder {

    public DetailsRecordRowViewHolder_ViewBinding(DetailsRecordRowViewHolder target, View source) {
        target.recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", TextView.class);
        target.recordDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'recordDescription'", TextView.class);
    }

    /**
     * Does nothing, so the holder's fields stay set.
     */
    public void unbind() {
    }
}
