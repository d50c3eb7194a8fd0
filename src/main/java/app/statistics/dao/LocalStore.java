/*
 * Lookup and insert operations over stored content, SCORM and lesson records, called by
 * ContentStoreImpl. Each find takes a string key, and ContentStoreImpl treats a null result as no
 * record.
 */
package app.statistics.dao;

import app.stats.model.ReadingStats;
import app.stats.model.ResourceStats;
import app.statistics.store.ReaderEvent;

import java.util.List;

public interface LocalStore {
    ResourceStats findContent(String key);

    ResourceStats findCachedContent(String key);

    List<ReaderEvent> listLessons();

    ReadingStats findScorm(String key);

    void insertContent(ResourceStats resourceStats);

    ResourceStats findContentByKey(String key);

    void insertScorm(ReadingStats readingStats);
}
