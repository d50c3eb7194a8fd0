package app.search.query;

import app.search.remote.RemoteListService;

import java.util.List;

import m.e_2;

public class ListQuery {

    RemoteListService service;

    public ListQuery(RemoteListService service) {
        this.service = service;
    }

    public e_2<List<Object>> fetch(String param) {
        return service.fetch(param);
    }
}
