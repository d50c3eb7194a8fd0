/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * Favourites, user lists (own, public, followed) and followed authors of the patrons on the OPAC host.
 * Starts from the keys favorites, userLists and followedAuthors of library-data.json and keeps every change in memory.
 * Endpoints: ENDPOINTS.md, section "Favourites, user lists and followed authors".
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
import java.util.List;
import java.util.regex.Matcher;

final class Lists {

    private static final String P = LibraryServer.OPAC + "/patrons/([^/]+)";

    private LibraryServer s;
    /** {id, patronId, recordId, date} */
    private final List<JsonObject> favorites = new ArrayList<>();
    /** {id, userId, name, description, privateList, visits, creationDate, selectedCoverIdx, items[{id, recordId, creationDate}], followers[{patronId, followDate}]} */
    private final List<JsonObject> lists = new ArrayList<>();
    /** {patronId, author, followDate} */
    private final List<JsonObject> authors = new ArrayList<>();
    private int nextId = 1;

    void register(LibraryServer server) {
        s = server;
        load();
        server.route("GET", P + "/paginated-favorites", this::favoritesPage);
        server.route("GET", P + "/favorites", this::favoritesOf);
        server.route("POST", P + "/favorites", this::addFavorite);
        server.route("DELETE", P + "/favorites", this::deleteFavorites);
        server.route("GET", P + "/lists/followed", this::followedLists);
        server.route("POST", P + "/lists/follow", this::followList);
        server.route("POST", P + "/lists/unfollow", this::unfollowList);
        server.route("POST", P + "/lists/unfollow-all", this::unfollowAllLists);
        server.route("GET|POST", P + "/lists", this::ownLists);
        server.route("PUT|DELETE|POST", P + "/lists/(\\d+)", this::ownList);
        server.route("DELETE", P + "/lists/(\\d+)/([^/]+)", this::removeRecord);
        server.route("GET", LibraryServer.OPAC + "/lists/(\\d+)", this::list);
        server.route("POST", LibraryServer.OPAC + "/lists", this::publicLists);
        server.route("GET", P + "/authors/followed", this::followedAuthors);
        server.route("POST", P + "/authors/follow", this::followAuthor);
        server.route("POST", P + "/authors/unfollow", this::unfollowAuthors);
        server.route("POST", P + "/authors/unfollow-all", this::unfollowAllAuthors);
    }

