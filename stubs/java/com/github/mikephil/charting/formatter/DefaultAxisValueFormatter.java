// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.formatter;

/** Formats axis values with a given number of decimal digits. */
public class DefaultAxisValueFormatter {

    private final int digits;

    public DefaultAxisValueFormatter(int digits) {
        this.digits = digits;
    }
}
