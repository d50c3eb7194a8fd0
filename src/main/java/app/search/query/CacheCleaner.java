/*
 * Forwards a clear request to the wrapped RemoteListService and keeps no state of its own.
 */
package app.search.query;

import app.search.remote.RemoteListService;

public class CacheCleaner {

    RemoteListService service;

    public CacheCleaner(RemoteListService service) {
        this.service = service;
    }

    public void clear() {
        service.clear();
    }
}
