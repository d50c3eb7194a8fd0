/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * Data and in-memory state of the stand-in LibraryServer: libraries, patrons and records read from
 * library-data.json, plus what the calls change: OTK tokens, app-service tokens, OAuth codes and
 * tokens (all opaque random strings with an expiry), sessions (JSESSIONID), push registrations,
 * device activations, loans and holds.
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Store {

    /** A token or code issued by the server. kind: OTK, APP, ACCESS, REFRESH, CODE. */
    static final class Token {
        final String value;
        final String kind;
        final String library;   // clientId
        final String patron;    // patron id, "" for app-level tokens
        final long created;
        final long expires;     // epoch ms

        Token(String value, String kind, String library, String patron, long ttlSeconds) {
            this.value = value;
            this.kind = kind;
            this.library = library;
            this.patron = patron;
            this.created = System.currentTimeMillis();
            this.expires = created + ttlSeconds * 1000L;
        }

        boolean live() {
            return System.currentTimeMillis() < expires;
        }
    }

    static final class Session {
        final String id;
        final String library;
        final String patron;
        long expires;

        Session(String id, String library, String patron, long expires) {
            this.id = id;
            this.library = library;
            this.patron = patron;
            this.expires = expires;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject settings;
    final List<JsonObject> libraries = new ArrayList<>();
    final List<JsonObject> patrons = new ArrayList<>();
    final List<JsonObject> records = new ArrayList<>();
    /** the whole data file: the areas of the other jobs read their own keys */
    final JsonObject data;

    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** push registrations on the app-service host, one JSON object (DeviceRequest + id) each */
    final List<JsonObject> registrations = new ArrayList<>();
    /** device activations on the activation host (DeviceActivation shape) */
    final List<JsonObject> activations = new ArrayList<>();
    /** loans and holds (catalogue calls) */
    final List<JsonObject> loans = new ArrayList<>();
    final List<JsonObject> holds = new ArrayList<>();
    private long sequence = 1;

    Store(Path dataFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{port}", String.valueOf(port));
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        data = root;
        settings = root.has("settings") ? root.getAsJsonObject("settings") : new JsonObject();
        addAll(root, "libraries", libraries);
        addAll(root, "patrons", patrons);
        addAll(root, "records", records);
    }

    private static void addAll(JsonObject root, String name, List<JsonObject> into) {
        if (!root.has(name)) return;
        for (JsonElement e : root.getAsJsonArray(name)) into.add(e.getAsJsonObject());
    }

    /** The record page extras (recordPages of the data file) of record r, empty when it has none. */
    JsonObject recordPage(JsonObject r) {
        JsonElement p = data.has("recordPages") ? data.getAsJsonObject("recordPages").get(str(r, "id")) : null;
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    /** An e-mail address as the library takes it: something@domain.tld */
    static boolean isEmail(String text) {
        return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return "";
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonPrimitive() && o.get(name).getAsBoolean();
    }

    static int integer(JsonObject o, String name, int dflt) {
        try {
            return o != null && o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsInt() : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    long setting(String name, long dflt) {
        return integer(settings, name, (int) dflt);
    }

    boolean keyAccepted(String listName, String key) {
        if (!settings.has(listName) || settings.getAsJsonArray(listName).size() == 0) return true;
        for (JsonElement e : settings.getAsJsonArray(listName)) {
            if (e.getAsString().equals(key)) return true;
        }
        return false;
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    synchronized String nextId(String prefix) {
        return prefix + (sequence++);
    }

    // ---- libraries and patrons ----

    /** A library by its clientId or its id. */
    JsonObject library(String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonObject l : libraries) {
            if (str(l, "clientId").equalsIgnoreCase(code) || str(l, "id").equals(code)) return l;
        }
        return null;
    }

    /** The first library whose url has the given "host:port", else null. */
    JsonObject libraryForHost(String hostPort) {
        for (JsonObject l : libraries) {
            String url = str(l, "url").toLowerCase();
            String auth = url.replaceFirst("^[a-z]+://", "");
            int slash = auth.indexOf('/');
            if (slash >= 0) auth = auth.substring(0, slash);
            if (!auth.contains(":")) auth = auth + (url.startsWith("https") ? ":443" : ":80");
            if (auth.equals(hostPort)) return l;
        }
        return null;
    }

    JsonObject patron(String id) {
        for (JsonObject p : patrons) {
            if (str(p, "id").equals(id)) return p;
        }
        return null;
    }

    /** A patron of the library by login name (userId), email or patron id. */
    JsonObject patronByLogin(String library, String login) {
        for (JsonObject p : patrons) {
            if (!str(p, "library").equalsIgnoreCase(library)) continue;
            if (str(p, "userId").equalsIgnoreCase(login) || str(p, "email").equalsIgnoreCase(login) || str(p, "id").equals(login)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Error code the app's LoginErrorResolver handles for a patron that may not log in now, or null.
     * ERROR_USER_END_DATE is the one LoginSubscriber acts on (it then logs out on the server).
     */
    static String accountError(JsonObject patron) {
        if (bool(patron, "blocked")) return "ERROR_USER_BLOCKED";
        if (bool(patron, "suspended")) return "ERROR_USER_SUSPENDED";
        LocalDate today = LocalDate.now();
        String start = str(patron, "startDate");
        String end = str(patron, "endDate");
        if (!start.isEmpty() && LocalDate.parse(start).isAfter(today)) return "ERROR_USER_START_DATE";
        if (!end.isEmpty() && LocalDate.parse(end).isBefore(today)) return "ERROR_USER_END_DATE";
        return null;
    }

    // ---- tokens and sessions ----

    synchronized Token issue(String kind, String library, String patron, long ttlSeconds) {
        purge();
        Token t = new Token(random(24), kind, library, patron, ttlSeconds);
        tokens.put(t.value, t);
        return t;
    }

    /** A live token of that kind, or null. */
    synchronized Token token(String value, String kind) {
        if (value == null || value.isEmpty()) return null;
        Token t = tokens.get(value);
        if (t == null || !t.kind.equals(kind)) return null;
        if (!t.live()) {
            tokens.remove(value);
            return null;
        }
        return t;
    }

    synchronized Token take(String value, String kind) {
        Token t = token(value, kind);
        if (t != null) tokens.remove(value);
        return t;
    }

    synchronized void revokePatronTokens(String patron, String kind) {
        tokens.values().removeIf(t -> t.kind.equals(kind) && t.patron.equals(patron));
    }

    synchronized Session openSession(String library, String patron) {
        purge();
        Session s = new Session(random(18).replace('-', 'A').replace('_', 'B'), library, patron,
                System.currentTimeMillis() + setting("sessionSeconds", 1800) * 1000L);
        sessions.put(s.id, s);
        return s;
    }

    /** A live session (its expiry slides forward on each use), or null. */
    synchronized Session session(String id) {
        if (id == null || id.isEmpty()) return null;
        Session s = sessions.get(id);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        if (now >= s.expires) {
            sessions.remove(id);
            return null;
        }
        s.expires = now + setting("sessionSeconds", 1800) * 1000L;
        return s;
    }

    synchronized Session closeSession(String id) {
        return id == null ? null : sessions.remove(id);
    }

    private void purge() {
        long now = System.currentTimeMillis();
        for (Iterator<Token> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next().expires <= now) it.remove();
        }
        sessions.values().removeIf(s -> s.expires <= now);
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
