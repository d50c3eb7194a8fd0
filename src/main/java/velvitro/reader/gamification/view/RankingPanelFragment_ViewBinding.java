/*
 * Binds RankingPanelFragment's recycler field to the recycleParent view in the given layout. The
 * lookup throws if that id is missing or the view is not a RecyclerView.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class RankingPanelFragment_ViewBinding implements Unbinder {
    public RankingPanelFragment_ViewBinding(RankingPanelFragment target,
                                            View source) {
        target.recycleParent = Utils.findRequiredViewAsType(source,
                R.id.recycleParent, "field 'recycleParent'", RecyclerView.class);
    }

  @Override
  public void unbind() {
  }
}
