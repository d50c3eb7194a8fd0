/*
 * ButterKnife binding for BookmarkViewHolder. It looks up five views by id, assigns them to the
 * holder's fields and loads the progress format string, attaching no click listeners.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class BookmarkViewHolder_ViewBinding implements Unbinder {
    public BookmarkViewHolder_ViewBinding(BookmarkViewHolder target, View source) {
        // Each lookup throws IllegalStateException if the id is missing from the row or the view
        // has another type.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);

        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'tvChapter'", TextView.class);

        target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPageNumber'", TextView.class);

        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");

        // Unlike in the annotation row, the circle gets no click listener here.
        target.ivSelectable = Utils.findRequiredViewAsType(source, R.id.ivSelectableCircle, "field 'ivSelectable'", SelectableCircle.class);

        // Resources
        Context context = source.getContext();
        Resources res = context.getResources();

        // Strings
        target.labelProgress = res.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
    }

    /**
     * Nothing is released on unbind.
     */
    @Override
    public void unbind() {
    }
}
