/*
 * Shows a user's overall statistics: totals, a list fed to a recycler adapter, and a bar chart
 * whose data comes from a presenter for each content type. The presenter is built with this
 * fragment as its view and gets the same item list as the adapter through showStatistics. It is
 * asked for a value array whenever an option tag is picked. onClick resets all five tags to the
 * unselected look, then highlightSelectedOption restyles the chosen one and redraws the chart
 * through updateChart. The adapter exists from onCreate, but bound views and chart settings exist
 * only after onCreateView binds the layout.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.stats.share.StatsSummaryPresenter;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.statistics_new.framework.ui.adapters.StatisticsTotalRecyclerAdapter;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.TimeTextView;

public class StatisticsTotalFragment extends Fragment implements StatisticsTotalView {

    protected @BindView(R.id.rvListTotal) RecyclerView rvList;
    protected @BindView(R.id.tvChartSubtitle) AppCompatTextView tvChartSubtitle;
    protected @BindView(R.id.tvOptionAll) AppCompatTextView tvOptionAll;
    protected @BindView(R.id.tvOptionAudio) AppCompatTextView tvOptionAudio;
    protected @BindView(R.id.tvOptionEBook) AppCompatTextView tvOptionEBook;
    protected @BindView(R.id.tvOptionSCorm) AppCompatTextView tvOptionSCorm;
    protected @BindView(R.id.tvOptionVideo) AppCompatTextView tvOptionVideo;
    protected @BindView(R.id.tvTotalHours) TimeTextView tvTotalHours;
    protected @BindView(R.id.tvTotalPageHours) AppCompatTextView tvTotalPageHours;
    protected @BindView(R.id.tvTotal) TextView tvTotal;
    protected @BindView(R.id.chart1) BarChart mChart;
    /**
     * Joined into the chart subtitle as minutes of usage over hours of the day, which matches the
     * chart's 0 to 60 y axes.
     */
    protected @BindString(R.string.STATS_HOURS_OF_THE_DAY) String strStatsHoursOfTheDay;
    protected @BindString(R.string.STATS_MINUTES_OF_USAGE) String strStatsMinutesOfUsage;

    @BindView(R.id.ivShareTotal)
    ImageView ivShareTotal;

    @BindString(R.string.STATS_GRAPHIC_READING_HABIT)
    String strContentDescriptionTotalGraphItem;

    /**
     * Null until setShareListener is called, so share taps before then do nothing.
     */
    private ShareListener shareListener;
    private StatisticsTotalRecyclerAdapter adapter;
    /**
     * Created with the fragment itself as its view during construction, so it exists before
     * onCreate and before any views are bound.
     */
    private final StatsSummaryPresenter presenter = new StatsSummaryPresenter(this);

    /**
     * ivShareTotal is an optional binding, so layouts without the share icon skip this.
     */
    private void initShareButton() {
        if (ivShareTotal != null) {
            ivShareTotal.setOnClickListener(this::onShareClicked);
        }
    }

    /**
     * Uses the adapter made in onCreate; it is called from onCreateView, which runs after
     * onCreate.
     */
    private void setupList() {
        rvList.setAdapter(adapter);
    }

    private void onShareClicked(View v) {
        if (shareListener != null) {
            shareListener.onShare();
        }
    }

    /**
     * Shared handler for every option tag, so its effect depends only on the clicked view's id.
     */
    @OnClick
    protected void onClick(View view) {
        // First all five tags are reset to the unselected background, default text color and
        // color_06 tint, so exactly one tag is highlighted once highlightSelectedOption runs.
        tvOptionAll.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
        tvOptionSCorm.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
        tvOptionAudio.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
        tvOptionVideo.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
        tvOptionEBook.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);

        tvOptionAll.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
        tvOptionSCorm.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
        tvOptionAudio.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
        tvOptionVideo.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
        tvOptionEBook.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));

        AppUtils.tintCompoundDrawables(tvOptionAudio, R.color.color_06);
        AppUtils.tintCompoundDrawables(tvOptionEBook, R.color.color_06);
        AppUtils.tintCompoundDrawables(tvOptionSCorm, R.color.color_06);
        AppUtils.tintCompoundDrawables(tvOptionVideo, R.color.color_06);
        AppUtils.tintCompoundDrawables(tvOptionAll, R.color.color_06);

        // runOnUiThread runs the highlight at once when already on the main thread, as click
        // callbacks are, and otherwise posts it there; requireActivity throws if the fragment is
        // detached.
        requireActivity().runOnUiThread(() -> highlightSelectedOption(view));
    }

    /**
     * Ids other than the four named options, tvOptionAll among them, fall to the default branch,
     * which highlights All and charts the presenter's total values. For example, selectAllOption
     * passes tvOptionAll and ends up there.
     */
    private void highlightSelectedOption(View view) {
        switch (view.getId()) {
            case R.id.tvOptionVideo:
                tvOptionVideo.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
                tvOptionVideo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
                AppUtils.tintCompoundDrawables(tvOptionVideo, R.color.color_04);
                updateChart(presenter.getVideoValues());
                break;
            case R.id.tvOptionAudio:
                tvOptionAudio.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
                tvOptionAudio.setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
                AppUtils.tintCompoundDrawables(tvOptionAudio, R.color.color_04);
                updateChart(presenter.getAudioValues());
                break;
            case R.id.tvOptionSCorm:
                tvOptionSCorm.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
                tvOptionSCorm.setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
                AppUtils.tintCompoundDrawables(tvOptionSCorm, R.color.color_04);
                updateChart(presenter.getScormValues());
                break;
            case R.id.tvOptionEBook:
                tvOptionEBook.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
                tvOptionEBook.setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
                AppUtils.tintCompoundDrawables(tvOptionEBook, R.color.color_04);
                updateChart(presenter.getEbookValues());
                break;
            default:
                tvOptionAll.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
                tvOptionAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
                AppUtils.tintCompoundDrawables(tvOptionAll, R.color.color_04);
                updateChart(presenter.getTotalValues());
                break;
        }
    }

    /**
     * The arguments are an empty Bundle, so no state is passed in.
     */
    public static StatisticsTotalFragment newInstance() {
        StatisticsTotalFragment fragment = new StatisticsTotalFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Each array element becomes a bar at x equal to its index, so values {5, 20} give bars at x 0
     * and 1 with heights 5 and 20. Elements are unboxed, so a null one throws
     * NullPointerException.
     */
    private void updateChart(Integer[] values) {
        List<Integer> valuesList = new ArrayList<>(Arrays.asList(values));

        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < valuesList.size(); i++) {
            BarEntry entry = new BarEntry(i, valuesList.get(i));

            yVals.add(entry);
        }

        BarData data =  mChart.getData();

        // Once the chart holds a data set, later calls replace the first set's values in place and
        // refresh, keeping the styling set up in the else branch.
        if (data != null && data.getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData)mChart.getData()).getDataSetByIndex(0);
            set1.clear();
            set1.setValues(yVals);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.app_color));

            ((BarData)mChart.getData()).notifyDataChanged();
            // The chart recalculates its ranges from the changed data here; invalidate then
            // schedules the redraw.
            mChart.notifyDataSetChanged();
            mChart.invalidate();

            // Get chart data description for accessibility
            String description = "";
            // Builds the accessibility text by multiplying each value by 60 and formatting it with
            // its index. So {1, 2} yields one entry for 60 at index 0 and one for 120 at index 1,
            // each preceded by a space and followed by a comma.
            for (int i = 0; i < valuesList.size(); i++) {
                int size = valuesList.get(i) * 60;

                description += " " +
                        String.format(strContentDescriptionTotalGraphItem, size, i) +
                        ",";
            }
            mChart.setContentDescription(description);

        } else {
            // The first call creates a single unlabeled data set without icons, with bar width 0.9
            // and value text size 10, and installs it on the chart.
            com.github.mikephil.charting.data.DataSet<BarEntry> set1 = new BarDataSet(yVals, "");

            set1.setDrawIcons(false);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.app_color));

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.9f);

            mChart.setData(barData);
            ((BarData)mChart.getData()).notifyDataChanged();
            mChart.invalidate();
        }
    }

    /**
     * Sets up the subtitle, the no-data text, the axes and the legend. Both y axes are fixed to
     * the range 0 to 60, so the scale does not grow for larger values.
     */
    private void setupChart() {
        String chartSubtitle = strStatsMinutesOfUsage +  " / " + strStatsHoursOfTheDay;
        tvChartSubtitle.setText(chartSubtitle);
        mChart.setNoDataText(getString(R.string.STATS_NO_DATA));
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        mChart.setGridBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_13));
        // Bar values are labelled only while at most 24 entries are visible.
        mChart.setMaxVisibleValueCount(24);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x-axis labels at whole-number steps; the formatter below prints them
        // with two decimal digits.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(12);

        com.github.mikephil.charting.formatter.DefaultAxisValueFormatter custom = new com.github.mikephil.charting.formatter.DefaultAxisValueFormatter(2);
        xAxis.setValueFormatter(custom);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_54));
        xAxis.setTextSize(12f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(20f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(60f);
        leftAxis.setTextColor(getResources().getColor(R.color.text_color_54));
        leftAxis.setTextSize(12f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(8, false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(60f);
        rightAxis.setTextColor(getResources().getColor(R.color.text_color_54));
        rightAxis.setTextSize(12f);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // Form NONE draws no color key beside the legend entries.
        l.setForm(Legend.LegendForm.NONE);
        l.setFormSize(9f);
        l.setXEntrySpace(4f);
        l.setTextSize(11f);
        l.setTextColor(ContextCompat.getColor(getContext(), R.color.color_13));
    }

    /**
     * Goes through onClick so the reset and the All highlight happen together, which charts the
     * total values.
     */
    @Override
    public void selectAllOption() {
        onClick(tvOptionAll);
    }

    @Override
    public void hideAudioOption() {
        // GONE removes the tag from the layout, so the remaining tags close the gap.
        tvOptionAudio.setVisibility(View.GONE);
    }

    @Override
    public void hideVideoOption() {
        tvOptionVideo.setVisibility(View.GONE);
    }

    @Override
    public void showTotalTime(long totalHours) {
        tvTotalHours.setTimeRead(totalHours);
    }

    @Override
    public void showTotalCount(int total) {
        tvTotal.setText(String.valueOf(total));
    }

    /**
     * The adapter must already exist, meaning onCreate has run. The same list goes to the
     * presenter, which supplies the chart arrays.
     */
    public void showStatistics(List<Object> list) {
        adapter.setItems(list);
        presenter.setItems(list);
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void hideEBookOption() {
        tvOptionEBook.setVisibility(View.GONE);
    }

    @Override
    public void showTotalPageHours(String pageHours) {
        // tvTotalPageHours is an optional binding and is null in layouts without it.
        if (tvTotalPageHours != null) {
            tvTotalPageHours.setText(pageHours);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so one adapter stays in place if the view is
        // rebuilt while the fragment lives.
        this.adapter = new StatisticsTotalRecyclerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_total, container, false);
        // Binding must come before the setup calls below, because they all read bound fields.
        ButterKnife.bind(this, view);

        setupList();
        initShareButton();
        setupChart();

        return view;
    }

    @Override
    public void hideScormOption() {
        tvOptionSCorm.setVisibility(View.GONE);
    }

    /**
     * Implemented by the host to react to the share icon; it is visible only within the package.
     */
    interface ShareListener {
        void onShare();
    }
}
