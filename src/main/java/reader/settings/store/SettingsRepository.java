/*
 * Thin layer over the settings DAO that lets callers fetch a record's settings, creating a default
 * row on first access.
 */
package reader.settings.store;

import reader.settings.model.ReaderSetting;
import reader.settings.model.ReaderSettingDao;

import velvitro.reader.base.view.App;

public class SettingsRepository {
    /**
     * The DAO is fetched from the app database once, when the repository is constructed.
     */
    final ReaderSettingDao dao = App.getDatabase().getEventDao();

    public ReaderSetting getOrCreateSetting(String recordId) {
        ReaderSetting setting = findSetting(recordId);
        // On a miss the defaults are inserted and that same object is returned.
        if (setting == null) {
            setting = new ReaderSetting();
            setting.recordId = recordId;
            saveSetting(setting);
        }
        return setting;
    }

    public ReaderSetting findSetting(String recordId) {
        return dao.findByRecordId(recordId);
    }

    public void saveSetting(ReaderSetting setting) {
        dao.insert(setting);
    }

    public void updateSetting(ReaderSetting setting) {
        dao.update(setting);
    }
}
