/*
 * Callback that reports a primary or secondary click on a record, given its id.
 */
package velvitro.reader.record.presenter.adapter;

public interface OnRecordActionListener {
    void onPrimaryClick(String recordId);

    void onSecondaryClick(String recordId);
}
