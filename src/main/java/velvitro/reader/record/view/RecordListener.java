/*
 * Callback contract for record refresh, load failure, page and record-change events.
 */
package velvitro.reader.record.view;

public interface RecordListener {

    void onRefresh();

    void onLoadFailed();

    void onPageSelected(int id);

    void onRecordChanged();

}
