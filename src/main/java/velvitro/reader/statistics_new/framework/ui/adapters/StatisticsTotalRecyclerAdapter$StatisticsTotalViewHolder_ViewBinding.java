/*
 * Binds the views of a totals row into StatisticsTotalViewHolder by id. The prompt, icon,
 * total-time view and title count are required, while the pages-per-hour text is optional.
 * Required lookups throw, with the field name in the message, when the id is missing or the view
 * type differs.
 */
package velvitro.reader.statistics_new.framework.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TimeTextView;

public class StatisticsTotalRecyclerAdapter$StatisticsTotalViewHolder_ViewBinding implements Unbinder {
  public StatisticsTotalRecyclerAdapter$StatisticsTotalViewHolder_ViewBinding(
      StatisticsTotalRecyclerAdapter.StatisticsTotalViewHolder target, View source) {
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", AppCompatTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.tvTotalHours = Utils.findRequiredViewAsType(source, R.id.tvTotalHours, "field 'tvTotalHours'", TimeTextView.class);
    // The optional lookup leaves the field null when the layout has no tvPagesPorHour, which is
    // why bindEbookTotal checks it for null.
    target.tvPagesPorHour = Utils.findOptionalViewAsType(source, R.id.tvPagesPorHour, "field 'tvPagesPorHour'", AppCompatTextView.class);
    target.tvTotalTitles = Utils.findRequiredViewAsType(source, R.id.tvTotalTitles, "field 'tvTotalTitles'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
