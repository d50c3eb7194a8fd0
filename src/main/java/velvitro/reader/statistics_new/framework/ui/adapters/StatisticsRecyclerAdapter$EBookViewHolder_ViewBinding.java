package velvitro.reader.statistics_new.framework.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TimeTextView;

/**
 * Assigns the e-book row's own views after the superclass constructor has filled the shared title,
 * date and card fields from the same row view.
 */
public class StatisticsRecyclerAdapter$EBookViewHolder_ViewBinding extends StatisticsRecyclerAdapter$ViewHolderBase_ViewBinding {
  public StatisticsRecyclerAdapter$EBookViewHolder_ViewBinding(StatisticsRecyclerAdapter.EBookViewHolder target, View source) {
    super(target, source);

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type.
    target.tvPagesPorHour = Utils.findRequiredViewAsType(source, R.id.tvPagesPorHour, "field 'tvPagesPorHour'", AppCompatTextView.class);
    target.tvUsageHours = Utils.findRequiredViewAsType(source, R.id.tvUsageHours, "field 'tvUsageHours'", TimeTextView.class);
  }
}
