/*
 * Shows tutor entries in a horizontally scrolling RecyclerView whose adapter comes from a
 * TutorsPresenter built in the constructor. attachContent must be called before scheduleRelayout,
 * since it records the view that relayout requests go to and installs the adapter.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.userdata.presenter.TutorsPresenter;
import velvitro.reader.userData.view.Refreshable;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class TutorsEmailFrame extends RecyclerView implements Refreshable {

    private final TutorsPresenter adapter;
    private View contentView;

    public TutorsEmailFrame(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        adapter = new TutorsPresenter(this);

        setLayoutManager(new HorizontalLayoutManager(context));
    }

    private void relayout() {
        contentView.requestLayout();
    }

    public void attachContent(final View contentParent) {
        contentView = contentParent;
        setAdapter(adapter.getAdapter());
        setItemAnimator(new DefaultItemAnimator());
    }

    // Re-submits the current items; returns false when there is nothing to show
    public boolean refreshIfHasItems() {
        if(adapter.getAdapter().getFilledTutors().size() > 0) {
            // Feeds the adapter's own filled list back through the presenter to redraw it.
            adapter.updateTutors(adapter.getAdapter().getFilledTutors());
            return true;
        } else return false;
    }

    @Override
    public void scheduleRelayout() {
        // Posting defers requestLayout to a later turn of the UI thread instead of running it
        // during the current call.
        contentView.post(this::relayout);
    }

}
