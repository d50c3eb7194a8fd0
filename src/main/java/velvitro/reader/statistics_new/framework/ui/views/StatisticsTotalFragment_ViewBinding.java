/*
 * Fills in a StatisticsTotalFragment's annotated fields from an inflated layout and routes clicks
 * on its five option tags to the fragment's onClick. Required views must exist in the layout or
 * binding fails at once. The share icon and the page-hours text are looked up as optional and can
 * stay null, which is why the fragment checks them before use. Three label strings are read from
 * resources at the end, and the fragment later uses one of them as a format pattern for the
 * chart's accessibility text.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.TimeTextView;

public class StatisticsTotalFragment_ViewBinding implements Unbinder {
    /**
     * Must run after the layout is inflated and before setupList, initShareButton or setupChart,
     * because those read the fields assigned here.
     */
    public StatisticsTotalFragment_ViewBinding(StatisticsTotalFragment statisticsTotalFragment, View view) {
        statisticsTotalFragment.tvChartSubtitle = Utils.findRequiredViewAsType(view, R.id.tvChartSubtitle, "field 'tvChartSubtitle'", AppCompatTextView.class);
        statisticsTotalFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rvListTotal, "field 'rvList'", RecyclerView.class);
        statisticsTotalFragment.tvTotalHours = Utils.findRequiredViewAsType(view, R.id.tvTotalHours, "field 'tvTotalHours'", TimeTextView.class);
        // Optional lookup: the field is null when the layout has no such view, and
        // showTotalPageHours then skips the update.
        statisticsTotalFragment.tvTotalPageHours = Utils.findOptionalViewAsType(view, R.id.tvTotalPageHours, "field 'tvTotalPageHours'", AppCompatTextView.class);
        statisticsTotalFragment.tvTotal = Utils.findRequiredViewAsType(view, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        statisticsTotalFragment.mChart = Utils.findRequiredViewAsType(view, R.id.chart1, "field 'mChart'", BarChart.class);
        // Also optional; initShareButton attaches the share click only when this is non-null.
        statisticsTotalFragment.ivShareTotal = Utils.findOptionalViewAsType(view, R.id.ivShareTotal, "field 'ivShareTotal'", ImageView.class);

        // Each option tag is both stored as a field and given a click handler; castView fails if
        // the view is not an AppCompatTextView.
        View optionAllView = Utils.findRequiredView(view, R.id.tvOptionAll, "field 'tvOptionAll' and method 'onClick'");
        statisticsTotalFragment.tvOptionAll = Utils.castView(optionAllView, R.id.tvOptionAll, "field 'tvOptionAll'", AppCompatTextView.class);
        // All five handlers pass the clicked view itself, so onClick identifies the option by its
        // id.
        optionAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTotalFragment.onClick(view);
            }
        });

        View optionVideoView = Utils.findRequiredView(view, R.id.tvOptionVideo, "field 'tvOptionVideo' and method 'onClick'");
        statisticsTotalFragment.tvOptionVideo = Utils.castView(optionVideoView, R.id.tvOptionVideo, "field 'tvOptionVideo'", AppCompatTextView.class);
        optionVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTotalFragment.onClick(view);
            }
        });

        View optionAudioView = Utils.findRequiredView(view, R.id.tvOptionAudio, "field 'tvOptionAudio' and method 'onClick'");
        statisticsTotalFragment.tvOptionAudio = Utils.castView(optionAudioView, R.id.tvOptionAudio, "field 'tvOptionAudio'", AppCompatTextView.class);
        optionAudioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTotalFragment.onClick(view);
            }
        });

        View optionEBookView = Utils.findRequiredView(view, R.id.tvOptionEBook, "field 'tvOptionEBook' and method 'onClick'");
        statisticsTotalFragment.tvOptionEBook = Utils.castView(optionEBookView, R.id.tvOptionEBook, "field 'tvOptionEBook'", AppCompatTextView.class);
        optionEBookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTotalFragment.onClick(view);
            }
        });

        View optionSCormView = Utils.findRequiredView(view, R.id.tvOptionSCorm, "field 'tvOptionSCorm' and method 'onClick'");
        statisticsTotalFragment.tvOptionSCorm = Utils.castView(optionSCormView, R.id.tvOptionSCorm, "field 'tvOptionSCorm'", AppCompatTextView.class);
        optionSCormView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTotalFragment.onClick(view);
            }
        });

        // The strings come from the view's context, so they follow that context's locale and
        // configuration.
        Resources resources = view.getContext().getResources();
        statisticsTotalFragment.strStatsMinutesOfUsage = resources.getString(R.string.STATS_MINUTES_OF_USAGE);
        statisticsTotalFragment.strStatsHoursOfTheDay = resources.getString(R.string.STATS_HOURS_OF_THE_DAY);
        // updateChart uses this as the format string for each bar, with the value times sixty and
        // the bar index as arguments.
        statisticsTotalFragment.strContentDescriptionTotalGraphItem = resources.getString(R.string.STATS_GRAPHIC_READING_HABIT);
    }

  @Override
  public void unbind() {
  }
}
