// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** All the bar data sets of a chart. */
public class BarData {

    private final List<DataSet<BarEntry>> dataSets = new ArrayList<>();
    private float valueTextSize;
    private float barWidth;

    public BarData(List<? extends DataSet<BarEntry>> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public DataSet<BarEntry> getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void notifyDataChanged() {
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }
}
