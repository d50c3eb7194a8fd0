/*
 * Passes a record id to RemoteStore.getRecord and returns its Single unchanged; nothing is cached
 * or transformed here.
 */
package app.search.remote;

import app.search.model.RecordItem;
import app.store.RemoteStore;
import rx.Single;

/**
 * A record (title, cover) of a statistics entry.
 */
public class RemoteItemService {

    private final RemoteStore remoteStore;

    public RemoteItemService(RemoteStore remoteStore) {
        this.remoteStore = remoteStore;
    }

    public Single<RecordItem> fetch(String recordId) {
        return remoteStore.getRecord(recordId);
    }
}
