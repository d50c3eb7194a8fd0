/*
 * Passes a string parameter to RemoteListService and returns its Observable of untyped lists
 * unchanged, with no caching or scheduling added.
 */
package app.search.query;

import app.search.remote.RemoteListService;

import java.util.List;

import rx.Observable;

public class ListQuery {

    RemoteListService service;

    public ListQuery(RemoteListService service) {
        this.service = service;
    }

    public Observable<List<Object>> fetch(String param) {
        return service.fetch(param);
    }
}
