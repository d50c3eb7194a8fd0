/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * Catalogue home and record page extras of the stand-in LibraryServer: the patron's home carousels,
 * search suggestions, a record's physical copies, images, preview, external link, recommendations of
 * other readers and the visit/view counters. Works on the records of library-data.json and on the
 * "carousels" of the data file; counters and the views of each record are kept in memory.
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;

final class Home {

    private final LibraryServer s;
    private final Store store;
    private final LibraryServer.Catalogue catalogue;
    private final List<JsonObject> carousels = new ArrayList<>();

    private Home(LibraryServer s) {
        this.s = s;
        this.store = s.store;
        this.catalogue = s.new Catalogue();
        try {
            String text = Files.readString(Paths.get(System.getProperty("stubserver.data", "stubs/server/library-data.json")));
            JsonObject root = JsonParser.parseString(text.replace("{port}", String.valueOf(s.port()))).getAsJsonObject();
            if (root.has("carousels")) for (JsonElement e : root.getAsJsonArray("carousels")) carousels.add(e.getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(LibraryServer s) {
        Home h = new Home(s);
        String opac = LibraryServer.OPAC;
        s.route("GET", opac + "/patrons/([^/]+)/carousels", h::carousels);
        s.route("GET", opac + "/records/suggest", h::suggest);
        s.route("GET", opac + "/records/([^/]+)/info", h::info);
        s.route("GET", opac + "/records/([^/]+)/preview", h::preview);
        s.route("GET", opac + "/records/([^/]+)/external", h::external);
        s.route("GET", opac + "/records/([^/]+)/recommendations", h::recommendations);
        s.route("POST", opac + "/records/([^/]+)/(hit|remote/view|image/view)", h::count);
        s.route("GET", opac + "/records/([^/]+)/image", h::image);
    }

    private List<JsonObject> records(Call c) {
        String lib = Store.str(s.library(c), "clientId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.records) if (Store.str(r, "library").equalsIgnoreCase(lib)) out.add(r);
        return out;
    }

    /** The record of the call's library, or null after answering 404. */
    private JsonObject record(Call c, Matcher m) throws IOException {
        String id = Call.decode(m.group(1));
        for (JsonObject r : records(c)) if (Store.str(r, "id").equals(id)) return r;
        c.error(404, "ERROR_RECORD_NOT_FOUND", "no record " + id);
        return null;
    }

    /** The record page extras (recordPages of the data file) of record r. */
    private JsonObject page(JsonObject r) {
        return store.recordPage(r);
    }

    private static String text(JsonObject r) {
        StringBuilder t = new StringBuilder();
        for (String f : new String[]{"title", "subtitle", "description", "publisher", "isbn", "format"}) t.append(' ').append(Store.str(r, f));
        for (String f : new String[]{"authors", "subjects"}) {
            if (r.has(f)) for (JsonElement e : r.getAsJsonArray(f)) t.append(' ').append(e.getAsString());
        }
        return t.toString().toLowerCase();
    }

    private static boolean matches(JsonObject r, String query) {
        String t = text(r);
        for (String w : query.toLowerCase().split("\\s+")) if (!w.isEmpty() && !t.contains(w)) return false;
        return true;
    }

    private int loans(JsonObject r) {
        int n = Store.integer(r, "pastCheckouts", 0);
        synchronized (store) {
            for (JsonObject l : store.loans) if (Store.str(l, "recordId").equals(Store.str(r, "id"))) n++;
        }
        return n;
    }

    private JsonArray details(Call c, List<JsonObject> recs, int max) {
        JsonArray a = new JsonArray();
        for (JsonObject r : recs) if (a.size() < max) a.add(catalogue.detail(c, r));
        return a;
    }

    /**
     * GET /opac/api/v2/patrons/{uid}/carousels -> List<CatalogResponse>: the library's carousels with their records:
     * topten "novedades" newest first, "masprestados" most lent, "masvisitados" most viewed, "generic" by query.
     */
    void carousels(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        Store.Session session = s.patronSession(c, uid);
        if (session == null) return;
        JsonArray out = new JsonArray();
        for (JsonObject k : carousels) {
            if (!Store.str(k, "library").equalsIgnoreCase(session.library)) continue;
            String type = Store.str(k, "topten");
            List<JsonObject> recs = new ArrayList<>();
            for (JsonObject r : records(c)) if (Store.str(k, "query").isEmpty() || matches(r, Store.str(k, "query"))) recs.add(r);
            if (type.equals("novedades")) recs.sort(Comparator.comparingInt((JsonObject r) -> -Store.integer(r, "year", 0)));
            else if (type.equals("masprestados")) recs.sort(Comparator.comparingInt((JsonObject r) -> -loans(r)));
            else if (type.equals("masvisitados")) recs.sort(Comparator.comparingInt((JsonObject r) -> -Store.integer(r, "views", 0)));
            if (recs.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("hostId", Store.integer(s.library(c), "id", 0));
            o.addProperty("id", Store.integer(k, "id", 0));
            o.addProperty("name", Store.str(k, "name"));
            o.addProperty("topten", type);
            o.addProperty("query", Store.str(k, "query"));
            o.addProperty("orden", out.size() + 1);
            o.add("records", details(c, recs, Store.integer(k, "size", 10)));
            o.addProperty("registros", recs.size());
            out.add(o);
        }
        c.json(200, out);
    }

    /** GET /opac/api/v2/records/suggest?query[&filter] -> List<SearchSuggestion{label,filter,recordId}>: titles, authors, subjects */
    void suggest(Call c, Matcher m) throws IOException {
        String q = c.param("query").toLowerCase().trim();
        String only = c.param("filter");
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject r : records(c)) {
            add(out, seen, q, only, "title", Store.str(r, "title"), Store.str(r, "id"));
            for (String f : new String[]{"authors", "subjects"}) {
                if (r.has(f)) for (JsonElement e : r.getAsJsonArray(f)) add(out, seen, q, only, f.substring(0, f.length() - 1), e.getAsString(), "");
            }
        }
        c.json(200, out);
    }

    private static void add(JsonArray out, List<String> seen, String q, String only, String filter, String label, String recordId) {
        if (q.isEmpty() || !label.toLowerCase().contains(q) || (!only.isEmpty() && !only.equals(filter)) || seen.contains(filter + label)) return;
        seen.add(filter + label);
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("filter", filter);
        o.addProperty("recordId", recordId.isEmpty() ? null : recordId);
        out.add(o);
    }

    /**
     * GET /opac/api/v2/records/{id}/info?format=PHYSICAL -> RecordPhysicalInfo (generalInfoList: one map per print copy of
     * recordPages' printCopies, with its id recordId-n; the map's other keys are the copy's details, e.g. location, call number);
     * format=IMAGE -> the record's images.
     */
    void info(Call c, Matcher m) throws IOException {
        JsonObject r = record(c, m);
        if (r == null) return;
        String format = c.param("format");
        if (format.equals("PHYSICAL")) {
            if (!Store.str(r, "format").equals("PHYSICAL")) {
                c.error(404, "ERROR_NO_PHYSICAL_INFO", "record " + Store.str(r, "id") + " has no print copies");
                return;
            }
            JsonObject o = new JsonObject();
            JsonArray general = new JsonArray();
            if (page(r).has("printCopies")) for (JsonElement e : page(r).getAsJsonArray("printCopies")) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.addProperty("recordId", Store.str(r, "id") + "-" + (general.size() + 1));
                general.add(copy);
            }
            o.add("generalInfoList", general);
            o.add("physicalInfoFasciclesList", new JsonArray());
            o.add("descendientesInfoList", new JsonArray());
            c.json(200, o);
        } else if (format.equals("IMAGE")) {
            JsonArray a = new JsonArray();
            if (page(r).has("images")) for (JsonElement e : page(r).getAsJsonArray("images")) a.add(e);
            c.json(200, a);
        } else if (!format.isEmpty() && !format.endsWith("_OCS")) {
            c.error(404, "ERROR_NOT_FOUND", "no info of format " + format);
        }
        // no format, or a streamed one: the loan's content (Loans)
    }

    /** GET /opac/api/v2/records/{id}/preview?issueDate&from -> RecordPreview, for records with a preview */
    void preview(Call c, Matcher m) throws IOException {
        JsonObject r = record(c, m);
        if (r == null) return;
        if (Store.str(page(r), "previewUrl").isEmpty()) {
            c.error(404, "ERROR_NO_PREVIEW", "record " + Store.str(r, "id") + " has no preview");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("recordId", Store.str(r, "id"));
        o.addProperty("previewUrl", Store.str(page(r), "previewUrl"));
        c.json(200, o);
    }

    /** GET /opac/api/v2/records/{id}/external -> ExternalLink of a web resource */
    void external(Call c, Matcher m) throws IOException {
        JsonObject r = record(c, m);
        if (r == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("recordId", Store.str(r, "id"));
        o.addProperty("externalLink", Store.str(page(r), "externalLink"));
        c.json(200, o);
    }

    /**
     * GET /opac/api/v2/records/{id}/recommendations?type=ALSO_VIEWED|ALSO_BOUGHT -> List<RecordItem>: other records
     * sharing a subject or an author, the most viewed (ALSO_VIEWED) or the most lent (ALSO_BOUGHT) first.
     */
    void recommendations(Call c, Matcher m) throws IOException {
        JsonObject r = record(c, m);
        if (r == null) return;
        List<String> keys = new ArrayList<>();
        for (String f : new String[]{"authors", "subjects"}) if (r.has(f)) for (JsonElement e : r.getAsJsonArray(f)) keys.add(e.getAsString());
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject o : records(c)) {
            if (o == r) continue;
            boolean shared = false;
            for (String f : new String[]{"authors", "subjects"}) {
                if (o.has(f)) for (JsonElement e : o.getAsJsonArray(f)) shared |= keys.contains(e.getAsString());
            }
            if (shared) recs.add(o);
        }
        if (c.param("type").equals("ALSO_BOUGHT")) recs.sort(Comparator.comparingInt((JsonObject x) -> -loans(x)));
        else recs.sort(Comparator.comparingInt((JsonObject x) -> -Store.integer(x, "views", 0)));
        c.json(200, details(c, recs, 10));
    }

    /** POST /opac/api/v2/records/{id}/hit | remote/view | image/view - counts a visit of the record page / a web or image view */
    void count(Call c, Matcher m) throws IOException {
        JsonObject r = record(c, m);
        if (r == null) return;
        String counter = m.group(2).equals("hit") ? "views" : m.group(2).replace("/view", "Views");
        synchronized (store) {
            r.addProperty(counter, Store.integer(r, counter, 0) + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("recordId", Store.str(r, "id"));
        o.addProperty(counter, Store.integer(r, counter, 0));
        c.json(200, o);
    }

    /** GET /opac/api/v2/records/{id}/image?path -> PNG: the record's cover (path=cover) or one of its images, drawn with its title */
    void image(Call c, Matcher m) throws IOException {
        JsonObject r = record(c, m);
        if (r == null) return;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x30 + Math.abs(Store.str(r, "title").hashCode()) % 0xA0, 0x40, 0x70));
        g.fillRect(0, 0, 120, 180);
        g.setColor(java.awt.Color.WHITE);
        g.drawString(Store.str(r, "title") + " " + c.param("path"), 4, 90);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        c.exchange.getResponseHeaders().set("Content-Type", "image/png");
        c.exchange.sendResponseHeaders(200, png.size());
        try (java.io.OutputStream os = c.exchange.getResponseBody()) {
            png.writeTo(os);
        }
    }
}
