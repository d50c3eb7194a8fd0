/*
 * Passes a string parameter to RemoteItemService and returns its Single of one RecordItem
 * unchanged, with no caching or scheduling added.
 */
package app.search.query;

import app.search.model.RecordItem;
import app.search.remote.RemoteItemService;

import rx.Single;

public class ItemQuery {

    RemoteItemService service;

    public ItemQuery(RemoteItemService service) {
        this.service = service;
    }

    public Single<RecordItem> fetch(String param) {
        return service.fetch(param);
    }
}
