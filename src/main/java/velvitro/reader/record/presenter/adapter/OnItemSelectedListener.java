/*
 * Single-method callback that reports a selected item by its string position.
 */
package velvitro.reader.record.presenter.adapter;

public interface OnItemSelectedListener {
    void onItemSelected(String position);
}
