/*
 * Binds the views every statistics row has into a ViewHolderBase by finding them by id in the row
 * view: the title, first-use and last-date texts and the card container. It also loads the hour
 * pattern string through the view's context resources, and bindCommon later passes that pattern to
 * SimpleDateFormat.
 */
package velvitro.reader.statistics_new.framework.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class StatisticsRecyclerAdapter$ViewHolderBase_ViewBinding implements Unbinder {
  public StatisticsRecyclerAdapter$ViewHolderBase_ViewBinding(StatisticsRecyclerAdapter.ViewHolderBase target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvFirstUse = Utils.findRequiredViewAsType(source, R.id.tvFirstUse, "field 'tvFirstUse'", AppCompatTextView.class);
    target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tvLastDate, "field 'tvLastDate'", AppCompatTextView.class);
    // Fetched as a plain View because binding only changes its background.
    target.clMain = Utils.findRequiredView(source, R.id.clMain, "field 'clMain'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.formatHour = res.getString(R.string.FORMAT_HOUR_STATISTICS);
  }

  @Override
  public void unbind() {
  }
}
