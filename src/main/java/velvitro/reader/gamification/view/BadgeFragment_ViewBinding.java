/*
 * Assigns BadgeFragment's list, loading view and disconnection view by id from the fragment's root
 * view when ButterKnife.bind runs in onCreateView; a missing id or wrong view class throws, and
 * unbind does nothing, so the fields keep their views.
 */
package velvitro.reader.gamification.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class BadgeFragment_ViewBinding implements Unbinder {

    public BadgeFragment_ViewBinding(BadgeFragment target, View source) {
        target.recycleParent = Utils.findRequiredViewAsType(source, R.id.recycle_badges, "field 'recycleParent'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
        target.viewDisconnection = Utils.findRequiredViewAsType(source, R.id.view_disconnection, "field 'viewDisconnection'", LinearLayout.class);
    }

  @Override
  public void unbind() {
  }
}
