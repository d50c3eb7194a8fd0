/*
 * Assigns the five view fields of ExoPlayerMotionView from its inflated layout and loads the two
 * list titles from resources. Every view lookup is required and typed, so a missing id or a view
 * of another class throws during binding. It must run before any method of the view that touches
 * these fields, and setupViews binds first for that reason.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ExoPlayerMotionView_ViewBinding implements Unbinder {
    public ExoPlayerMotionView_ViewBinding(ExoPlayerMotionView target, View source) {
        target.containerRecyclerview = Utils.findRequiredViewAsType(source, R.id.container_recyclerview, "field 'containerRecyclerview'", LinearLayout.class);
        target.contentLabel = Utils.findRequiredViewAsType(source, R.id.content_label, "field 'contentLabel'", TextView.class);
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'contentRecyclerView'", RecyclerView.class);
        target.motionView = Utils.findRequiredViewAsType(source, R.id.motion_view, "field 'motionView'", MotionLayout.class);
        target.noContainerView = Utils.findRequiredView(source, R.id.no_container_view, "field 'noContainerView'");
        Context context = source.getContext();
        Resources res = context.getResources();
        // Both titles are resolved once, through the source view's context.
        target.titleChapter = res.getString(R.string.PLAYER_CHAPTERS_LIST);
        target.titleBookmark = res.getString(R.string.PLAYER_MARKERS_LIST);
    }

  @Override
  public void unbind() {
  }
}
