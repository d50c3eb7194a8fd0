/*
 * Declares what a totals screen must support: selecting the All option, hiding content-type
 * options, and showing total time, count and page hours.
 */
package velvitro.reader.statistics_new.framework.ui.views;

public interface StatisticsTotalView {

    void selectAllOption();

    void hideAudioOption();

    void hideVideoOption();

    void showTotalTime(long totalHours);

    void showTotalCount(int total);

    void hideEBookOption();

    void showTotalPageHours(String pageHours);

    void hideScormOption();
}
