package app.search.query;

import app.search.model.RecordItem;
import app.search.remote.RemoteItemService;

import m.i_2;

public class ItemQuery {

    RemoteItemService service;

    public ItemQuery(RemoteItemService service) {
        this.service = service;
    }

    public i_2<RecordItem> fetch(String param) {
        return service.fetch(param);
    }
}
