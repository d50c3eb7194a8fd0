/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * The patron's history and inbox on the library OPAC host: checkout history (past loans of library-data.json's
 * "checkoutHistory" plus the loans made on this server), viewing history ("visualizations"), and notifications
 * ("notifications"). Hiding a history entry and reading or deleting notifications are kept in memory.
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Serves a patron's checkout history, viewing history and notifications from three lists that
 * register loads once from the data file, and adds the server's own loans from store.loans to the
 * checkout history. Every handler decodes the patron id from the path and stops unless
 * server.patronSession accepts it. Reads and changes of the lists and the hidden set happen while
 * holding the store's lock, so they cannot overlap other handlers that lock the store. register
 * must run before any request, because it sets the server and store fields that every handler
 * uses.
 */
final class History {

    private static final String OPAC = LibraryServer.OPAC;

    private LibraryServer server;
    private Store store;
    /**
     * The lists hold the parsed data objects themselves, so hiding a visualization or marking a
     * notification read changes these objects in place for later requests.
     */
    private final List<JsonObject> checkouts = new ArrayList<>();
    private final List<JsonObject> visualizations = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    /** checkout ids hidden from the history (past ones and the server's own loans) */
    private final Set<String> hidden = new HashSet<>();

    /**
     * The data file is read once here; a missing or unreadable file makes this throw
     * UncheckedIOException before any route is added.
     */
    void register(LibraryServer s) {
        server = s;
        store = s.store;
        JsonObject root = data(s.port());
        add(root, "checkoutHistory", checkouts);
        add(root, "visualizations", visualizations);
        add(root, "notifications", notifications);
        s.route("GET", OPAC + "/patrons/([^/]+)/checkouts/history", this::checkoutHistory);
        s.route("PUT", OPAC + "/patrons/([^/]+)/checkouts/([^/]+)/hide", this::hideCheckout);
        s.route("GET", OPAC + "/patrons/([^/]+)/visualizations/history", this::visualizationHistory);
        s.route("PUT", OPAC + "/patrons/([^/]+)/visualizations/([^/]+)/hide", this::hideVisualization);
        s.route("GET", OPAC + "/patrons/([^/]+)/notifications/unread", this::unread);
        s.route("GET", OPAC + "/patrons/([^/]+)/notifications", this::notifications);
        s.route("PUT", OPAC + "/patrons/([^/]+)/notifications", this::deleteNotifications);
        s.route("POST", OPAC + "/patrons/([^/]+)/notifications/read", this::readNotifications);
    }

