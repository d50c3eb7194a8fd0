/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * The media jobs' endpoints, on the data of the "media" key of library-data.json:
 *   - library OPAC host: the chapter list of an audio/video loan (records/{id}/info?format=AUDIO_OCS|VIDEO_OCS), the
 *     loan's download URL (a chapter's audio, a web-player title's player URL, a Findaway title's resources);
 *   - the media-player host (AppConfig nubePlayerUrl, /media-player/api/v1): last position and bookmarks of a patron
 *     in a media;
 *   - the web player's page (/web-player/{recordId});
 *   - Findaway's API (/findawayworld/, the app's QUANEREL_URL): listener sessions of a license, audiobook metadata,
 *     chapter playlists and chapter audio.
 * Chapters are served as WAV files of silence as long as the chapter's longitudSegundosMp3.
 * A loan must be live and the patron's (session cookie JSESSIONID); positions and bookmarks are kept in memory.
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

final class Media {

    static final String PLAYER = "/media-player/api/v1";
    static final String FINDAWAY = "/findawayworld";
    private static final int WAV_RATE = 8000;

    private LibraryServer s;
    private Store store;
    private JsonObject data;
    /** last position of a patron in a media: LastMedia {id, mediaId, userId, chapter, percentage, position, lastView} */
    private final List<JsonObject> progress = new ArrayList<>();
    /** bookmarks of the media player: Bookmark {id, mediaId, userId, title, chapter, cueTime, image} */
    private final List<JsonObject> bookmarks = new ArrayList<>();
    /** Findaway session keys -> the license they were opened for; playlist tokens -> "contentId/licenseId" */
    private final Map<String, String> findawaySessions = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> playlistTokens = new java.util.concurrent.ConcurrentHashMap<>();

