package app.catalogue.adapter;

import app.catalogue.section.CatalogSection;
import app.search.model.RecordItem;

import velvitro.reader.catalogue.model.network.response.UserList;

/**
 * Receives the clicks on the rows of the carousels (record, section "see all", user list).
 */
public interface BadgeDataSource {

    void onRecordClick(RecordItem record);

    void onSectionClick(CatalogSection section);

    void onUserListClick(UserList userList);
}