    private static JsonObject data(int port) {
        try {
            String file = System.getProperty("stubserver.data", "stubs/server/library-data.json");
            // Each {port} in the file's text becomes this server's port number before parsing, so
            // URLs in the data point back at this server.
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("{port}", String.valueOf(port));
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A missing key leaves the list empty; every element must be a JSON object, or getAsJsonObject
     * throws.
     */
    private static void add(JsonObject root, String name, List<JsonObject> into) {
        if (root.has(name)) for (JsonElement e : root.getAsJsonArray(name)) into.add(e.getAsJsonObject());
    }

    /**
     * Linear scan of store.records; an unknown id gives an empty object, so fields built from it
     * get whatever Store.str and Store.integer give for absent keys.
     */
    private JsonObject record(String id) {
        for (JsonObject r : store.records) if (Store.str(r, "id").equals(id)) return r;
        return new JsonObject();
    }

    private static String authors(JsonObject r) {
        List<String> l = new ArrayList<>();
        if (r.has("authors")) for (JsonElement e : r.getAsJsonArray("authors")) l.add(e.getAsString());
        return String.join(", ", l);
    }

    /**
     * An absent parameter comes back from param as "", which fails to parse, so the default is
     * used.
     */
    private static int intParam(Call c, String name, int dflt) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * Example with 10 entries: offset=2, limit=3 gives entries 2, 3 and 4. A negative offset
     * counts as 0, a limit of 0 or less gives an empty array, and an offset past the end gives an
     * empty array.
     */
    private static JsonArray page(Call c, List<JsonObject> all) {
        int offset = Math.max(0, intParam(c, "offset", 0));
        int limit = intParam(c, "limit", Integer.MAX_VALUE);
        JsonArray a = new JsonArray();
        for (int i = offset; i < all.size() && a.size() < limit; i++) a.add(all.get(i));
        return a;
    }

    // ---- checkout history

    /** GetHistoryListResponse shape of a past or current loan. */
    private JsonObject historyJson(Call c, JsonObject h) {
        JsonObject r = record(Store.str(h, "recordId"));
        JsonObject o = new JsonObject();
        // The server's loans carry their id under "id" while data entries use "checkoutId"; either
        // one is written out as checkoutId.
        o.addProperty("checkoutId", Store.str(h, h.has("checkoutId") ? "checkoutId" : "id"));
        o.addProperty("recordId", Store.str(h, "recordId"));
        o.addProperty("patronId", Store.str(h, "patronId"));
        o.addProperty("title", Store.str(r, "title"));
        o.addProperty("author", authors(r));
        o.addProperty("format", Store.str(r, "format"));
        o.addProperty("cover", c.base() + OPAC + "/records/" + Store.str(h, "recordId") + "/image?path=cover");
        // Each entry must carry startTime and endTime; when one is missing, get returns null and
        // this line throws.
        o.addProperty("startTime", h.get("startTime").getAsLong());
        o.addProperty("endTime", h.get("endTime").getAsLong());
        o.addProperty("issueDate", Store.str(h, "issueDate"));
        o.addProperty("specialFormat", "");
        return o;
    }

    /** The patron's checkouts, newest first: the server's loans, then the past ones of the data; hidden ones left out. */
    private List<JsonObject> history(Call c, String uid) {
        List<JsonObject> out = new ArrayList<>();
        // Walking store.loans from the end puts the most recently added loan first; the store's
        // lock keeps the list from changing during the walk.
        synchronized (store) {
            for (int i = store.loans.size() - 1; i >= 0; i--) {
                JsonObject l = store.loans.get(i);
                if (Store.str(l, "patronId").equals(uid) && !hidden.contains(Store.str(l, "id"))) out.add(historyJson(c, l));
            }
            // Data entries are tested against hidden by checkoutId and server loans by id, the
            // same key historyJson writes as checkoutId for each.
            for (JsonObject h : checkouts) {
                if (Store.str(h, "patronId").equals(uid) && !hidden.contains(Store.str(h, "checkoutId"))) out.add(historyJson(c, h));
            }
        }
        return out;
    }

    /** GET /opac/api/v2/patrons/{uid}/checkouts/history?offset&limit -> List<GetHistoryListResponse> */
    void checkoutHistory(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        // When patronSession gives null the handler returns at once and writes nothing itself.
        if (server.patronSession(c, uid) == null) return;
        c.json(200, page(c, history(c, uid)));
    }

    /** PUT /opac/api/v2/patrons/{uid}/checkouts/{checkoutId}/hide -> GetHistoryListResponse of the hidden entry */
    void hideCheckout(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        String id = Call.decode(m.group(2));
        if (server.patronSession(c, uid) == null) return;
        synchronized (store) {
            // The whole visible history is rebuilt and matched on its output checkoutId, so only
            // an entry the patron can currently see is hidden. Hiding the same id again gives 404,
            // because it is already filtered out. Locking the store again inside history works
            // because Java monitors are reentrant.
            for (JsonObject h : history(c, uid)) {
                if (Store.str(h, "checkoutId").equals(id)) {
                    hidden.add(id);
                    c.json(200, h);
                    return;
                }
            }
        }
        c.error(404, "ERROR_CHECKOUT_NOT_FOUND", "no checkout " + id + " in the history of " + uid);
    }

    // ---- viewing history

    private JsonObject visualizationJson(Call c, JsonObject v) {
        JsonObject r = record(Store.str(v, "recordId"));
        // The copy keeps the added title, cover and availability fields out of the stored data
        // entry.
        JsonObject o = v.deepCopy();
        o.addProperty("title", Store.str(r, "title"));
        o.addProperty("author", authors(r));
        o.addProperty("cover", c.base() + OPAC + "/records/" + Store.str(v, "recordId") + "/image?path=cover");
        // A record with no copies field, or an unknown record, counts as 0 copies and so as
        // unavailable.
        o.addProperty("available", Store.integer(r, "copies", 0) > 0);
        o.addProperty("specialFormat", "");
        return o;
    }

    private List<JsonObject> visualizations(Call c, String uid) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            // Visualizations are hidden by a flag on the entry itself, not through the hidden set
            // used for checkouts.
            for (JsonObject v : visualizations) if (Store.str(v, "patronId").equals(uid) && !Store.bool(v, "hidden")) out.add(visualizationJson(c, v));
        }
        return out;
    }