    /** The facet listas_ls of a search: the public lists that hold any of its hits, each with how many of them it holds */
    JsonObject facet(List<JsonObject> hits) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : hits) ids.add(Store.str(r, "id"));
        JsonArray values = new JsonArray();
        for (JsonObject l : lists) {
            int held = 0;
            for (JsonElement i : l.getAsJsonArray("items")) if (ids.contains(Store.str(i.getAsJsonObject(), "recordId"))) held++;
            if (held == 0 || Store.bool(l, "privateList")) continue;
            JsonObject v = new JsonObject();
            v.addProperty("name", Store.str(l, "id"));
            v.addProperty("value", held);
            values.add(v);
        }
        JsonObject f = new JsonObject();
        f.addProperty("label", "Listas");
        f.addProperty("name", "listas_ls");
        f.add("values", values);
        return f;
    }

    private void load() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", "stubs/server/library-data.json"))),
                    StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            for (String key : new String[]{"favorites", "userLists", "followedAuthors"}) {
                if (!root.has(key)) continue;
                List<JsonObject> into = key.equals("favorites") ? favorites : key.equals("userLists") ? lists : authors;
                for (JsonElement e : root.getAsJsonArray(key)) into.add(e.getAsJsonObject().deepCopy());
            }
            for (JsonObject o : favorites) nextId = Math.max(nextId, Store.integer(o, "id", 0) + 1);
            for (JsonObject l : lists) {
                nextId = Math.max(nextId, Store.integer(l, "id", 0) + 1);
                for (JsonElement i : l.getAsJsonArray("items")) nextId = Math.max(nextId, Store.integer(i.getAsJsonObject(), "id", 0) + 1);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private int newId() {
        return nextId++;
    }

    private JsonObject record(String id) {
        for (JsonObject r : s.store.records) if (Store.str(r, "id").equals(id)) return r;
        return null;
    }

    private static String authorOf(JsonObject r) {
        List<String> l = new ArrayList<>();
        if (r.has("authors")) for (JsonElement e : r.getAsJsonArray("authors")) l.add(e.getAsString());
        return String.join(", ", l);
    }

    private static String cover(Call c, String recordId) {
        return c.base() + LibraryServer.OPAC + "/records/" + recordId + "/image?path=cover";
    }

    private static int from(Call c) {
        return Math.max(0, LibraryServer.parseInt(c.param("offset"), 0));
    }

    private static int limit(Call c) {
        int l = LibraryServer.parseInt(c.param("limit"), 20);
        return l <= 0 ? 20 : l;
    }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        return offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    // ------------------------------------------------------------------ favourites

    /** FavoriteResponse / FavoriteItem shape */
    private JsonObject favoriteJson(Call c, JsonObject f) {
        JsonObject r = record(Store.str(f, "recordId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.integer(f, "id", 0));
        o.addProperty("recordId", Store.str(f, "recordId"));
        o.addProperty("patronId", Store.str(f, "patronId"));
        o.addProperty("date", f.get("date").getAsLong());
        o.addProperty("title", Store.str(r, "title"));
        o.addProperty("author", authorOf(r));
        o.addProperty("format", Store.str(r, "format"));
        o.addProperty("iconId", Store.str(r, "format").toLowerCase());
        o.addProperty("available", true);
        o.addProperty("availableForCheckout", true);
        o.addProperty("physicalFormat", "PHYSICAL".equals(Store.str(r, "format")) ? "BOOK" : "");
        o.addProperty("learningExperience", false);
        o.addProperty("coverURL", cover(c, Store.str(f, "recordId")));
        return o;
    }

    private List<JsonObject> favoritesOf(String uid, String recordId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : favorites) {
            if (Store.str(f, "patronId").equals(uid) && (recordId.isEmpty() || Store.str(f, "recordId").equals(recordId))) out.add(f);
        }
        return out;
    }

    private JsonArray favoritesJson(Call c, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject f : l) a.add(favoriteJson(c, f));
        return a;
    }

    /** GET /patrons/{uid}/paginated-favorites?offset&limit -> {favorites, totalFavorites}, newest first */
    private void favoritesPage(Call c, Matcher m) throws IOException {
        if (s.patronSession(c, m.group(1)) == null) return;
        synchronized (this) {
            List<JsonObject> all = favoritesOf(m.group(1), "");
            all.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
            JsonObject o = new JsonObject();
            o.add("favorites", favoritesJson(c, page(all, from(c), limit(c))));
            o.addProperty("totalFavorites", all.size());
            c.json(200, o);
        }
    }

    /** GET /patrons/{uid}/favorites[?resourceId] -> the patron's favourites (of that record) */
    private void favoritesOf(Call c, Matcher m) throws IOException {
        if (s.patronSession(c, m.group(1)) == null) return;
        synchronized (this) {
            c.json(200, favoritesJson(c, favoritesOf(m.group(1), c.param("resourceId"))));
        }
    }

    /** POST /patrons/{uid}/favorites form resourceId -> the favourite (the existing one when already there) */
    private void addFavorite(Call c, Matcher m) throws IOException {
        if (s.patronSession(c, m.group(1)) == null) return;
        String recordId = c.param("resourceId");
        if (record(recordId) == null) {
            c.error(404, "ERROR_RECORD_NOT_FOUND", "no record " + recordId);
            return;
        }
        synchronized (this) {
            List<JsonObject> had = favoritesOf(m.group(1), recordId);
            JsonObject f = had.isEmpty() ? new JsonObject() : had.get(0);
            if (had.isEmpty()) {
                f.addProperty("id", newId());
                f.addProperty("patronId", m.group(1));
                f.addProperty("recordId", recordId);
                f.addProperty("date", System.currentTimeMillis());
                favorites.add(f);
            }
            c.json(200, favoriteJson(c, f));
        }
    }

    /** DELETE /patrons/{uid}/favorites[?resourceId] -> the favourites removed (all of them without resourceId) */
    private void deleteFavorites(Call c, Matcher m) throws IOException {
        if (s.patronSession(c, m.group(1)) == null) return;
        synchronized (this) {
            List<JsonObject> gone = favoritesOf(m.group(1), c.param("resourceId"));
            if (gone.isEmpty() && !c.param("resourceId").isEmpty()) {
                c.error(404, "ERROR_FAVORITE_NOT_FOUND", "record " + c.param("resourceId") + " is not a favourite");
                return;
            }
            favorites.removeAll(gone);
            c.json(200, favoritesJson(c, gone));
        }
    }

    // ------------------------------------------------------------------ user lists

    private JsonObject listById(String id) {
        for (JsonObject l : lists) if (Store.str(l, "id").equals(id)) return l;
        return null;
    }

    private static boolean followedBy(JsonObject l, String uid) {
        for (JsonElement f : l.getAsJsonArray("followers")) if (Store.str(f.getAsJsonObject(), "patronId").equals(uid)) return true;
        return false;
    }

    private JsonObject itemJson(Call c, JsonObject l, JsonObject i) {
        JsonObject r = record(Store.str(i, "recordId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.integer(i, "id", 0));
        o.addProperty("listId", Store.integer(l, "id", 0));
        o.addProperty("recordId", Store.str(i, "recordId"));
        o.addProperty("title", Store.str(r, "title"));
        o.addProperty("coverUrl", cover(c, Store.str(i, "recordId")));
        o.addProperty("creationDate", i.get("creationDate").getAsLong());
        JsonArray types = new JsonArray();
        types.add("AUDIO".equals(Store.str(r, "format")) ? "AUDIOBOOK" : "VIDEO".equals(Store.str(r, "format")) ? "VIDEO" : "EBOOK");
        o.add("resourceTypes", types);
        return o;
    }

    /** UserListResponse shape, as seen by patron uid (followedByActiveUser) */
    private JsonObject listJson(Call c, JsonObject l, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.integer(l, "id", 0));
        o.addProperty("userId", Store.str(l, "userId"));
        o.addProperty("name", Store.str(l, "name"));
        o.addProperty("description", Store.str(l, "description"));
        o.addProperty("privateList", Store.bool(l, "privateList"));
        o.addProperty("visits", Store.integer(l, "visits", 0));
        o.addProperty("creationDate", l.get("creationDate").getAsLong());
        o.addProperty("selectedCoverIdx", Store.integer(l, "selectedCoverIdx", 0));
        o.addProperty("followers", l.getAsJsonArray("followers").size());
        o.addProperty("followedByActiveUser", followedBy(l, uid));
        JsonArray items = new JsonArray();
        for (JsonElement i : l.getAsJsonArray("items")) items.add(itemJson(c, l, i.getAsJsonObject()));
        o.add("items", items);
        return o;
    }

    /** GET /patrons/{uid}/lists?offset&limit -> the patron's lists; POST form listName, listDescription, privateList, selectedCoverIdx -> new list */
    private void ownLists(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        synchronized (this) {
            if (c.method.equals("GET")) {
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject l : lists) if (Store.str(l, "userId").equals(uid)) own.add(l);
                JsonArray a = new JsonArray();
                for (JsonObject l : page(own, from(c), limit(c))) a.add(listJson(c, l, uid));
                c.json(200, a);
                return;
            }
            if (c.param("listName").trim().isEmpty()) {
                c.error(400, "ERROR_LIST_NAME_REQUIRED", "listName missing");
                return;
            }
            JsonObject l = new JsonObject();
            l.addProperty("id", newId());
            l.addProperty("userId", uid);
            l.addProperty("visits", 0);
            l.addProperty("creationDate", System.currentTimeMillis());
            l.add("items", new JsonArray());
            l.add("followers", new JsonArray());
            setFields(c, l);
            lists.add(l);
            c.json(200, listJson(c, l, uid));
        }
    }

    private static void setFields(Call c, JsonObject l) {
        l.addProperty("name", c.param("listName").trim());
        l.addProperty("description", c.param("listDescription"));
        l.addProperty("privateList", Boolean.parseBoolean(c.param("privateList")));
        l.addProperty("selectedCoverIdx", LibraryServer.parseInt(c.param("selectedCoverIdx"), 0));
    }

    /** The list listId of patron uid, or null after answering 404 (no such list) / 403 (another patron's). */
    private JsonObject ownListOf(Call c, String uid, String listId) throws IOException {
        JsonObject l = listById(listId);
        if (l == null) {
            c.error(404, "ERROR_LIST_NOT_FOUND", "no list " + listId);
            return null;
        }
        if (!Store.str(l, "userId").equals(uid)) {
            c.error(403, "ERROR_LIST_NOT_OWNED", "list " + listId + " belongs to another patron");
            return null;
        }
        return l;
    }

    /** PUT /patrons/{uid}/lists/{listId} (same form as create) -> list; DELETE -> removed list; POST form resourceId -> added item */
    private void ownList(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        synchronized (this) {
            JsonObject l = ownListOf(c, uid, m.group(2));
            if (l == null) return;
            switch (c.method) {
                case "PUT":
                    if (c.param("listName").trim().isEmpty()) {
                        c.error(400, "ERROR_LIST_NAME_REQUIRED", "listName missing");
                        return;
                    }
                    setFields(c, l);
                    c.json(200, listJson(c, l, uid));
                    return;
                case "DELETE":
                    lists.remove(l);
                    c.json(200, listJson(c, l, uid));
                    return;
                default:
                    String recordId = c.param("resourceId");
                    if (record(recordId) == null) {
                        c.error(404, "ERROR_RECORD_NOT_FOUND", "no record " + recordId);
                        return;
                    }
                    for (JsonElement e : l.getAsJsonArray("items")) {
                        if (Store.str(e.getAsJsonObject(), "recordId").equals(recordId)) {
                            c.json(200, itemJson(c, l, e.getAsJsonObject()));
                            return;
                        }
                    }
                    JsonObject i = new JsonObject();
                    i.addProperty("id", newId());
                    i.addProperty("recordId", recordId);
                    i.addProperty("creationDate", System.currentTimeMillis());
                    l.getAsJsonArray("items").add(i);
                    c.json(200, itemJson(c, l, i));
            }
        }
    }

    /** DELETE /patrons/{uid}/lists/{listId}/{recordId} -> the removed item */
    private void removeRecord(Call c, Matcher m) throws IOException {
        if (s.patronSession(c, m.group(1)) == null) return;
        synchronized (this) {
            JsonObject l = ownListOf(c, m.group(1), m.group(2));
            if (l == null) return;
            JsonArray items = l.getAsJsonArray("items");
            for (int k = 0; k < items.size(); k++) {
                JsonObject i = items.get(k).getAsJsonObject();
                if (Store.str(i, "recordId").equals(m.group(3))) {
                    items.remove(k);
                    c.json(200, itemJson(c, l, i));
                    return;
                }
            }
            c.error(404, "ERROR_RECORD_NOT_IN_LIST", "record " + m.group(3) + " is not in list " + m.group(2));
        }
    }

    /** Patron id of the call's session ("" without one). */
    private String caller(Call c) {
        Store.Session ses = s.store.session(c.cookie("JSESSIONID"));
        return ses == null ? "" : ses.patron;
    }

    /** GET /lists/{listId} -> a public list, or the caller's own (private ones of others: 404); counts a visit */
    private void list(Call c, Matcher m) throws IOException {
        String uid = caller(c);
        synchronized (this) {
            JsonObject l = listById(m.group(1));
            if (l == null || (Store.bool(l, "privateList") && !Store.str(l, "userId").equals(uid))) {
                c.error(404, "ERROR_LIST_NOT_FOUND", "no list " + m.group(1));
                return;
            }
            if (!Store.str(l, "userId").equals(uid)) l.addProperty("visits", Store.integer(l, "visits", 0) + 1);
            c.json(200, listJson(c, l, uid));
        }
    }

    /** POST /lists?offset&limit body JSON array of list ids -> GetUserListResponse of the public ones among them */
    private void publicLists(Call c, Matcher m) throws IOException {
        String uid = caller(c);
        synchronized (this) {
            List<JsonObject> found = new ArrayList<>();
            JsonElement body = c.json();
            if (body.isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray()) {
                    JsonObject l = listById(id.getAsString());
                    if (l != null && !Store.bool(l, "privateList")) found.add(l);
                }
            }
            int limit = limit(c);
            JsonArray items = new JsonArray();
            for (JsonObject l : page(found, from(c), limit)) items.add(listJson(c, l, uid));
            JsonObject o = new JsonObject();
            o.addProperty("numPages", (found.size() + limit - 1) / limit);
            o.addProperty("itemsTotal", found.size());
            o.addProperty("itemsPerPage", limit);
            o.addProperty("page", from(c) / limit);
            o.add("items", items);
            c.json(200, o);
        }
    }

    private JsonObject followJson(Call c, JsonObject l, String uid) {
        JsonObject o = new JsonObject();
        o.add("list", listJson(c, l, uid));
        long date = 0;
        for (JsonElement f : l.getAsJsonArray("followers")) {
            if (Store.str(f.getAsJsonObject(), "patronId").equals(uid)) date = f.getAsJsonObject().get("followDate").getAsLong();
        }
        o.addProperty("followDate", date);
        return o;
    }

    /** GET /patrons/{uid}/lists/followed?offset&limit -> GetFollowedUserListResponse */
    private void followedLists(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        synchronized (this) {
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject l : lists) if (followedBy(l, uid) && !Store.bool(l, "privateList")) followed.add(l);
            int limit = limit(c);
            JsonArray items = new JsonArray();
            for (JsonObject l : page(followed, from(c), limit)) items.add(followJson(c, l, uid));
            JsonObject o = new JsonObject();
            o.addProperty("numPages", (followed.size() + limit - 1) / limit);
            o.addProperty("itemsTotal", followed.size());
            o.addProperty("itemsPerPage", limit);
            o.addProperty("page", from(c) / limit);
            o.add("items", items);
            c.json(200, o);
        }
    }

    /** POST /patrons/{uid}/lists/follow form listId -> FollowedUserListResponse; own and private lists can't be followed */
    private void followList(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        synchronized (this) {
            JsonObject l = listById(c.param("listId"));
            if (l == null || Store.bool(l, "privateList")) {
                c.error(404, "ERROR_LIST_NOT_FOUND", "no public list " + c.param("listId"));
                return;
            }
            if (Store.str(l, "userId").equals(uid)) {
                c.error(400, "ERROR_OWN_LIST", "a patron does not follow his own list");
                return;
            }
            if (!followedBy(l, uid)) {
                JsonObject f = new JsonObject();
                f.addProperty("patronId", uid);
                f.addProperty("followDate", System.currentTimeMillis());
                l.getAsJsonArray("followers").add(f);
            }
            c.json(200, followJson(c, l, uid));
        }
    }

    private static void dropFollower(JsonObject l, String uid) {
        JsonArray fs = l.getAsJsonArray("followers");
        for (int k = fs.size() - 1; k >= 0; k--) if (Store.str(fs.get(k).getAsJsonObject(), "patronId").equals(uid)) fs.remove(k);
    }

    /** POST /patrons/{uid}/lists/unfollow form listId -> FollowedUserListResponse (404 when not followed) */
    private void unfollowList(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        synchronized (this) {
            JsonObject l = listById(c.param("listId"));
            if (l == null || !followedBy(l, uid)) {
                c.error(404, "ERROR_LIST_NOT_FOLLOWED", "list " + c.param("listId") + " is not followed");
                return;
            }
            JsonObject o = followJson(c, l, uid);
            dropFollower(l, uid);
            o.add("list", listJson(c, l, uid));
            c.json(200, o);
        }
    }

    /** POST /patrons/{uid}/lists/unfollow-all -> the FollowedUserListResponse of each list left */
    private void unfollowAllLists(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        synchronized (this) {
            JsonArray a = new JsonArray();
            for (JsonObject l : lists) {
                if (!followedBy(l, uid)) continue;
                JsonObject o = followJson(c, l, uid);
                dropFollower(l, uid);
                a.add(o);
            }
            c.json(200, a);
        }
    }

    // ------------------------------------------------------------------ followed authors

    private JsonArray authorsJson(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject f : l) a.add(f.deepCopy());
        return a;
    }

    private List<JsonObject> authorsOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : authors) if (Store.str(f, "patronId").equals(uid)) out.add(f);
        return out;
    }

    /** GET /patrons/{uid}/authors/followed -> List<FollowedAuthorResponse{patronId, author, followDate}>, newest first */
    private void followedAuthors(Call c, Matcher m) throws IOException {
        if (s.patronSession(c, m.group(1)) == null) return;
        synchronized (this) {
            List<JsonObject> l = authorsOf(m.group(1));
            l.sort((a, b) -> Long.compare(b.get("followDate").getAsLong(), a.get("followDate").getAsLong()));
            c.json(200, authorsJson(l));
        }
    }

    /** POST /patrons/{uid}/authors/follow form author -> FollowedAuthorResponse; only an author of the catalogue */
    private void followAuthor(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        String author = c.param("author").trim();
        boolean known = false;
        for (JsonObject r : s.store.records) {
            if (r.has("authors")) for (JsonElement e : r.getAsJsonArray("authors")) known |= e.getAsString().equals(author);
        }
        if (!known) {
            c.error(404, "ERROR_AUTHOR_NOT_FOUND", "no author " + author + " in the catalogue");
            return;
        }
        synchronized (this) {
            for (JsonObject f : authorsOf(uid)) {
                if (Store.str(f, "author").equals(author)) {
                    c.json(200, f);
                    return;
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("patronId", uid);
            f.addProperty("author", author);
            f.addProperty("followDate", System.currentTimeMillis());
            authors.add(f);
            c.json(200, f);
        }
    }

    /** POST /patrons/{uid}/authors/unfollow form author (repeated) -> the follows removed */
    private void unfollowAuthors(Call c, Matcher m) throws IOException {
        String uid = m.group(1);
        if (s.patronSession(c, uid) == null) return;
        List<String> names = new ArrayList<>();
        for (String pair : c.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && Call.decode(pair.substring(0, eq)).equals("author")) names.add(Call.decode(pair.substring(eq + 1)).trim());
        }
        synchronized (this) {
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject f : authorsOf(uid)) if (names.contains(Store.str(f, "author"))) gone.add(f);
            authors.removeAll(gone);
            c.json(200, authorsJson(gone));
        }
    }

    /** POST /patrons/{uid}/authors/unfollow-all -> the follows removed */
    private void unfollowAllAuthors(Call c, Matcher m) throws IOException {
        if (s.patronSession(c, m.group(1)) == null) return;
        synchronized (this) {
            List<JsonObject> gone = authorsOf(m.group(1));
            authors.removeAll(gone);
            c.json(200, authorsJson(gone));
        }
    }
}
