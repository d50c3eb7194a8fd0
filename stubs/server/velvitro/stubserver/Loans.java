/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * My library on the stand-in LibraryServer: the loans and holds it starts with, the files a loan downloads
 * (its downloadUrl, /content/{checkoutId}?key=..), a record's resource info (/records/{id}/info) and the
 * patron's reading positions on the app-service host (/app/lastreadings). Data: top-level keys "loans", "holds" and
 * "contentFiles" of library-data.json; the files themselves are under stubs/server/files (an e-book record without
 * one gets the EPUB that Reading makes of it).
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

final class Loans {

    private static final long DAY = 24L * 3600 * 1000;

    private LibraryServer server;
    private Store store;
    private Path dataDir;
    private JsonObject files = new JsonObject();
    /** reading positions (ReadingProgress shape) kept per library, patron and book */
    private final List<JsonObject> lastReadings = new ArrayList<>();

    void register(LibraryServer s) {
        server = s;
        store = s.store;
        Path data = Paths.get(System.getProperty("stubserver.data", "stubs/server/library-data.json")).toAbsolutePath();
        dataDir = data.getParent();
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
            if (root.has("contentFiles")) files = root.getAsJsonObject("contentFiles");
            if (root.has("loans")) for (JsonElement e : root.getAsJsonArray("loans")) seed(e.getAsJsonObject());
            if (root.has("holds")) for (JsonElement e : root.getAsJsonArray("holds")) seedHold(e.getAsJsonObject());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        s.route("GET", "/content/([^/]+)", this::content);
        s.route("GET", LibraryServer.OPAC + "/records/([^/]+)/info", this::info);
        s.route("GET", "/app/lastreadings", this::lastReadings);
        s.route("POST", "/app/lastreadings", this::postLastReading);
    }

    private JsonObject record(String id) {
        for (JsonObject r : store.records) if (Store.str(r, "id").equals(id)) return r;
        return null;
    }

    /** A loan of the data file, in the shape the checkout endpoint stores. */
    private void seed(JsonObject in) {
        JsonObject r = record(Store.str(in, "recordId"));
        JsonObject patron = store.patron(Store.str(in, "patron"));
        if (r == null || patron == null) return;
        JsonObject lib = store.library(Store.str(patron, "library"));
        String format = Store.str(r, "format");
        long now = System.currentTimeMillis();
        JsonArray formats = new JsonArray();
        formats.add(format);
        JsonObject loan = new JsonObject();
        loan.addProperty("id", store.nextId(""));
        loan.addProperty("recordId", Store.str(r, "id"));
        loan.addProperty("patronId", Store.str(patron, "id"));
        loan.addProperty("startTime", now - DAY);
        loan.addProperty("endTime", now + Store.integer(in, "daysLeft", Store.integer(r, "loanDays", 14)) * DAY);
        loan.addProperty("title", Store.str(r, "title"));
        List<String> authors = new ArrayList<>();
        if (r.has("authors")) for (JsonElement a : r.getAsJsonArray("authors")) authors.add(a.getAsString());
        loan.addProperty("author", String.join(", ", authors));
        loan.addProperty("cover", Store.str(lib, "url") + LibraryServer.OPAC + "/records/" + Store.str(r, "id") + "/image?path=cover");
        loan.addProperty("returnable", true);
        loan.addProperty("renewable", Store.bool(lib.getAsJsonObject("configuration"), "renewCheckouts"));
        loan.addProperty("renewed", false);
        loan.addProperty("issueDate", Store.str(in, "issueDate"));
        loan.add("formats", formats);
        loan.add("format", formats.deepCopy());
        loan.addProperty("resourceType", LibraryServer.Catalogue.type(format));
        loan.addProperty("specialFormat", "");
        synchronized (store) {
            store.loans.add(loan);
        }
    }

