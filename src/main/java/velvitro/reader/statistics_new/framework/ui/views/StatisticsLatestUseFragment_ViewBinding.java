/*
 * Binds the last-use page: the list view is required, and ButterKnife throws if it is missing,
 * while the share icon is optional and left null when the layout lacks it.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class StatisticsLatestUseFragment_ViewBinding implements Unbinder {

    public StatisticsLatestUseFragment_ViewBinding(StatisticsLatestUseFragment fragment, View view) {
        fragment.rvList = Utils.findRequiredViewAsType(view, R.id.rvListLastUse, "field 'rvList'", RecyclerView.class);
        fragment.ivShareLastUse = Utils.findOptionalViewAsType(view, R.id.ivShareLastUse, "field 'ivShareLastUse'", ImageView.class);
    }

  @Override
  public void unbind() {
  }
}
