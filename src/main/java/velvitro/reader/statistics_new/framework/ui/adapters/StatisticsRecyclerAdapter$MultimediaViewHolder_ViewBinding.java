/*
 * Fills the multimedia row's prompt, icon and usage-time views from the inflated row. This runs
 * after the superclass constructor has bound the title, date and card views that e-book rows
 * share.
 */
package velvitro.reader.statistics_new.framework.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TimeTextView;

public class StatisticsRecyclerAdapter$MultimediaViewHolder_ViewBinding extends StatisticsRecyclerAdapter$ViewHolderBase_ViewBinding {
  public StatisticsRecyclerAdapter$MultimediaViewHolder_ViewBinding(StatisticsRecyclerAdapter.MultimediaViewHolder target,
      View source) {
    super(target, source);

    // All three lookups are required, so the multimedia layout must define tvPrompt, icon and
    // tvUsageHours with these view types, or binding throws.
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", AppCompatTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.tvUsageHours = Utils.findRequiredViewAsType(source, R.id.tvUsageHours, "field 'tvUsageHours'", TimeTextView.class);
  }
}
