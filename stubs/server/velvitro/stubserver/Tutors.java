package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.regex.Matcher;

/**
 * Stand-in for the tutors of a patron: the e-mails of the patron's tutors, kept in memory in the patron's record
 * ("tutors"); setting them marks the patron's tutorsFilled.
 */
final class Tutors {

    private final LibraryServer server;
    private final Store store;

    Tutors(LibraryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        String opac = LibraryServer.OPAC;
        server.route("GET", opac + "/patrons/([^/]+)/tutors", this::list);
        server.route("POST", opac + "/patrons/([^/]+)/tutors/set", this::set);
    }

    /** The patron's tutors as List<PictureItem> [{email}]. */
    private static JsonArray tutors(JsonObject patron) {
        JsonArray a = new JsonArray();
        if (patron.has("tutors")) for (JsonElement e : patron.getAsJsonArray("tutors")) {
            JsonObject t = new JsonObject();
            t.addProperty("email", e.getAsString());
            a.add(t);
        }
        return a;
    }

    /** GET patrons/{uid}/tutors -> the patron's tutors */
    private void list(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        synchronized (store) {
            c.json(200, tutors(store.patron(uid)));
        }
    }

    /** POST patrons/{uid}/tutors/set body [e-mail, ...] -> the patron's tutors, now these; a bad address 400 ERROR_INVALID_EMAIL */
    private void set(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (server.patronSession(c, uid) == null) return;
        JsonElement body = c.json();
        if (!body.isJsonArray()) {
            c.error(400, "ERROR_BAD_REQUEST", "the body must be a list of e-mails");
            return;
        }
        JsonArray emails = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            String email = e.getAsString().trim();
            if (!Store.isEmail(email)) {
                c.error(400, "ERROR_INVALID_EMAIL", "not an e-mail: " + email);
                return;
            }
            emails.add(email);
        }
        synchronized (store) {
            JsonObject p = store.patron(uid);
            p.add("tutors", emails);
            p.addProperty("tutorsFilled", emails.size() > 0);
            c.json(200, tutors(p));
        }
    }
}
