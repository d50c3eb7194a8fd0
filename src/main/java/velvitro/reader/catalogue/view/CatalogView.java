/*
 * Callbacks the catalogue presenter uses to drive its screen: loading state, errors, banner
 * removal and reload, and notices that a list or the whole catalogue finished loading.
 */
package velvitro.reader.catalogue.view;

import app.search.model.RecordItem;
import app.catalogue.section.CatalogSection;

import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.record.model.network.dto.RecordSource;

/**
 * View contract of the catalogue screen.
 */
public interface CatalogView {
    void setLoading(boolean bool);

    void onError(CatalogSection section);

    void hideLoading2();

    void removeBanner();

    void reloadData();

    void onItemsLoaded(UserList items);

    void onCatalogLoaded(boolean b);

    void showError(RecordItem item, RecordSource source);
}