    /** A hold of the data file, in the shape the hold endpoint stores: waiting, or available (notified) for 3 days. */
    private void seedHold(JsonObject in) {
        JsonObject r = record(Store.str(in, "recordId"));
        JsonObject patron = store.patron(Store.str(in, "patron"));
        if (r == null || patron == null) return;
        JsonObject lib = store.library(Store.str(patron, "library"));
        boolean available = Store.bool(in, "available");
        long now = System.currentTimeMillis();
        List<String> authors = new ArrayList<>();
        if (r.has("authors")) for (JsonElement a : r.getAsJsonArray("authors")) authors.add(a.getAsString());
        JsonObject h = new JsonObject();
        h.addProperty("id", store.nextId(""));
        h.addProperty("patronId", Store.str(patron, "id"));
        h.addProperty("recordId", Store.str(r, "id"));
        h.addProperty("parentRecordId", "");
        h.addProperty("title", Store.str(r, "title"));
        h.addProperty("author", String.join(", ", authors));
        h.addProperty("format", Store.str(r, "format"));
        h.addProperty("specialFormat", "");
        h.addProperty("physicalFormat", "");
        h.addProperty("available", available);
        h.addProperty("status", available ? "informed" : "waiting");
        h.addProperty("startTime", String.valueOf(now - 7 * DAY));
        h.addProperty("notifiedTime", available ? String.valueOf(now) : "");
        h.addProperty("availableUntilTime", available ? String.valueOf(now + 3 * DAY) : "");
        h.addProperty("issueDate", Store.str(in, "issueDate"));
        h.addProperty("coverURL", Store.str(lib, "url") + LibraryServer.OPAC + "/records/" + Store.str(r, "id") + "/image?path=cover");
        synchronized (store) {
            store.holds.add(h);
        }
    }

    /** The download URL of a loan: only that live loan's key opens it. */
    static String downloadUrl(Call c, JsonObject loan, JsonObject record) {
        // audio, video and Findaway loans are streamed by Media from the record's download path
        String format = Store.str(record, "format");
        if (format.startsWith("AUDIO") || format.startsWith("VIDEO")) {
            return c.base() + LibraryServer.OPAC + "/records/" + Store.str(loan, "recordId") + "/download";
        }
        if (!loan.has("downloadKey")) loan.addProperty("downloadKey", Store.random(12));
        return c.base() + "/content/" + Store.str(loan, "id") + "?key=" + Store.str(loan, "downloadKey");
    }

    private JsonObject liveLoan(String id, String key) {
        synchronized (store) {
            for (JsonObject l : store.loans) {
                if (Store.str(l, "id").equals(id) && l.get("endTime").getAsLong() > System.currentTimeMillis()
                        && !key.isEmpty() && key.equals(Store.str(l, "downloadKey"))) return l;
            }
        }
        return null;
    }

    /**
     * GET /content/{checkoutId}?key[&ocsResourceId][&format] - the loan's file (EPUB, PDF, an audio chapter);
     * format=HTML&redirect=no&extractUrl=yes answers {redirect} with the URL to open instead.
     */
    private void content(Call c, Matcher m) throws IOException {
        JsonObject loan = liveLoan(Call.decode(m.group(1)), c.param("key"));
        if (loan == null) {
            c.error(403, "ERROR_CHECKOUT_NOT_FOUND", "no live checkout for this download link");
            return;
        }
        String recordId = Store.str(loan, "recordId");
        JsonObject file = files.has(recordId) ? files.getAsJsonObject(recordId) : null;
        if ("HTML".equals(c.param("format")) && "yes".equals(c.param("extractUrl"))) {
            JsonObject o = new JsonObject();
            o.addProperty("redirect", c.base() + "/content/" + Store.str(loan, "id") + "?key=" + c.param("key"));
            c.json(200, o);
            return;
        }
        if (file == null) {
            byte[] epub = Reading.epub(record(recordId));
            if (epub == null) c.error(404, "ERROR_RESOURCE_NOT_FOUND", "record " + recordId + " has no file");
            else send(c, epub, "application/epub+zip", recordId + ".epub");
            return;
        }
        String path = Store.str(file, "path");
        if (file.has("chapters")) {
            path = "";
            for (JsonElement e : file.getAsJsonArray("chapters")) {
                if (Store.str(e.getAsJsonObject(), "ocsResourceId").equals(c.param("ocsResourceId"))) path = Store.str(e.getAsJsonObject(), "path");
            }
            if (path.isEmpty()) {
                c.error(404, "ERROR_RESOURCE_NOT_FOUND", "no chapter " + c.param("ocsResourceId"));
                return;
            }
        }
        send(c, Files.readAllBytes(dataDir.resolve(path)), Store.str(file, "mediaType"), Paths.get(path).getFileName().toString());
    }

