/*
 * Declares the database operations for the cached per-user totals and for session event rows;
 * StatisticsDaoImpl implements them and StatisticsSender calls them.
 */
package app.statistics.store;

import java.util.List;

public interface StatisticsDao {
    TotalReaderStats getTotalStatistics(String userId);

    void insertTotalStatistics(TotalReaderStats statistics);

    List<ReaderEvent> getOpenEvents(String checkoutId);

    List<ReaderEvent> getAllEvents();

    void insertEvent(ReaderEvent event);

    void updateEvent(ReaderEvent event);

    void deleteEvent(ReaderEvent event);

    void deleteAllEvents();

    void deleteAllTotalStatistics();
}
