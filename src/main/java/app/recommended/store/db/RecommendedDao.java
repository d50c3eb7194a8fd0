/*
 * Reads and writes RecommendedItem rows: all rows, rows not flagged deleted, one row by record id,
 * and single-row or whole-table changes.
 */
package app.recommended.store.db;

import java.util.List;

/**
 * Access to the Room table {@code Recommended}.
 */
public interface RecommendedDao {

    List<RecommendedItem> getAll();

    List<RecommendedItem> getNotDeleted();

    RecommendedItem findByRecordId(String recordId);

    void insert(RecommendedItem item);

    void update(RecommendedItem item);

    void delete(RecommendedItem item);

    void deleteAll();
}