    private static void send(Call c, byte[] bytes, String type, String name) throws IOException {
        c.exchange.getResponseHeaders().set("Content-Type", type);
        c.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = c.exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private long size(JsonObject f) throws IOException {
        return f.has("path") ? Files.size(dataDir.resolve(Store.str(f, "path"))) : 0;
    }

    /**
     * GET /opac/api/v2/records/{id}/info[?format=AUDIO|VIDEO|AUDIO_OCS|VIDEO_OCS|IMAGE] - ResourceContent of the
     * record's file (size, format), or for the *_OCS formats the list of its chapters (LibraryRecord).
     */
    private void info(Call c, Matcher m) throws IOException {
        String id = Call.decode(m.group(1));
        JsonObject r = record(id);
        if (r == null || !Store.str(r, "library").equalsIgnoreCase(Store.str(server.library(c), "clientId"))) {
            c.error(404, "ERROR_RECORD_NOT_FOUND", "no record " + id);
            return;
        }
        JsonObject file = files.has(id) ? files.getAsJsonObject(id) : new JsonObject();
        String format = c.param("format");
        if (format.endsWith("_OCS") || format.equals("IMAGE")) {
            JsonArray list = new JsonArray();
            if (file.has("chapters") && format.startsWith(Store.str(r, "format"))) {
                for (JsonElement e : file.getAsJsonArray("chapters")) {
                    JsonObject ch = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Store.str(ch, "ocsResourceId"));
                    o.addProperty("numeroInformatico", id);
                    o.addProperty("titulo", Store.str(ch, "title"));
                    o.addProperty("path", Paths.get(Store.str(ch, "path")).getFileName().toString());
                    o.addProperty("inCloud", true);
                    o.addProperty("longitudSegundosMp3", Store.integer(ch, "seconds", 0));
                    o.addProperty("language", Store.str(r, "language"));
                    o.addProperty("ocsId", id);
                    o.addProperty("ocsResourceId", Store.str(ch, "ocsResourceId"));
                    o.addProperty("size", size(ch));
                    o.addProperty("physical", false);
                    o.addProperty("fileFormat", Store.str(file, "mediaType"));
                    list.add(o);
                }
            }
            c.json(200, list);
            return;
        }
        byte[] epub = files.has(id) ? null : Reading.epub(r);
        long size = epub != null ? epub.length : size(file);
        if (file.has("chapters")) for (JsonElement e : file.getAsJsonArray("chapters")) size += size(e.getAsJsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", id);
        o.addProperty("path", file.has("path") ? Paths.get(Store.str(file, "path")).getFileName().toString() : epub != null ? id + ".epub" : "");
        o.addProperty("size", size);
        o.addProperty("format", Store.str(r, "format"));
        o.add("streams", new JsonArray());
        o.addProperty("externalType", "");
        o.addProperty("nubeplayerId", "");
        c.json(200, o);
    }

    /** Patron of the call's Api-Token; answers 403 when userId is another patron. */
    private boolean ownPatron(Call c, String userId) throws IOException {
        Store.Token t = store.token(c.header("Api-Token"), "APP");
        if (t != null && !t.patron.isEmpty() && t.patron.equals(userId)) return true;
        c.error(403, "ERROR_FORBIDDEN_PATRON", "the Api-Token belongs to another patron");
        return false;
    }

    /** GET /app/lastreadings?libraryId&userId&bookIds=..&bookIds=.. -> List<ReadingProgress> */
    private void lastReadings(Call c, Matcher m) throws IOException {
        String userId = c.param("userId");
        if (!ownPatron(c, userId)) return;
        List<String> ids = new ArrayList<>();
        String q = c.exchange.getRequestURI().getRawQuery();
        if (q != null) for (String pair : q.split("&")) if (pair.startsWith("bookIds=")) ids.add(Call.decode(pair.substring(8)));
        JsonArray out = new JsonArray();
        synchronized (lastReadings) {
            for (JsonObject lr : lastReadings) {
                if (Store.str(lr, "userId").equals(userId) && Store.str(lr, "libraryId").equals(c.param("libraryId"))
                        && ids.contains(Store.str(lr, "bookId"))) out.add(lr);
            }
        }
        c.json(200, out);
    }

    /** POST /app/lastreadings  JSON ReadingProgress -> the stored one (a newer date replaces the book's older one) */
    private void postLastReading(Call c, Matcher m) throws IOException {
        JsonObject in = c.jsonObject();
        if (!ownPatron(c, Store.str(in, "userId"))) return;
        JsonObject kept = in;
        synchronized (lastReadings) {
            for (JsonObject lr : lastReadings) {
                if (Store.str(lr, "userId").equals(Store.str(in, "userId")) && Store.str(lr, "bookId").equals(Store.str(in, "bookId"))) {
                    if (lr.get("dateLastRead").getAsLong() > in.get("dateLastRead").getAsLong()) kept = lr;
                    else lastReadings.remove(lr);
                    break;
                }
            }
            if (kept == in) {
                if (Store.str(in, "id").isEmpty()) in.addProperty("id", store.nextId("lr"));
                lastReadings.add(in);
            }
        }
        c.json(200, kept);
    }
}
