package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Stand-in for the library's guest invitations: a patron invites guests by e-mail, up to the configuration's
 * maxNumberInvitations; a bad address, one already invited or one past the limit goes to invitationsKo with its cause.
 * An invitation can be sent again. Kept in memory.
 */
final class Invitations {

    private final LibraryServer server;
    private final Store store;
    private final List<JsonObject> invitations = new ArrayList<>();

    Invitations(LibraryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        String opac = LibraryServer.OPAC;
        server.route("GET", opac + "/invitations", this::list);
        server.route("POST", opac + "/invitations", this::send);
        server.route("GET", opac + "/invitations/forward/([^/]+)", this::forward);
    }

    private List<JsonObject> of(String patron) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : invitations) if (Store.str(i, "userId").equals(patron)) l.add(i);
        return l;
    }

    /** GET invitations -> the session patron's invitations (InvitationResponse) */
    private synchronized void list(Call c, Matcher m) throws IOException {
        Store.Session s = server.session(c);
        if (s == null) return;
        JsonArray a = new JsonArray();
        for (JsonObject i : of(s.patron)) a.add(i);
        c.json(200, a);
    }

    /** POST invitations body {guestEmails} -> SendInvitationResponse {invitationsOk, invitationsKo[{guestEmail, cause}]} */
    private synchronized void send(Call c, Matcher m) throws IOException {
        Store.Session s = server.session(c);
        if (s == null) return;
        JsonObject conf = store.library(s.library).getAsJsonObject("configuration");
        int max = Store.integer(conf, "maxNumberInvitations", 0);
        JsonArray ok = new JsonArray();
        JsonArray ko = new JsonArray();
        JsonObject body = c.jsonObject();
        for (JsonElement e : body.has("guestEmails") ? body.getAsJsonArray("guestEmails") : new JsonArray()) {
            String email = e.getAsString().trim();
            String cause = null;
            if (!Store.isEmail(email)) cause = "INVALID_EMAIL";
            for (JsonObject i : invitations) if (Store.str(i, "guestEmail").equalsIgnoreCase(email)) cause = "ALREADY_INVITED";
            if (cause == null && of(s.patron).size() >= max) cause = "MAX_INVITATIONS";
            if (cause != null) {
                JsonObject err = new JsonObject();
                err.addProperty("guestEmail", email);
                err.addProperty("cause", cause);
                ko.add(err);
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("invitationId", LibraryServer.parseInt(store.nextId(""), 0));
            i.addProperty("guestEmail", email);
            i.addProperty("userId", LibraryServer.parseInt(s.patron, 0));
            i.addProperty("codClient", s.library);
            invitations.add(i);
            ok.add(i);
        }
        JsonObject o = new JsonObject();
        o.add("invitationsOk", ok);
        o.add("invitationsKo", ko);
        c.json(200, o);
    }

    /** GET invitations/forward/{id} -> ForwardInvitationResponse (the patron's own invitation, sent again) */
    private synchronized void forward(Call c, Matcher m) throws IOException {
        Store.Session s = server.session(c);
        if (s == null) return;
        for (JsonObject i : of(s.patron)) {
            if (Store.str(i, "invitationId").equals(m.group(1))) {
                JsonObject o = new JsonObject();
                o.addProperty("invitationId", Store.integer(i, "invitationId", 0));
                o.addProperty("email", Store.str(i, "guestEmail"));
                o.addProperty("userId", Store.integer(i, "userId", 0));
                c.json(200, o);
                return;
            }
        }
        c.error(404, "ERROR_INVITATION_NOT_FOUND", "no invitation " + m.group(1));
    }
}