    void register(LibraryServer s) {
        this.s = s;
        this.store = s.store;
        this.data = readData(s.port());
        synchronized (store) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("playerUrls").entrySet()) {
                JsonObject lib = store.library(e.getKey());
                if (lib != null && lib.has("configuration")) {
                    lib.getAsJsonObject("configuration").addProperty("nubePlayerUrl", e.getValue().getAsString());
                }
            }
        }
        String opac = LibraryServer.OPAC;
        s.route("GET", opac + "/records/([^/]+)/info", this::info);
        s.route("GET", opac + "/records/([^/&?]+)/download(&.*)?", this::download);
        s.route("GET", PLAYER + "/media/([^/]+)/progress/([^/]+)", this::getProgress);
        s.route("POST", PLAYER + "/media/([^/]+)/progress/([^/]+)", this::postProgress);
        s.route("PUT", PLAYER + "/media/([^/]+)/progress/([^/]+)", this::putProgress);
        s.route("GET", PLAYER + "/media/([^/]+)/bookmarks/([^/]+)", this::getBookmarks);
        s.route("POST", PLAYER + "/media/([^/]+)/bookmarks", this::postBookmark);
        s.route("DELETE", PLAYER + "/media/([^/]+)/bookmarks/([^/]+)", this::deleteBookmark);
        s.route("GET", "/web-player/([^/]+)", this::webPlayer);
        s.route("POST", FINDAWAY + "/v4/sessions", this::findawaySession);
        s.route("GET", FINDAWAY + "/v4/audiobooks/([^/]+)", this::findawayContent);
        s.route("POST", FINDAWAY + "/v4/audiobooks/([^/]+)/playlists", this::findawayPlaylist);
        s.route("GET", FINDAWAY + "/audio/([^/]+)/([0-9]+)/([0-9]+)\\.wav", this::findawayAudio);
    }

    /**
     * A chapter of a loan (/records/{id}/download&ocsResourceId=...), which the app's player (ExoPlayer) fetches without
     * the app's headers: open on the OPAC host, served while the record is on live loan (the real service signs these URLs).
     */
    static boolean chapterPath(String path) {
        return path.matches(LibraryServer.OPAC + "/records/[^/&?]+/download&ocsResourceId=.*");
    }

    private static JsonObject readData(int port) {
        String file = System.getProperty("stubserver.data", "stubs/server/library-data.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("{port}", String.valueOf(port));
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            return root.has("media") ? root.getAsJsonObject("media") : new JsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------ library OPAC host

    /** The patron's live loan of the record (session cookie); answers 403/404 and returns null otherwise. */
    private JsonObject liveLoan(Call c, String recordId) throws IOException {
        Store.Session session = s.session(c);
        if (session == null) return null;
        JsonObject loan = loanOf(session, recordId);
        if (loan == null) c.error(404, "ERROR_LOAN_NOT_FOUND", "record " + recordId + " is not on loan to this patron");
        return loan;
    }

    private JsonObject loanOf(Store.Session session, String recordId) {
        synchronized (store) {
            for (JsonObject l : store.loans) {
                if (Store.str(l, "patronId").equals(session.patron) && Store.str(l, "recordId").equals(recordId)
                        && l.get("endTime").getAsLong() > System.currentTimeMillis()) {
                    return l;
                }
            }
        }
        return null;
    }

    private boolean onLoan(Call c, String recordId) {
        Store.Session session = store.session(c.cookie("JSESSIONID"));
        return session != null && loanOf(session, recordId) != null;
    }

    private JsonObject record(String id) {
        for (JsonObject r : store.records) if (Store.str(r, "id").equals(id)) return r;
        return null;
    }

    private JsonArray chapters(String recordId) {
        JsonObject streams = data.getAsJsonObject("streams");
        return streams != null && streams.has(recordId) ? streams.getAsJsonArray(recordId) : new JsonArray();
    }

    /**
     * GET /opac/api/v2/records/{id}/info?format=AUDIO_OCS|VIDEO_OCS|IMAGE -> List<LibraryRecord> (the chapters);
     * other formats -> ResourceContent {size, format, streams, nubeplayerId (the first chapter's), externalType}
     */
    private void info(Call c, Matcher m) throws IOException {
        String id = Call.decode(m.group(1));
        String format = c.param("format");
        // records without streams (Loans), and a record page's print copies and images (Home, no loan), are not served here
        if (chapters(id).size() == 0 || format.equals("PHYSICAL") || format.equals("IMAGE") && !onLoan(c, id)) return;
        if (liveLoan(c, id) == null) return;
        JsonObject r = record(id);
        JsonArray chapters = chapters(id);
        if (format.endsWith("_OCS") || format.equals("IMAGE")) {
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement e : chapters) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("id", ++n);
                o.addProperty("numeroInformatico", id);
                o.addProperty("path", c.base() + LibraryServer.OPAC + "/records/" + id + "/download&ocsResourceId=" + Store.str(o, "ocsResourceId"));
                o.addProperty("size", wavSize(Store.integer(o, "longitudSegundosMp3", 0)));
                o.addProperty("inCloud", true);
                o.addProperty("fileFormat", Store.str(r, "format"));
                out.add(o);
            }
            c.json(200, out);
            return;
        }
        JsonObject o = new JsonObject();
        long size = 0;
        JsonArray streams = new JsonArray();
        for (JsonElement e : chapters) {
            JsonObject ch = e.getAsJsonObject();
            long chSize = wavSize(Store.integer(ch, "longitudSegundosMp3", 0));
            size += chSize;
            JsonObject st = new JsonObject();
            st.addProperty("streamId", Store.str(ch, "ocsResourceId"));
            st.addProperty("href", c.base() + LibraryServer.OPAC + "/records/" + id + "/download&ocsResourceId=" + Store.str(ch, "ocsResourceId"));
            st.addProperty("mediaType", "audio/wav");
            streams.add(st);
        }
        for (JsonElement e : streams) {
            e.getAsJsonObject().addProperty("pctOverTotal", size == 0 ? 0 : 100.0 / streams.size());
        }
        o.addProperty("size", size);
        o.addProperty("format", Store.str(r, "format"));
        o.add("streams", streams);
        o.addProperty("nubeplayerId", Store.str(chapters.get(0).getAsJsonObject(), "nubeplayerId"));
        o.addProperty("externalType", "");
        c.json(200, o);
    }

    /**
     * GET the loan's download URL /opac/api/v2/records/{id}/download[&ocsResourceId=..&format=..][?format=HTML&redirect=no&extractUrl=yes]:
     * a chapter (ocsResourceId) -> audio/wav; extractUrl=yes -> {redirect: web-player URL}; a Findaway title ->
     * SessionResponse; else the web player's page.
     */
    private void download(Call c, Matcher m) throws IOException {
        String id = Call.decode(m.group(1));
        Map<String, String> q = Call.parseForm(m.group(2) == null ? "" : m.group(2));
        q.putAll(c.query);
        String chapter = q.getOrDefault("ocsResourceId", "");
        if (!chapter.isEmpty()) {
            boolean live = false;
            synchronized (store) {
                for (JsonObject l : store.loans) {
                    live |= Store.str(l, "recordId").equals(id) && l.get("endTime").getAsLong() > System.currentTimeMillis();
                }
            }
            if (!live) {
                c.error(403, "ERROR_LOAN_NOT_FOUND", "record " + id + " is not on loan");
                return;
            }
            for (JsonElement e : chapters(id)) {
                if (Store.str(e.getAsJsonObject(), "ocsResourceId").equals(chapter)) {
                    sendWav(c, Store.integer(e.getAsJsonObject(), "longitudSegundosMp3", 0));
                    return;
                }
            }
            c.error(404, "ERROR_RESOURCE_NOT_FOUND", "no chapter " + chapter + " in record " + id);
            return;
        }
        JsonObject loan = liveLoan(c, id);
        if (loan == null) return;
        JsonObject findaway = data.has("findaway") && data.getAsJsonObject("findaway").has(id)
                ? data.getAsJsonObject("findaway").getAsJsonObject(id) : null;
        if (findaway != null) {
            c.json(200, sessionResponse(loan, findaway));
            return;
        }
        String player = c.base() + "/web-player/" + id + "?loan=" + Store.str(loan, "id");
        if ("yes".equals(q.get("extractUrl"))) {
            JsonObject o = new JsonObject();
            o.addProperty("redirect", player);
            c.json(200, o);
        } else {
            c.redirect(player);
        }
    }

    /** SessionResponse of a Findaway loan: the checkout (license) and {audiobook: the audiobook with its chapters}. */
    private JsonObject sessionResponse(JsonObject loan, JsonObject findaway) {
        JsonObject checkout = new JsonObject();
        checkout.addProperty("checkout_id", Store.str(loan, "id"));
        checkout.addProperty("license_id", Store.str(findaway, "licenseId"));
        checkout.addProperty("content_id", Store.str(findaway, "contentId"));
        checkout.addProperty("account_id", Store.str(findaway, "accountId"));
        checkout.addProperty("nubeplayer_url", "./get/" + Store.str(findaway, "key") + "/key");
        JsonObject o = new JsonObject();
        o.add("checkout", checkout);
        o.addProperty("otk_loan_id", Store.integer(loan, "id", 0));
        JsonObject audiobook = new JsonObject();
        audiobook.add("audiobook", findaway.getAsJsonObject("audiobook").deepCopy());
        o.add("audiobook", audiobook);
        return o;
    }

    private static long wavSize(int seconds) {
        return 44L + (long) seconds * WAV_RATE;
    }

    /** A WAV file (8 kHz, 8-bit mono) of silence. */
    private static void sendWav(Call c, int seconds) throws IOException {
        int dataLen = seconds * WAV_RATE;
        byte[] b = new byte[44 + dataLen];
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        h.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(WAV_RATE).putInt(WAV_RATE).putShort((short) 1).putShort((short) 8);
        h.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        java.util.Arrays.fill(b, 44, b.length, (byte) 0x80);
        c.exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        c.exchange.sendResponseHeaders(200, b.length);
        try (OutputStream os = c.exchange.getResponseBody()) {
            os.write(b);
        }
        c.exchange.close();
    }

    // ------------------------------------------------------------------ media-player host

    /** The session's patron, who must be uid when given; answers 403 and returns null otherwise. */
    private String patron(Call c, String uid) throws IOException {
        if (uid != null) {
            Store.Session session = s.patronSession(c, uid);
            return session == null ? null : session.patron;
        }
        Store.Session session = store.session(c.cookie("JSESSIONID"));
        if (session == null) {
            c.error(403, "ERROR_NOT_LOGGED", "no session: log in first (cookie JSESSIONID)");
            return null;
        }
        return session.patron;
    }

    /** GET /media-player/api/v1/media/{mediaId}/progress/{userId} -> LastMedia; 404 when none was saved */
    private void getProgress(Call c, Matcher m) throws IOException {
        String media = Call.decode(m.group(1));
        String uid = patron(c, Call.decode(m.group(2)));
        if (uid == null) return;
        synchronized (progress) {
            for (JsonObject p : progress) {
                if (Store.str(p, "mediaId").equals(media) && Store.str(p, "userId").equals(uid)) {
                    c.json(200, p);
                    return;
                }
            }
        }
        c.error(404, "ERROR_PROGRESS_NOT_FOUND", "no position of " + uid + " in media " + media);
    }

    /** POST /media-player/api/v1/media/{mediaId}/progress/{userId}  JSON LastMedia -> RemoteProgress (replaces the patron's one) */
    private void postProgress(Call c, Matcher m) throws IOException {
        String media = Call.decode(m.group(1));
        String uid = patron(c, Call.decode(m.group(2)));
        if (uid == null) return;
        JsonObject p = c.jsonObject().deepCopy();
        p.addProperty("mediaId", media);
        p.addProperty("userId", uid);
        if (Store.str(p, "id").isEmpty()) p.addProperty("id", store.nextId("progress-"));
        synchronized (progress) {
            progress.removeIf(x -> Store.str(x, "mediaId").equals(media) && Store.str(x, "userId").equals(uid));
            progress.add(p);
        }
        c.json(200, p);
    }

    /** PUT /media-player/api/v1/media/{mediaId}/progress/{id}  JSON LastMedia -> RemoteProgress; 404 for an unknown id */
    private void putProgress(Call c, Matcher m) throws IOException {
        String media = Call.decode(m.group(1));
        String id = Call.decode(m.group(2));
        String uid = patron(c, null);
        if (uid == null) return;
        synchronized (progress) {
            for (int i = 0; i < progress.size(); i++) {
                JsonObject x = progress.get(i);
                if (Store.str(x, "id").equals(id) && Store.str(x, "mediaId").equals(media) && Store.str(x, "userId").equals(uid)) {
                    JsonObject p = c.jsonObject().deepCopy();
                    p.addProperty("id", id);
                    p.addProperty("mediaId", media);
                    p.addProperty("userId", uid);
                    progress.set(i, p);
                    c.json(200, p);
                    return;
                }
            }
        }
        c.error(404, "ERROR_PROGRESS_NOT_FOUND", "no position " + id + " of this patron in media " + media);
    }

    /** GET /media-player/api/v1/media/{mediaId}/bookmarks/{userId} -> List<RemoteBookmark> */
    private void getBookmarks(Call c, Matcher m) throws IOException {
        String media = Call.decode(m.group(1));
        String uid = patron(c, Call.decode(m.group(2)));
        if (uid == null) return;
        JsonArray out = new JsonArray();
        synchronized (bookmarks) {
            for (JsonObject b : bookmarks) {
                if (Store.str(b, "mediaId").equals(media) && Store.str(b, "userId").equals(uid)) out.add(b);
            }
        }
        c.json(200, out);
    }

    /** POST /media-player/api/v1/media/{mediaId}/bookmarks  JSON Bookmark -> RemoteBookmark (of the session's patron) */
    private void postBookmark(Call c, Matcher m) throws IOException {
        String media = Call.decode(m.group(1));
        String uid = patron(c, null);
        if (uid == null) return;
        JsonObject in = c.jsonObject();
        if (!in.has("cueTime")) {
            c.error(400, "ERROR_BAD_BOOKMARK", "a bookmark needs a cueTime");
            return;
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", Store.str(in, "id").isEmpty() ? store.nextId("bookmark-") : Store.str(in, "id"));
        b.addProperty("mediaId", media);
        b.addProperty("userId", uid);
        b.addProperty("title", Store.str(in, "title"));
        b.addProperty("image", Store.str(in, "image"));
        b.addProperty("chapter", in.has("chapter") ? in.get("chapter").getAsLong() : 0);
        b.addProperty("cueTime", in.get("cueTime").getAsLong());
        synchronized (bookmarks) {
            bookmarks.removeIf(x -> Store.str(x, "id").equals(Store.str(b, "id")));
            bookmarks.add(b);
        }
        c.json(200, b);
    }

    /** DELETE /media-player/api/v1/media/{mediaId}/bookmarks/{bookmarkId} -> the removed RemoteBookmark; 404 if not the patron's */
    private void deleteBookmark(Call c, Matcher m) throws IOException {
        String media = Call.decode(m.group(1));
        String id = Call.decode(m.group(2));
        String uid = patron(c, null);
        if (uid == null) return;
        synchronized (bookmarks) {
            for (JsonObject b : bookmarks) {
                if (Store.str(b, "id").equals(id) && Store.str(b, "mediaId").equals(media) && Store.str(b, "userId").equals(uid)) {
                    bookmarks.remove(b);
                    c.json(200, b);
                    return;
                }
            }
        }
        c.error(404, "ERROR_BOOKMARK_NOT_FOUND", "no bookmark " + id + " of this patron in media " + media);
    }

    // ------------------------------------------------------------------ web player

    /** GET /web-player/{recordId}?loan= -> the web player's page of a live loan (the WebView has no session cookie) */
    private void webPlayer(Call c, Matcher m) throws IOException {
        String id = Call.decode(m.group(1));
        String loanId = c.param("loan");
        boolean live = false;
        synchronized (store) {
            for (JsonObject l : store.loans) {
                live |= Store.str(l, "id").equals(loanId) && Store.str(l, "recordId").equals(id)
                        && l.get("endTime").getAsLong() > System.currentTimeMillis();
            }
        }
        if (!live) {
            c.error(403, "ERROR_LOAN_NOT_FOUND", "loan " + loanId + " of record " + id + " is not live");
            return;
        }
        String title = Store.str(record(id), "title").replace("<", "&lt;");
        c.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><div class=\"player\"><button class=\"iconButton pause\">||</button></div></body></html>");
    }

    // ------------------------------------------------------------------ Findaway API

    /** The Findaway title (data "findaway") whose field has the value, or null. */
    private JsonObject findawayBy(String field, String value) {
        if (!data.has("findaway")) return null;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("findaway").entrySet()) {
            if (Store.str(e.getValue().getAsJsonObject(), field).equals(value)) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    /** POST /findawayworld/v4/sessions  header Api-Key, JSON {external_listener_id, account_ids[license]} -> ListenerKeyInfo {external_listener_id, key} */
    private void findawaySession(Call c, Matcher m) throws IOException {
        String apiKey = c.header("Api-Key");
        if (apiKey == null || apiKey.isEmpty() || !store.keyAccepted("findawayKeys", apiKey)) {
            c.error(401, "ERROR_INVALID_API_KEY", "missing or unknown Api-Key");
            return;
        }
        JsonObject in = c.jsonObject();
        JsonArray accounts = in.has("account_ids") && in.get("account_ids").isJsonArray() ? in.getAsJsonArray("account_ids") : new JsonArray();
        String license = accounts.size() > 0 && !accounts.get(0).isJsonNull() ? accounts.get(0).getAsString() : "";
        JsonObject f = findawayBy("licenseId", license);
        if (f == null) {
            c.error(404, "ERROR_LICENSE_NOT_FOUND", "no Findaway license " + license);
            return;
        }
        if (Store.bool(f, "licenseExpired")) {
            c.error(403, "ERROR_OD_QUANEREL_LICENSE_EXPIRED", "Findaway license " + license + " has expired");
            return;
        }
        String key = Store.random(16);
        findawaySessions.put(key, license);
        JsonObject o = new JsonObject();
        o.addProperty("external_listener_id", Store.str(in, "external_listener_id"));
        o.addProperty("key", key);
        c.json(200, o);
    }

    /** The license of the call's Session-Key; answers 401 and returns null otherwise. */
    private String findawayLicense(Call c) throws IOException {
        String key = c.header("Session-Key");
        String license = key == null ? null : findawaySessions.get(key);
        if (license == null) c.error(401, "ERROR_INVALID_SESSION", "missing or unknown Session-Key");
        return license;
    }

    /** GET /findawayworld/v4/audiobooks/{contentId}  header Session-Key -> {audiobook} */
    private void findawayContent(Call c, Matcher m) throws IOException {
        if (findawayLicense(c) == null) return;
        JsonObject f = findawayBy("contentId", Call.decode(m.group(1)));
        if (f == null) {
            c.error(404, "ERROR_CONTENT_NOT_FOUND", "no audiobook " + m.group(1));
            return;
        }
        JsonObject o = new JsonObject();
        o.add("audiobook", f.getAsJsonObject("audiobook"));
        c.json(200, o);
    }

    /**
     * POST /findawayworld/v4/audiobooks/{contentId}/playlists  header Session-Key, JSON {license_id} -> Playlist
     * {playlist[{part_number, chapter_number, duration, url}], expires, playlist_token}; 403 when the session or the
     * license is not the content's
     */
    private void findawayPlaylist(Call c, Matcher m) throws IOException {
        String session = findawayLicense(c);
        if (session == null) return;
        String contentId = Call.decode(m.group(1));
        String license = c.param("license_id");
        JsonObject f = findawayBy("contentId", contentId);
        if (f == null || !Store.str(f, "licenseId").equals(license) || !session.equals(license)) {
            c.error(403, "ERROR_LICENSE_FORBIDDEN", "license " + license + " does not open " + contentId + " in this session");
            return;
        }
        String token = Store.random(12);
        playlistTokens.put(token, contentId + "/" + license);
        JsonArray chapters = new JsonArray();
        for (JsonElement e : f.getAsJsonObject("audiobook").getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("part_number", Store.integer(ch, "part_number", 0));
            o.addProperty("chapter_number", Store.integer(ch, "chapter_number", 0));
            o.addProperty("duration", Store.integer(ch, "duration", 0));
            o.addProperty("url", c.base() + FINDAWAY + "/audio/" + contentId + "/" + Store.integer(ch, "part_number", 0) + "/"
                    + Store.integer(ch, "chapter_number", 0) + ".wav?token=" + token);
            chapters.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("playlist", chapters);
        o.addProperty("expires", String.valueOf(System.currentTimeMillis() + 3600_000L));
        o.addProperty("playlist_token", token);
        c.json(200, o);
    }

    /** GET /findawayworld/audio/{contentId}/{part}/{chapter}.wav?token -> audio/wav of the chapter's duration */
    private void findawayAudio(Call c, Matcher m) throws IOException {
        String contentId = Call.decode(m.group(1));
        String grant = playlistTokens.get(c.param("token"));
        if (grant == null || !grant.startsWith(contentId + "/")) {
            c.error(403, "ERROR_INVALID_TOKEN", "no playlist token for " + contentId);
            return;
        }
        JsonObject f = findawayBy("contentId", contentId);
        for (JsonElement e : f.getAsJsonObject("audiobook").getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            if (String.valueOf(Store.integer(ch, "part_number", 0)).equals(m.group(2))
                    && String.valueOf(Store.integer(ch, "chapter_number", 0)).equals(m.group(3))) {
                sendWav(c, Store.integer(ch, "duration", 0));
                return;
            }
        }
        c.error(404, "ERROR_CHAPTER_NOT_FOUND", "no chapter " + m.group(2) + "/" + m.group(3) + " in " + contentId);
    }
}
