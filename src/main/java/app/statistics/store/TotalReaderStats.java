/*
 * Holds one user's reading totals as a row of the StatisticsTotalReader table, either built from a
 * network EbookStatistics response or filled through the setters by StatisticsDaoImpl when the row
 * is read back. StatisticsSender stores a new instance after each successful totals request and
 * reads it back by userId. Hourly minutes are flattened into one slash-joined string because the
 * row keeps them as text.
 */
package app.statistics.store;

import velvitro.reader.statistics.model.network.model.EbookStatistics;
import velvitro.reader.utils.AppPreferences;

public class TotalReaderStats {
    private long ebookFirstDate = 0;
    private long ebookLastDate = 0;
    private int ebookPagesRead = 0;
    private int ebookReadingPercentage = 0;
    private long ebookTimeReading = 0;
    /**
     * Defaults to an empty string, but StatisticsDaoImpl sets null when the stored column is NULL.
     */
    private String ebookTitle = "";
    /**
     * Null until set; the network constructor always replaces it with a string, empty when the
     * hourly list has no values.
     */
    private String minutesReadByHourInLast30days = null;
    private int totalEbooks = 0;
    private long totalPages = 0;
    private long totalTime = 0;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public long getEbookLastDate() {
        return ebookLastDate;
    }

    public int getEbookPagesRead() {
        return ebookPagesRead;
    }

    public int getEbookReadingPercentage() {
        return ebookReadingPercentage;
    }

    public long getEbookTimeReading() {
        return ebookTimeReading;
    }

    public String getEbookTitle() {
        return ebookTitle;
    }

    public String getMinutesReadByHourInLast30days() {
        return minutesReadByHourInLast30days;
    }

    public int getTotalEbooks() {
        return totalEbooks;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public long getEbookFirstDate() {
        return ebookFirstDate;
    }

    public void setEbookFirstDate(long ebookFirstDate) {
        this.ebookFirstDate = ebookFirstDate;
    }

    public void setEbookLastDate(long ebookLastDate) {
        this.ebookLastDate = ebookLastDate;
    }

    public void setEbookPagesRead(int ebookPagesRead) {
        this.ebookPagesRead = ebookPagesRead;
    }

    public void setEbookReadingPercentage(int ebookReadingPercentage) {
        this.ebookReadingPercentage = ebookReadingPercentage;
    }

    public void setEbookTimeReading(long ebookTimeReading) {
        this.ebookTimeReading = ebookTimeReading;
    }

    public void setEbookTitle(String ebookTitle) {
        this.ebookTitle = ebookTitle;
    }

    public void setMinutesReadByHourInLast30days(String minutesReadByHourInLast30days) {
        this.minutesReadByHourInLast30days = minutesReadByHourInLast30days;
    }

    public void setTotalEbooks(int totalEbooks) {
        this.totalEbooks = totalEbooks;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * userId comes from AppPreferences at construction time, not from the response, so the row is
     * stored under that user id.
     */
    public TotalReaderStats(EbookStatistics stats) {
        this.userId = AppPreferences.getInstance().getUserId();
        this.ebookFirstDate = stats.getEbookFirstDate();
        this.ebookLastDate = stats.getEbookLastDate();
        this.ebookTimeReading = stats.getEbookTimeReading();
        this.ebookPagesRead = stats.getEbookPagesRead();
        this.ebookReadingPercentage = stats.getEbookReadingPercentage();
        this.totalPages = stats.getTotalPages();
        this.totalEbooks = stats.getTotalEbooks();
        this.totalTime = stats.getTotalTime();
        this.ebookTitle = stats.getEbookTitle();
        // Stored as the hourly values joined with "/"
        this.minutesReadByHourInLast30days = "";
        // Joins values with "/" and no trailing separator: a list of 5, 0, 12 gives "5/0/12", and
        // an empty list leaves "". The isEmpty check marks the first value, and String.valueOf
        // never yields an empty string, so later values always get a separator.
        for (Integer min : stats.getMinutesReadByHourInLast30days()) {
            if (this.minutesReadByHourInLast30days.isEmpty()) {
                this.minutesReadByHourInLast30days = String.valueOf(min);
            } else {
                this.minutesReadByHourInLast30days += "/" + min;
            }
        }
    }

    /**
     * Used by StatisticsDaoImpl, which fills each column through the setters.
     */
    public TotalReaderStats() {
    }
}
