package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Stand-in for the library's purchase-suggestion service: a catalogue of titles the library could buy (data key
 * "purchasable"), how many patrons suggested each, whether the library already has an ISBN, and each patron's own
 * suggestions (kept in memory).
 */
final class Suggestions {

    private final LibraryServer server;
    private final Store store;
    private final List<JsonObject> suggestions = new ArrayList<>();

    Suggestions(LibraryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        String opac = LibraryServer.OPAC;
        server.route("GET", opac + "/suggestions/records", this::records);
        server.route("GET", opac + "/suggestions/count", this::count);
        server.route("GET", opac + "/suggestions/check", this::check);
        server.route("GET", opac + "/patrons/([^/]+)/suggestions", this::list);
        server.route("POST", opac + "/patrons/([^/]+)/suggestions", this::add);
        server.route("DELETE", opac + "/patrons/([^/]+)/suggestions/([^/]+)", this::delete);
    }

    private List<JsonObject> purchasable() {
        List<JsonObject> l = new ArrayList<>();
        if (store.data.has("purchasable")) for (JsonElement e : store.data.getAsJsonArray("purchasable")) l.add(e.getAsJsonObject());
        return l;
    }

    /** The quoted words of the facet and filter queries (name:"value"; ... / allfields_txt:"text" / subject:"v" AND ...). */
    private static List<String> quoted(String... queries) {
        List<String> words = new ArrayList<>();
        for (String q : queries) {
            Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"").matcher(q);
            while (m.find()) if (!m.group(1).isBlank()) words.add(m.group(1).toLowerCase(Locale.ROOT));
        }
        return words;
    }

    /** GET suggestions/records?offset&limit&query&locale[&checkout] -> SearchResults over the purchasable titles */
    private void records(Call c, Matcher m) throws IOException {
        List<String> words = quoted(c.param("query"), c.param("locale"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : purchasable()) {
            String text = (Store.str(r, "title") + " " + Store.str(r, "author") + " " + Store.str(r, "subject")).toLowerCase(Locale.ROOT);
            boolean ok = true;
            for (String w : words) ok &= text.contains(w);
            if (ok) hits.add(r);
        }
        int offset = Math.max(0, LibraryServer.parseInt(c.param("offset"), 0));
        int limit = Math.max(1, LibraryServer.parseInt(c.param("limit"), 20));
        JsonArray recs = new JsonArray();
        JsonArray ids = new JsonArray();
        for (int i = 0; i < hits.size(); i++) {
            ids.add(LibraryServer.parseInt(Store.str(hits.get(i), "id"), 0));
            if (i >= offset && recs.size() < limit) recs.add(hits.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("facets", new JsonArray());
        o.add("records", recs);
        o.addProperty("total", hits.size());
        o.add("recordIds", ids);
        c.json(200, o);
    }

    /** GET suggestions/count?recordIds=a,b -> {recordId: patrons who suggested it} */
    private void count(Call c, Matcher m) throws IOException {
        JsonObject o = new JsonObject();
        for (String id : c.param("recordIds").split(",")) {
            if (id.isEmpty()) continue;
            int n = 0;
            synchronized (suggestions) {
                for (JsonObject s : suggestions) if (Store.str(s, "nInf").equals(id)) n++;
            }
            o.addProperty(id, n);
        }
        c.json(200, o);
    }

    /** GET suggestions/check?isbns=a,b -> {isbn: the library's catalogue has it} */
    private void check(Call c, Matcher m) throws IOException {
        String library = Store.str(server.library(c), "clientId");
        JsonObject o = new JsonObject();
        for (String isbn : c.param("isbns").split(",")) {
            if (isbn.isEmpty()) continue;
            boolean has = false;
            for (JsonObject r : store.records) has |= Store.str(r, "library").equals(library) && Store.str(r, "isbn").equals(isbn);
            o.addProperty(isbn, has);
        }
        c.json(200, o);
    }

    private List<JsonObject> of(String patron) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (suggestions) {
            for (JsonObject s : suggestions) if (Store.str(s, "userId").equals(patron)) l.add(s);
        }
        return l;
    }

    /** GET patrons/{uid}/suggestions -> the patron's suggestions (CyraVelEntity) */
    private void list(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        JsonArray a = new JsonArray();
        for (JsonObject s : of(uid)) a.add(s);
        c.json(200, a);
    }

    /** POST patrons/{uid}/suggestions body CyraVelEntity -> the stored suggestion, with its id and dates; a title twice -> 409 */
    private void add(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        JsonObject in = c.jsonObject();
        String record = Store.str(in, "nInf");
        JsonObject title = null;
        for (JsonObject r : purchasable()) if (Store.str(r, "id").equals(record)) title = r;
        if (title == null) {
            c.error(404, "ERROR_RECORD_NOT_FOUND", "no purchasable title " + record);
            return;
        }
        for (JsonObject s : of(uid)) {
            if (Store.str(s, "nInf").equals(record)) {
                c.error(409, "ERROR_SUGGESTION_EXISTS", "already suggested");
                return;
            }
        }
        long now = System.currentTimeMillis();
        JsonObject s = new JsonObject();
        s.addProperty("id", LibraryServer.parseInt(store.nextId(""), 0));
        s.addProperty("status", "WAITING");
        s.addProperty("clientCode", Store.str(server.library(c), "clientId"));
        s.addProperty("userId", uid);
        s.addProperty("nInf", record);
        s.addProperty("title", Store.str(title, "title"));
        s.addProperty("author", Store.str(title, "author"));
        s.addProperty("creationDate", now);
        s.addProperty("modificationDate", now);
        synchronized (suggestions) {
            suggestions.add(s);
        }
        c.json(200, s);
    }

    /** DELETE patrons/{uid}/suggestions/{id} -> the removed suggestion */
    private void delete(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        String id = Call.decode(m.group(2));
        for (JsonObject s : of(uid)) {
            if (Store.str(s, "id").equals(id)) {
                synchronized (suggestions) {
                    suggestions.remove(s);
                }
                s.addProperty("status", "ERASED");
                c.json(200, s);
                return;
            }
        }
        c.error(404, "ERROR_SUGGESTION_NOT_FOUND", "no suggestion " + id);
    }
}
