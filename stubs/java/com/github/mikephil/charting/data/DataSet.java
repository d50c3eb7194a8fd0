// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries drawn in one colour. */
public abstract class DataSet<T> {

    private final List<T> values = new ArrayList<>();
    private final String label;
    private int color;
    private boolean drawIcons = true;

    protected DataSet(List<T> values, String label) {
        if (values != null) {
            this.values.addAll(values);
        }
        this.label = label;
    }

    public void clear() {
        values.clear();
    }

    public void setValues(List<T> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }
}