    /** GET /opac/api/v2/patrons/{uid}/visualizations/history?offset&limit -> {elements, totalElements} */
    void visualizationHistory(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        List<JsonObject> all = visualizations(c, uid);
        JsonObject o = new JsonObject();
        o.add("elements", page(c, all));
        // totalElements counts every visible entry before paging, so a client can tell how many
        // pages there are.
        o.addProperty("totalElements", all.size());
        c.json(200, o);
    }

    /** PUT /opac/api/v2/patrons/{uid}/visualizations/{id}/hide?type -> VisualizationResponse of the hidden entry */
    void hideVisualization(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        String id = Call.decode(m.group(2));
        if (server.patronSession(c, uid) == null) return;
        synchronized (store) {
            for (JsonObject v : visualizations) {
                // An empty type parameter matches any visualizationType. An entry that is already
                // hidden never matches, so a repeated hide answers 404.
                if (Store.str(v, "patronId").equals(uid) && Store.str(v, "id").equals(id) && !Store.bool(v, "hidden")
                        && (c.param("type").isEmpty() || c.param("type").equals(Store.str(v, "visualizationType")))) {
                    v.addProperty("hidden", true);
                    c.json(200, visualizationJson(c, v));
                    return;
                }
            }
        }
        c.error(404, "ERROR_VISUALIZATION_NOT_FOUND", "no visualization " + id + " of type " + c.param("type") + " for " + uid);
    }

    // ---- notifications

    private List<JsonObject> notifications(String uid, boolean onlyUnread) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject n : notifications) {
                if (Store.str(n, "patronId").equals(uid) && (!onlyUnread || Store.bool(n, "unread"))) {
                    // The copy drops patronId from the response while the stored entry keeps it
                    // for later matching.
                    JsonObject o = n.deepCopy();
                    o.remove("patronId");
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** GET /opac/api/v2/patrons/{uid}/notifications?offset&limit -> List<NotificationResponse> */
    void notifications(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        c.json(200, page(c, notifications(uid, false)));
    }

    /** GET /opac/api/v2/patrons/{uid}/notifications/unread -> List<NotificationResponse> (the unread ones) */
    void unread(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        // Unlike the full list, unread notifications are sent without offset or limit paging.
        c.json(200, Store.array(notifications(uid, true)));
    }

    /**
     * Returns null after already answering 400, so callers must return at once. Elements must be
     * JSON primitives, because getAsString throws on objects and arrays.
     */
    private Set<String> ids(Call c) throws IOException {
        Set<String> ids = new HashSet<>();
        if (!c.json().isJsonArray()) {
            c.error(400, "ERROR_BAD_REQUEST", "body must be a JSON array of notification ids");
            return null;
        }
        for (JsonElement e : c.json().getAsJsonArray()) ids.add(e.getAsString());
        return ids;
    }

    /** PUT /opac/api/v2/patrons/{uid}/notifications  body [ids] -> true (the patron's notifications of those ids deleted) */
    void deleteNotifications(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        Set<String> ids = ids(c);
        if (ids == null) return;
        synchronized (store) {
            // Only this patron's notifications are removed; ids that match nothing are ignored and
            // the answer is still true.
            notifications.removeIf(n -> Store.str(n, "patronId").equals(uid) && ids.contains(Store.str(n, "id")));
        }
        c.json(200, true);
    }

    /** POST /opac/api/v2/patrons/{uid}/notifications/read  body [ids] -> true (marked read) */
    void readNotifications(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        Set<String> ids = ids(c);
        if (ids == null) return;
        synchronized (store) {
            for (JsonObject n : notifications) {
                // Setting unread to false in place removes these entries from later unread lists,
                // while the full list still shows them.
                if (Store.str(n, "patronId").equals(uid) && ids.contains(Store.str(n, "id"))) n.addProperty("unread", false);
            }
        }
        c.json(200, true);
    }
}
