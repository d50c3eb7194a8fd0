/*
 * Receives the results of StatisticsSender.loadTotalStatistics: cached totals, the loaded record,
 * or an error message.
 */
package app.statistics.sync;

import app.search.model.RecordItem;
import app.statistics.store.TotalReaderStats;

public interface SyncListener {
    void onError(String errorMessage);

    void onTotalsLoaded(TotalReaderStats totalReaderStats);

    void onSuccess(RecordItem recordItem);
}
