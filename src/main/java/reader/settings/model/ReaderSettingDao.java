/*
 * Storage operations for ReaderSetting rows, looked up and updated by record id.
 */
package reader.settings.model;

import java.util.List;

public interface ReaderSettingDao {

    List<ReaderSetting> getAll();

    ReaderSetting findByRecordId(String recordId);

    void insert(ReaderSetting readerSetting);

    void update(ReaderSetting readerSetting);

    void deleteAll();
}
