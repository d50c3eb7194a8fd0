/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * One small HTTP server on one port that stands in for the four hosts the app talks to:
 *   - the library OPAC host          /opac/api/v2/**           (token, configuration, login, SSO login, logout,
 *                                                              footer, patrons, catalogue, loans, holds)
 *   - the app-service host (BASE_URL) /app/**                  (auth/v3 token, push device registrations)
 *   - the activation host             /activations/**          (device activations, at the root because the
 *                                                              app's DeactivateService uses absolute paths)
 *   - the client directory            /clients/libraries       (ClientLibrary list filtered by app id)
 * plus the pages of a stand-in SSO login (/sso/authorize, /sso/logout).
 * It works on the data of library-data.json (system property stubserver.data) and keeps tokens, sessions,
 * registrations, activations, loans and holds in memory. Endpoints and base URLs: ENDPOINTS.md.
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LibraryServer {

    static final String OPAC = "/opac/api/v2";

    interface Handler {
        void handle(Call c, Matcher m) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    final Store store;
    private final List<Route> routes = new ArrayList<>();
    /** The patrons' lists, whose public ones a search offers (facet listas_ls) */
    private final Lists lists = new Lists();

    private LibraryServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        String data = System.getProperty("stubserver.data", "stubs/server/library-data.json");
        Path dataFile = Paths.get(data);
        store = new Store(dataFile, server.getAddress().getPort());
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        routes();
    }

    /** Starts the server on the port (0 = any free port) with the data file of system property stubserver.data. */
    public static LibraryServer start(int port) {
        try {
            LibraryServer s = new LibraryServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in library server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8390;
        LibraryServer s = start(port);
        System.out.println("Stand-in library server on http://127.0.0.1:" + s.port()
                + "  (BASE_URL http://127.0.0.1:" + s.port() + "/app/, LIBRARY_ACTIVATION_URL http://127.0.0.1:" + s.port()
                + "/, client directory http://127.0.0.1:" + s.port() + "/clients/)");
    }

    // ------------------------------------------------------------------ routing

    private void routes() {
        // library OPAC host: session
        route("POST", OPAC + "/token", this::token);
        route("GET", OPAC + "/configuration", this::configuration);
        route("POST", OPAC + "/login", this::login);
        route("GET", OPAC + "/login/external", this::externalLoginUrl);
        route("POST", OPAC + "/login/external", this::externalLogin);
        route("POST", OPAC + "/login/external/refresh", this::externalRefresh);
        route("GET|POST", OPAC + "/logout", this::logout);
        route("GET", OPAC + "/footer", this::footer);
        route("GET", OPAC + "/patrons/([^/]+)", this::patronInfo);
        route("POST", OPAC + "/patrons/([^/]+)/config", this::patronConfig);
        // library OPAC host: catalogue
        Catalogue cat = new Catalogue();
        route("GET", OPAC + "/records", cat::search);
        route("GET", OPAC + "/records/filters", cat::filters);
        route("GET", OPAC + "/records/(\\d+)", cat::detail);
        route("GET", OPAC + "/records/([^/]+)/availability", cat::availability);
        route("POST", OPAC + "/records/([^/]+)/checkout", cat::checkout);
        route("GET", OPAC + "/patrons/([^/]+)/checkouts", cat::checkouts);
        route("POST", OPAC + "/checkouts/([^/]+)/return", cat::returnLoan);
        route("POST", OPAC + "/checkouts/([^/]+)/renew", cat::renew);
        route("POST", OPAC + "/records/([^/]+)/hold", cat::hold);
        route("GET", OPAC + "/patrons/([^/]+)/holds", cat::holds);
        route("POST", OPAC + "/holds/([^/]+)/cancel", cat::cancelHold);
        // stand-in SSO pages (opened by the app in a Custom Tab)
        route("GET", "/sso/authorize", this::ssoPage);
        route("POST", "/sso/authorize", this::ssoSubmit);
        route("GET", "/sso/logout", this::ssoLogout);
        // app-service host (BASE_URL = http://host:port/app/)
        route("POST", "/app/auth/v3", this::authV3);
        route("POST", "/app/registrations", this::register);
        route("DELETE", "/app/registrations", this::unregister);
        route("GET", "/app/registrations", this::registrationsList);
        // activation host (LIBRARY_ACTIVATION_URL = http://host:port/)
        route("GET", "/activations", this::activationsList);
        route("POST", "/activations", this::activate);
        route("PUT", "/activations/devices/([^/]+)", this::activationPut);
        // client directory (base http://host:port/clients/)
        route("GET", "/clients/libraries", this::clientLibraries);
        // the other jobs' endpoints: one class per area in this package, whose register(this) calls route(...)
        new Suggestions(this).register();
        new Reviews(this).register();
        new BookClub(this).register();
        new Pages(this).register();
        new Invitations(this).register();
        new Tutors(this).register();
        new History().register(this);
        new Media().register(this);
        lists.register(this);
        new Account().register(this);
        Home.register(this);
        new Loans().register(this);
        Reading.register(this);
        new Statistics().register(this);
    }

    void route(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Call c = null;
        try {
            c = new Call(ex);
            if (c.path.startsWith(OPAC)) c.setHeader("Set-Cookie", loadBalancerCookie());
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.path.matcher(c.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!c.method.matches(r.method)) continue;
                if (c.path.startsWith(OPAC) && !openOpacPath(c.path) && !checkOtk(c)) return;
                if (c.path.startsWith("/app/") && !c.path.equals("/app/auth/v3") && !checkApiToken(c)) return;
                r.handler.handle(c, m);
                // a handler that leaves a call unanswered (a format it does not serve) hands it to the next route
                if (c.answered()) return;
            }
            if (pathKnown) c.error(405, "ERROR_METHOD_NOT_ALLOWED", c.method + " " + c.path);
            else c.error(404, "ERROR_NOT_FOUND", "no endpoint " + c.method + " " + c.path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (c != null && !c.answered()) c.error(500, "ERROR_SERVER", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The stickiness cookie a load balancer in front of the OPAC host adds to every answer (AWSALB, 7 days). */
    private static String loadBalancerCookie() {
        String expires = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).plusDays(7));
        return "AWSALB=" + Store.random(16) + "; Expires=" + expires + "; Path=/";
    }

    /** OPAC paths reachable without the OTK bearer token. */
    private static boolean openOpacPath(String path) {
        return path.equals(OPAC + "/token") || path.equals(OPAC + "/configuration") || path.equals(OPAC + "/footer")
                || path.equals(OPAC + "/login") || path.startsWith(OPAC + "/login/") || Media.chapterPath(path)
                || path.matches(OPAC + "/records/\\d+/image");
    }

    /** Answers 401 (without "KRS", so the app fetches a new OTK token and retries) when the bearer token is missing or unknown. */
    private boolean checkOtk(Call c) throws IOException {
        if (store.token(c.bearer(), "OTK") != null) return true;
        c.error(401, "ERROR_INVALID_TOKEN", c.bearer().isEmpty() ? "missing bearer token" : "unknown or expired bearer token");
        return false;
    }

    private boolean checkApiToken(Call c) throws IOException {
        String t = c.header("Api-Token");
        if (store.token(t, "APP") != null) return true;
        c.error(401, "ERROR_INVALID_API_TOKEN", t == null || t.isEmpty() ? "missing Api-Token" : "unknown or expired Api-Token");
        return false;
    }

    /**
     * Library of an OPAC call: the one of its session, else the first whose url has the host:port the call addressed,
     * else the one its OTK token was issued for, else the first library.
     */
    JsonObject library(Call c) {
        Store.Session s = store.session(c.cookie("JSESSIONID"));
        if (s != null) return store.library(s.library);
        JsonObject byHost = store.libraryForHost(c.hostHeader());
        if (byHost != null) return byHost;
        Store.Token t = store.token(c.bearer(), "OTK");
        if (t != null) return store.library(t.library);
        return store.libraries.get(0);
    }

    /**
     * The live session of the call (cookie JSESSIONID); answers 401 ERROR_NOT_LOGGED and returns null otherwise. The 401
     * has no "KRS": AuthInterceptor then gets a new token, replays the patron's login and retries the call.
     */
    Store.Session session(Call c) throws IOException {
        Store.Session s = store.session(c.cookie("JSESSIONID"));
        if (s == null) c.error(401, "ERROR_NOT_LOGGED", "no session: log in first (cookie JSESSIONID)");
        return s;
    }

    /** The live session of patron uid (cookie JSESSIONID); answers 401 (no session) or 403 and returns null otherwise. */
    Store.Session patronSession(Call c, String uid) throws IOException {
        Store.Session s = session(c);
        if (s == null) {
            return null;
        }
        if (!s.patron.equals(uid)) {
            c.error(403, "ERROR_FORBIDDEN_PATRON", "the session belongs to another patron");
            return null;
        }
        return s;
    }

    // ------------------------------------------------------------------ OPAC: token, configuration, footer

    /** POST /opac/api/v2/token  form grant_type=client_credentials, header Authorization: opac key -> OtkTokenResponse */
    private void token(Call c, Matcher m) throws IOException {
        if (!"client_credentials".equals(c.param("grant_type"))) {
            c.error(400, "unsupported_grant_type", "grant_type must be client_credentials");
            return;
        }
        String key = c.header("Authorization");
        if (!store.keyAccepted("opacKeys", key == null ? "" : key.trim())) {
            c.error(401, "invalid_client", "opac key not accepted");
            return;
        }
        JsonObject lib = library(c);
        long ttl = store.setting("otkTokenSeconds", 3600);
        Store.Token t = store.issue("OTK", Store.str(lib, "clientId"), "", ttl);
        JsonObject o = new JsonObject();
        o.addProperty("token", t.value);
        o.addProperty("expiresIn", ttl);
        o.addProperty("type", "Bearer");
        c.json(200, o);
    }

    /** GET /opac/api/v2/configuration?locale[&patronId] -> AppConfig of the library */
    private void configuration(Call c, Matcher m) throws IOException {
        JsonObject lib = library(c);
        String patronId = c.param("patronId");
        if (!patronId.isEmpty()) {
            JsonObject p = store.patron(patronId);
            if (p == null || !Store.str(p, "library").equalsIgnoreCase(Store.str(lib, "clientId"))) {
                c.error(404, "ERROR_PATRON_NOT_FOUND", "no patron " + patronId + " in " + Store.str(lib, "clientId"));
                return;
            }
        }
        JsonObject conf = lib.has("configuration") ? lib.getAsJsonObject("configuration").deepCopy() : new JsonObject();
        List<String> languages = new ArrayList<>();
        if (conf.has("languages")) for (JsonElement e : conf.getAsJsonArray("languages")) languages.add(e.getAsString());
        String locale = c.param("locale");
        if (!patronId.isEmpty() && locale.isEmpty()) locale = Store.str(store.patron(patronId), "locale");
        if (!locale.isEmpty() && (languages.isEmpty() || languages.contains(locale))) conf.addProperty("locale", locale);
        else if (!languages.isEmpty()) conf.addProperty("locale", languages.get(0));
        // the library hosts' load balancer cookie: the app keeps its cookies (the session) only when the answer sets one
        c.setHeader("Set-Cookie", "AWSALB=" + Store.random(12) + "; Expires="
                + java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).plusDays(7)) + "; Path=/");
        c.json(200, conf);
    }

    /** GET /opac/api/v2/footer -> List<FooterItem> */
    private void footer(Call c, Matcher m) throws IOException {
        JsonObject lib = library(c);
        c.json(200, lib.has("footer") ? lib.getAsJsonArray("footer") : new JsonArray());
    }

    // ------------------------------------------------------------------ OPAC: login, SSO, logout

    /** Checks the account state; answers 403 with the code LoginErrorResolver handles and returns false when refused. */
    private boolean accountOk(Call c, JsonObject patron) throws IOException {
        String err = Store.accountError(patron);
        if (err == null) return true;
        c.error(403, err, "account of " + Store.str(patron, "userId") + " refused: " + err);
        return false;
    }

    /** POST /opac/api/v2/login  form userId, password[, library] -> LoginResponse + Set-Cookie JSESSIONID */
    private void login(Call c, Matcher m) throws IOException {
        String user = c.param("userId").trim();
        String password = c.param("password");
        String libCode = c.param("library");
        JsonObject lib = libCode.isEmpty() ? library(c) : store.library(libCode);
        if (lib == null) {
            c.error(401, "ERROR_INCORRECT_HOSTS_TO_LOGGING", "unknown library " + libCode);
            return;
        }
        if (user.isEmpty()) {
            c.error(401, "ERROR_LOGIN_UNKNOWN_ID", "userId missing");
            return;
        }
        JsonObject p = store.patronByLogin(Store.str(lib, "clientId"), user);
        if (p == null) {
            c.error(401, "ERROR_LOGIN_UNKNOWN_ID", "no patron " + user + " in " + Store.str(lib, "clientId"));
            return;
        }
        if (!Store.str(p, "password").equals(password)) {
            c.error(401, "ERROR_LOGIN_WRONG_PASSWORD", "wrong password");
            return;
        }
        if (!accountOk(c, p)) return;
        Store.Session s = startSession(c, lib, p);
        c.json(200, loginResponse(p, s, null, null));
    }

    private Store.Session startSession(Call c, JsonObject lib, JsonObject p) {
        Store.Session s = store.openSession(Store.str(lib, "clientId"), Store.str(p, "id"));
        c.setHeader("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/; HttpOnly");
        return s;
    }

    private static final String[] PATRON_STRINGS = {"externalId", "name", "email", "profilePictureUrl", "customer", "locale", "role",
            "gender", "birthDate", "address", "zipCode", "city", "state", "country", "phone", "observations", "fax", "contactPerson",
            "addressType", "countryOrigin", "courseGroup", "academicYear", "centre", "department", "course", "trainingCycle", "company",
            "position"};
    private static final String[] PATRON_FLAGS = {"showRecommendations", "interestsFilled", "autoAcceptHolds", "tutorsFilled", "termsAccepted",
            "passwordChanged"};

    /** LoginResponse shape (logIn/model/network/dto/LoginResponse.java). */
    private JsonObject loginResponse(JsonObject p, Store.Session s, Store.Token access, Store.Token refresh) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        for (String f : PATRON_STRINGS) o.addProperty(f, Store.str(p, f));
        for (String f : PATRON_FLAGS) o.addProperty(f, Store.bool(p, f));
        o.addProperty("session", s.id);
        synchronized (store) {
            o.addProperty("lastLogin", p.has("lastLogin") ? p.get("lastLogin").getAsLong() : 0L);
            p.addProperty("lastLogin", System.currentTimeMillis());
        }
        o.addProperty("code", Store.str(p, "userId"));
        o.addProperty("function", Store.str(p, "function"));
        if (access != null) {
            o.addProperty("accessToken", access.value);
            o.addProperty("refreshToken", refresh.value);
            o.addProperty("expiresIn", (access.expires - access.created) / 1000L);
        }
        return o;
    }

    /** GET /opac/api/v2/login/external?type&client&callback -> text/plain URL of the SSO login page to open */
    private void externalLoginUrl(Call c, Matcher m) throws IOException {
        JsonObject lib = library(c);
        JsonObject sso = lib.has("sso") && lib.get("sso").isJsonObject() ? lib.getAsJsonObject("sso") : new JsonObject();
        if (Store.str(sso, "type").isEmpty()) {
            c.error(400, "ERROR_LOGIN_MUST_USE_ID", Store.str(lib, "clientId") + " has no external login");
            return;
        }
        String url = c.base() + "/sso/authorize?library=" + enc(Store.str(lib, "clientId")) + "&type=" + enc(c.param("type"))
                + "&client=" + enc(c.param("client")) + "&callback=" + enc(c.param("callback")) + "&state=" + enc(Store.random(9));
        c.text(200, "text/plain; charset=utf-8", url);
    }

    /** GET /sso/authorize -> HTML login form of the stand-in identity provider */
    private void ssoPage(Call c, Matcher m) throws IOException {
        c.text(200, "text/html; charset=utf-8", ssoHtml(c.query, ""));
    }

    private static String ssoHtml(Map<String, String> q, String error) {
        StringBuilder h = new StringBuilder("<!doctype html><html><head><meta charset=utf-8><title>Stand-in SSO</title></head><body>")
                .append("<h1>Stand-in SSO login (not the real service)</h1>");
        if (!error.isEmpty()) h.append("<p id=error>").append(esc(error)).append("</p>");
        h.append("<form method=post action=/sso/authorize>");
        for (String k : new String[]{"library", "type", "client", "callback", "state"}) {
            h.append("<input type=hidden name=").append(k).append(" value=\"").append(esc(q.getOrDefault(k, ""))).append("\">");
        }
        h.append("<label>User <input name=userId></label> <label>Password <input type=password name=password></label>")
                .append(" <button type=submit>Log in</button></form></body></html>");
        return h.toString();
    }

    /** POST /sso/authorize form userId, password, library, callback, state -> 302 callback?code=..&state=.. */
    private void ssoSubmit(Call c, Matcher m) throws IOException {
        Map<String, String> f = c.form();
        JsonObject lib = store.library(f.getOrDefault("library", ""));
        JsonObject p = lib == null ? null : store.patronByLogin(Store.str(lib, "clientId"), f.getOrDefault("userId", "").trim());
        String err = lib == null ? "ERROR_INCORRECT_HOSTS_TO_LOGGING"
                : p == null ? "ERROR_LOGIN_UNKNOWN_ID"
                : !Store.str(p, "password").equals(f.getOrDefault("password", "")) ? "ERROR_LOGIN_WRONG_PASSWORD"
                : Store.accountError(p);
        if (err != null) {
            c.text(401, "text/html; charset=utf-8", ssoHtml(f, err));
            return;
        }
        Store.Token code = store.issue("CODE", Store.str(lib, "clientId"), Store.str(p, "id"), store.setting("ssoCodeSeconds", 300));
        String cb = f.getOrDefault("callback", "");
        if (cb.isEmpty()) {
            c.text(200, "text/plain; charset=utf-8", code.value);
            return;
        }
        c.redirect(cb + (cb.contains("?") ? "&" : "?") + "code=" + enc(code.value) + "&state=" + enc(f.getOrDefault("state", "")));
    }

    /** GET /sso/logout?redirect_url -> 302 redirect_url (the app opens customLogoutUrl in the browser) */
    private void ssoLogout(Call c, Matcher m) throws IOException {
        String r = c.param("redirect_url");
        if (r.isEmpty()) c.text(200, "text/plain; charset=utf-8", "logged out");
        else c.redirect(r);
    }

    /** POST /opac/api/v2/login/external?type&client  JSON body of the callback parameters {code} -> LoginResponse with OAuth tokens */
    private void externalLogin(Call c, Matcher m) throws IOException {
        Store.Token code = store.take(c.param("code"), "CODE");
        if (code == null) {
            c.krs(401, "KRS-1", "unknown or expired authorization code");
            return;
        }
        JsonObject p = store.patron(code.patron);
        if (!accountOk(c, p)) return;
        oauthLogin(c, store.library(code.library), p);
    }

    private void oauthLogin(Call c, JsonObject lib, JsonObject p) throws IOException {
        Store.Session s = startSession(c, lib, p);
        Store.Token[] pair = tokenPair(lib, p);
        c.json(200, loginResponse(p, s, pair[0], pair[1]));
    }

    private Store.Token[] tokenPair(JsonObject lib, JsonObject p) {
        long ttl = store.setting("accessTokenSeconds", 3600);
        Store.Token access = store.issue("ACCESS", Store.str(lib, "clientId"), Store.str(p, "id"), ttl);
        Store.Token refresh = store.issue("REFRESH", Store.str(lib, "clientId"), Store.str(p, "id"), 30L * 24 * 3600);
        return new Store.Token[]{access, refresh};
    }

    /**
     * POST /opac/api/v2/login/external/refresh?client&access_token -> LoginResponse (login with an access token)
     * POST /opac/api/v2/login/external/refresh?client&refresh_token -> AccessToken (the refresh token is rotated)
     */
    private void externalRefresh(Call c, Matcher m) throws IOException {
        String refresh = c.param("refresh_token");
        if (!refresh.isEmpty() || c.param("access_token").isEmpty()) {
            Store.Token old = store.take(refresh, "REFRESH");
            if (old == null) {
                c.krs(400, "KRS-3", "unknown or expired refresh token");
                return;
            }
            JsonObject p = store.patron(old.patron);
            if (!accountOk(c, p)) return;
            Store.Token[] pair = tokenPair(store.library(old.library), p);
            JsonObject o = new JsonObject();
            o.addProperty("tokenType", "Bearer");
            o.addProperty("accessToken", pair[0].value);
            o.addProperty("expiresIn", (pair[0].expires - pair[0].created) / 1000L);
            o.addProperty("refreshToken", pair[1].value);
            c.json(200, o);
            return;
        }
        Store.Token access = store.token(c.param("access_token"), "ACCESS");
        if (access == null) {
            c.krs(401, "KRS-2", "unknown or expired access token");
            return;
        }
        JsonObject p = store.patron(access.patron);
        if (!accountOk(c, p)) return;
        oauthLogin(c, store.library(access.library), p);
    }

    /** GET|POST /opac/api/v2/logout -> ends the session of cookie JSESSIONID and its OAuth tokens, clears the cookie */
    private void logout(Call c, Matcher m) throws IOException {
        Store.Session s = store.closeSession(c.cookie("JSESSIONID"));
        c.setHeader("Set-Cookie", "JSESSIONID=; Path=/; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
        JsonObject o = new JsonObject();
        o.addProperty("loggedOut", s != null);
        if (s != null) {
            o.addProperty("patronId", s.patron);
            store.revokePatronTokens(s.patron, "ACCESS");
            store.revokePatronTokens(s.patron, "REFRESH");
        }
        c.json(200, o);
    }

    // ------------------------------------------------------------------ OPAC: patron

    /** PatronResponse shape (reader_kotlin/data/server/response/PatronResponse.kt). */
    private JsonObject patronJson(JsonObject p, Store.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        for (String f : PATRON_STRINGS) o.addProperty(f, Store.str(p, f));
        for (String f : PATRON_FLAGS) o.addProperty(f, Store.bool(p, f));
        o.addProperty("session", s == null ? "" : s.id);
        o.addProperty("lastLogin", p.has("lastLogin") ? p.get("lastLogin").getAsLong() : 0L);
        o.addProperty("policy", Store.str(p, "policy").isEmpty() ? "DEFAULT" : Store.str(p, "policy"));
        o.addProperty("endDate", Store.str(p, "endDate"));
        return o;
    }

    /** GET /opac/api/v2/patrons/{uid} -> PatronResponse (needs the patron's session) */
    private void patronInfo(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        Store.Session s = patronSession(c, uid);
        if (s == null) return;
        c.json(200, patronJson(store.patron(uid), s));
    }

    private static final String[] PATRON_EDITABLE = {"showRecommendations", "autoAcceptHolds", "termsAccepted", "interestsFilled",
            "tutorsFilled", "locale", "email", "phone", "address", "zipCode", "city", "state", "country", "gender", "birthDate"};

    /** POST /opac/api/v2/patrons/{uid}/config  JSON of settings -> the patron, changed */
    private void patronConfig(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        Store.Session s = patronSession(c, uid);
        if (s == null) return;
        JsonObject p = store.patron(uid);
        JsonObject in = c.jsonObject();
        synchronized (store) {
            // password change: the current password must match
            if (in.has("newPassword")) {
                if (!Store.str(p, "password").equals(Store.str(in, "currentPassword"))) {
                    c.error(403, "ERROR_WRONG_CURRENT_PASSWORD", "the current password is not right");
                    return;
                }
                p.addProperty("password", Store.str(in, "newPassword"));
                p.addProperty("passwordChanged", true);
            }
            for (String f : PATRON_EDITABLE) {
                if (in.has(f) && in.get(f).isJsonPrimitive()) p.add(f, in.get(f));
            }
        }
        c.json(200, patronJson(p, s));
    }

    // ------------------------------------------------------------------ app-service host

    /** POST /app/auth/v3  JSON {libraryId, userId, password:app key} -> SessionToken */
    private void authV3(Call c, Matcher m) throws IOException {
        JsonObject in = c.jsonObject();
        JsonObject lib = store.library(Store.str(in, "libraryId"));
        String userId = Store.str(in, "userId");
        if (lib == null) {
            c.error(401, "ERROR_UNKNOWN_LIBRARY", "unknown libraryId " + Store.str(in, "libraryId"));
            return;
        }
        if (!store.keyAccepted("appKeys", Store.str(in, "password"))) {
            c.error(401, "ERROR_INVALID_APP_KEY", "app key not accepted");
            return;
        }
        JsonObject p = userId.isEmpty() ? null : store.patron(userId);
        if (!userId.isEmpty() && (p == null || !Store.str(p, "library").equalsIgnoreCase(Store.str(lib, "clientId")))) {
            c.error(401, "ERROR_PATRON_NOT_FOUND", "no patron " + userId + " in " + Store.str(lib, "clientId"));
            return;
        }
        Store.Token t = store.issue("APP", Store.str(lib, "clientId"), userId, store.setting("appServiceTokenSeconds", 3600));
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId("S"));
        o.addProperty("creationTime", t.created);
        o.addProperty("expirationTime", t.expires);
        o.addProperty("token", t.value);
        o.addProperty("libraryId", Store.str(lib, "clientId"));
        o.addProperty("userId", userId);
        c.json(200, o);
    }

    /** Checks libraryId/userId of a DeviceRequest; answers 404 and returns false when unknown. */
    private boolean knownPatron(Call c, String library, String userId) throws IOException {
        JsonObject p = store.patron(userId);
        if (store.library(library) == null || p == null || store.library(Store.str(p, "library")) != store.library(library)) {
            c.error(404, "ERROR_PATRON_NOT_FOUND", "no patron '" + userId + "' in library '" + library + "'");
            return false;
        }
        return true;
    }

    private static boolean sameDevice(JsonObject a, JsonObject b) {
        return Store.str(a, "deviceId").equals(Store.str(b, "deviceId")) && Store.str(a, "userId").equals(Store.str(b, "userId"))
                && Store.str(a, "libraryId").equalsIgnoreCase(Store.str(b, "libraryId"));
    }

    /** POST /app/registrations  JSON DeviceRequest -> the registration id (a JSON string) */
    private void register(Call c, Matcher m) throws IOException {
        JsonObject in = c.jsonObject();
        if (!knownPatron(c, Store.str(in, "libraryId"), Store.str(in, "userId"))) return;
        if (Store.str(in, "deviceId").isEmpty()) {
            c.error(400, "ERROR_DEVICE_ID_REQUIRED", "deviceId missing");
            return;
        }
        String id;
        synchronized (store) {
            store.registrations.removeIf(r -> sameDevice(r, in));
            JsonObject r = in.deepCopy();
            id = store.nextId("REG");
            r.addProperty("id", id);
            r.addProperty("createdDate", System.currentTimeMillis());
            store.registrations.add(r);
        }
        c.json(200, id);
    }

    /** DELETE /app/registrations  JSON DeviceRequest -> the removed registration id (a JSON string); 404 if none */
    private void unregister(Call c, Matcher m) throws IOException {
        JsonObject in = c.jsonObject();
        String removed = null;
        synchronized (store) {
            for (JsonObject r : store.registrations) {
                if (sameDevice(r, in)) removed = Store.str(r, "id");
            }
            store.registrations.removeIf(r -> sameDevice(r, in));
        }
        if (removed == null) c.error(404, "ERROR_REGISTRATION_NOT_FOUND", "no registration for this device and user");
        else c.json(200, removed);
    }

    /** GET /app/registrations?libraryId&userId -> the registrations of the patron (for checks) */
    private void registrationsList(Call c, Matcher m) throws IOException {
        JsonArray a = new JsonArray();
        synchronized (store) {
            for (JsonObject r : store.registrations) {
                if (Store.str(r, "libraryId").equalsIgnoreCase(c.param("libraryId")) && Store.str(r, "userId").equals(c.param("userId"))) {
                    a.add(r.deepCopy());
                }
            }
        }
        c.json(200, a);
    }

    // ------------------------------------------------------------------ activation host

    private static final String[] ACTIVATION_FIELDS = {"id", "deviceName", "clientCode", "userId", "deviceModel", "active",
            "modificationDate", "createdDate", "deviceId"};

    private static JsonObject activationJson(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String f : ACTIVATION_FIELDS) if (a.has(f)) o.add(f, a.get(f));
        return o;
    }

    private boolean knownActivationPatron(Call c, String clientCode, String userId) throws IOException {
        JsonObject lib = store.library(clientCode);
        JsonObject p = store.patron(userId);
        if (lib == null || p == null || store.library(Store.str(p, "library")) != lib) {
            c.error(404, "ERROR_PATRON_NOT_FOUND", "no patron '" + userId + "' in library '" + clientCode + "' (clientCode, userId)");
            return false;
        }
        return true;
    }

    private int activeDevices(String clientCode, String userId, JsonObject except) {
        int n = 0;
        for (JsonObject a : store.activations) {
            if (a != except && Store.bool(a, "active") && Store.str(a, "userId").equals(userId)
                    && Store.str(a, "clientCode").equalsIgnoreCase(clientCode)) n++;
        }
        return n;
    }

    /** true when activating one more device would pass the library's maxDevices; then answers 409. */
    private boolean overLimit(Call c, String clientCode, String userId, JsonObject except) throws IOException {
        int max = Store.integer(store.library(clientCode), "maxDevices", Integer.MAX_VALUE);
        if (activeDevices(clientCode, userId, except) < max) return false;
        c.error(409, "ERROR_MAX_ACTIVE_DEVICES", "maximum number of active devices (" + max + ") reached");
        return true;
    }

    /** GET /activations?clientCode&userId -> List<ActivationDeviceResponse> */
    private void activationsList(Call c, Matcher m) throws IOException {
        String clientCode = c.param("clientCode");
        String userId = c.param("userId");
        if (!knownActivationPatron(c, clientCode, userId)) return;
        JsonArray a = new JsonArray();
        synchronized (store) {
            for (JsonObject d : store.activations) {
                if (Store.str(d, "userId").equals(userId) && Store.str(d, "clientCode").equalsIgnoreCase(clientCode)) a.add(activationJson(d));
            }
        }
        c.json(200, a);
    }

    /** POST /activations  JSON RegistrationRequest -> DeviceActivation; 409 when the device limit is reached */
    private void activate(Call c, Matcher m) throws IOException {
        JsonObject in = c.jsonObject();
        String clientCode = Store.str(in, "clientCode");
        String userId = Store.str(in, "userId");
        String deviceId = Store.str(in, "deviceId");
        if (!knownActivationPatron(c, clientCode, userId)) return;
        if (deviceId.isEmpty()) {
            c.error(400, "ERROR_DEVICE_ID_REQUIRED", "deviceId missing");
            return;
        }
        boolean active = !in.has("active") || Store.bool(in, "active");
        JsonObject out;
        synchronized (store) {
            JsonObject d = null;
            for (JsonObject a : store.activations) {
                if (Store.str(a, "deviceId").equals(deviceId) && Store.str(a, "userId").equals(userId)
                        && Store.str(a, "clientCode").equalsIgnoreCase(clientCode)) d = a;
            }
            if (active && !(d != null && Store.bool(d, "active")) && overLimit(c, clientCode, userId, d)) return;
            long now = System.currentTimeMillis();
            if (d == null) {
                d = new JsonObject();
                d.addProperty("id", store.nextId("ACT"));
                d.addProperty("clientCode", clientCode);
                d.addProperty("userId", userId);
                d.addProperty("deviceId", deviceId);
                d.addProperty("createdDate", now);
                store.activations.add(d);
            }
            for (String f : new String[]{"deviceName", "deviceModel"}) {
                if (in.has(f) || !d.has(f)) d.addProperty(f, Store.str(in, f));
            }
            d.addProperty("active", active);
            d.addProperty("modificationDate", now);
            if (in.has("publicKey")) d.add("publicKey", in.get("publicKey"));
            out = activationJson(d);
        }
        c.json(200, out);
    }

    /** PUT /activations/devices/{deviceId}  JSON RegistrationActiveDevice -> RegistrationActiveDevice (activates/deactivates) */
    private void activationPut(Call c, Matcher m) throws IOException {
        String key = Call.decode(m.group(1));
        JsonObject in = c.jsonObject();
        JsonObject out;
        synchronized (store) {
            JsonObject d = null;
            for (JsonObject a : store.activations) {
                boolean idMatch = Store.str(a, "deviceId").equals(key) || Store.str(a, "id").equals(key);
                boolean userMatch = Store.str(in, "userId").isEmpty() || Store.str(a, "userId").equals(Store.str(in, "userId"));
                boolean libMatch = Store.str(in, "clientCode").isEmpty() || Store.str(a, "clientCode").equalsIgnoreCase(Store.str(in, "clientCode"));
                if (idMatch && userMatch && libMatch) d = a;
            }
            if (d == null) {
                c.error(404, "ERROR_DEVICE_NOT_FOUND", "no activation for device " + key);
                return;
            }
            boolean active = Store.bool(in, "active");
            if (active && !Store.bool(d, "active") && overLimit(c, Store.str(d, "clientCode"), Store.str(d, "userId"), d)) return;
            d.addProperty("active", active);
            d.addProperty("modificationDate", System.currentTimeMillis());
            out = new JsonObject();
            for (String f : new String[]{"deviceName", "id", "clientCode", "userId", "deviceModel", "active", "deviceId", "publicKey"}) {
                if (d.has(f)) out.add(f, d.get(f));
            }
            out.add("signature", in.has("signature") ? in.get("signature") : null);
        }
        c.json(200, out);
    }

    // ------------------------------------------------------------------ client directory

    private static final String[] CLIENT_FIELDS = {"id", "clientId", "name", "url", "country", "appsId", "favicon", "logo_carnet", "logo", "sso"};

    /** GET /clients/libraries?filter=VODAFONE -> List<ClientLibrary> whose appsId holds the filter */
    private void clientLibraries(Call c, Matcher m) throws IOException {
        String filter = c.param("filter");
        JsonArray out = new JsonArray();
        for (JsonObject l : store.libraries) {
            boolean match = filter.isEmpty();
            if (l.has("appsId")) for (JsonElement e : l.getAsJsonArray("appsId")) match |= e.getAsString().equalsIgnoreCase(filter);
            if (!match) continue;
            JsonObject o = new JsonObject();
            for (String f : CLIENT_FIELDS) if (l.has(f)) o.add(f, l.get(f).deepCopy());
            if (!o.has("sso")) {
                JsonObject sso = new JsonObject();
                sso.addProperty("type", "");
                sso.addProperty("url", "");
                o.add("sso", sso);
            }
            out.add(o);
        }
        c.json(200, out);
    }

    // ------------------------------------------------------------------ helpers

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ catalogue, loans, holds

    /** Records of the library's catalogue; loans and holds on them. */
    final class Catalogue {

        private static final long DAY = 24L * 3600 * 1000;

        private List<JsonObject> records(JsonObject lib) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : store.records) if (Store.str(r, "library").equalsIgnoreCase(Store.str(lib, "clientId"))) out.add(r);
            return out;
        }

        /** The record of the call's library, or null after answering 404. */
        private JsonObject record(Call c, String id) throws IOException {
            JsonObject lib = library(c);
            for (JsonObject r : records(lib)) if (Store.str(r, "id").equals(id)) return r;
            c.error(404, "ERROR_RECORD_NOT_FOUND", "no record " + id + " in " + Store.str(lib, "clientId"));
            return null;
        }

        private List<String> strings(JsonObject o, String name) {
            List<String> l = new ArrayList<>();
            if (o.has(name) && o.get(name).isJsonArray()) for (JsonElement e : o.getAsJsonArray(name)) l.add(e.getAsString());
            return l;
        }

        private JsonArray jsonArray(List<String> l) {
            JsonArray a = new JsonArray();
            for (String s : l) a.add(s);
            return a;
        }

        static String type(String format) {
            switch (format) {
                case "AUDIO": case "AUDIO_QUANEREL": return "AUDIOBOOK";
                case "VIDEO": return "VIDEO";
                case "MAGAZINE": return "MAGAZINE";
                case "PHYSICAL": return "PHYSICAL";
                case "IMAGE": return "TIPO_IMAGEN";
                default: return "EBOOK";
            }
        }

        private List<String> issueDates(JsonObject r) {
            List<String> l = new ArrayList<>();
            if (r.has("issues")) for (JsonElement e : r.getAsJsonArray("issues")) l.add(Store.str(e.getAsJsonObject(), "date"));
            return l;
        }

        /** RecordDetail / BookDetail shape (the same GET /records/{id} is read as both). */
        JsonObject detail(Call c, JsonObject r) {
            String format = Store.str(r, "format");
            String author = String.join(", ", strings(r, "authors"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("active", true);
            o.addProperty("title", Store.str(r, "title"));
            o.addProperty("subtitle", Store.str(r, "subtitle"));
            o.addProperty("author", author);
            o.addProperty("description", Store.str(r, "description"));
            o.addProperty("publisher", Store.str(r, "publisher"));
            o.addProperty("publicationDate", Store.str(r, "year"));
            o.addProperty("releaseDate", Store.str(r, "year"));
            o.addProperty("isbn", Store.str(r, "isbn"));
            o.addProperty("language", Store.str(r, "language"));
            o.addProperty("fileFormat", format);
            o.add("formats", jsonArray(List.of(format)));
            o.add("resourceTypes", jsonArray(List.of(type(format))));
            o.addProperty("type", type(format));
            o.addProperty("iconId", format.toLowerCase());
            List<String> subjects = strings(r, "subjects");
            o.add("subjects", jsonArray(subjects));
            o.addProperty("subject", subjects.isEmpty() ? "" : subjects.get(0));
            o.add("subjectsBisacCodes", new JsonArray());
            o.add("availableIssueDates", jsonArray(issueDates(r)));
            String cover = c.base() + OPAC + "/records/" + Store.str(r, "id") + "/image?path=cover";
            o.addProperty("coverImageUrl", cover);
            o.addProperty("originalImageUrl", cover);
            o.addProperty("hasPreview", !Store.str(store.recordPage(r), "previewUrl").isEmpty()); // a preview in the record's page extras (Home.preview)
            o.addProperty("freeDownload", false);
            o.addProperty("payPerCheckout", false);
            o.addProperty("ppulicenseComplete", false);
            if ("PHYSICAL".equals(format)) o.addProperty("physicalFormat", "BK_MATERIAL_IMPRESO_TEXTUAL"); // a code of the app's PhysicalFormat
            if (r.has("durationSeconds")) o.addProperty("streamingNinf", Store.str(r, "durationSeconds"));
            int total = 0;
            synchronized (store) {
                for (JsonObject l : store.loans) if (Store.str(l, "recordId").equals(Store.str(r, "id"))) total++;
            }
            o.addProperty("totalCheckouts", total + Store.integer(r, "pastCheckouts", 0));
            o.addProperty("totalViews", Store.integer(r, "views", 0));
            o.addProperty("authorFollowedByActiveUser", false);
            return o;
        }

        /** The app's query: field:"value" clauses joined by OR; allfields_txt (or no field) matches the words anywhere. */
        private boolean matches(JsonObject r, String query) {
            if (query.isEmpty()) return true;
            for (String clause : query.split(" OR ")) {
                int colon = clause.indexOf(':');
                String field = colon > 0 ? clause.substring(0, colon).trim() : "";
                String value = clause.substring(colon + 1).replace("\"", "").trim();
                if (List.of("format", "language", "subject", "author").contains(field)) {
                    for (String v : facetValues(r, field)) if (v.equalsIgnoreCase(value)) return true;
                } else if (words(r, value)) {
                    return true;
                }
            }
            return false;
        }

        private boolean words(JsonObject r, String query) {
            StringBuilder text = new StringBuilder();
            for (String f : new String[]{"title", "subtitle", "description", "publisher", "isbn", "format"}) text.append(' ').append(Store.str(r, f));
            for (String f : new String[]{"authors", "subjects"}) for (String v : strings(r, f)) text.append(' ').append(v);
            String t = text.toString().toLowerCase();
            for (String word : query.toLowerCase().split("\\s+")) if (!word.isEmpty() && !t.contains(word)) return false;
            return true;
        }

        /** Facet values of a record: format, language, subject. */
        private List<String> facetValues(JsonObject r, String facet) {
            switch (facet) {
                case "format": return List.of(Store.str(r, "format"));
                case "language": return List.of(Store.str(r, "language"));
                case "subject": return strings(r, "subjects");
                case "author": return strings(r, "authors");
                default: return List.of();
            }
        }

        private JsonArray facets(List<JsonObject> recs) {
            JsonArray out = new JsonArray();
            for (String facet : new String[]{"format", "language", "subject"}) {
                Map<String, Integer> counts = new java.util.TreeMap<>();
                for (JsonObject r : recs) for (String v : facetValues(r, facet)) if (!v.isEmpty()) counts.merge(v, 1, Integer::sum);
                JsonObject f = new JsonObject();
                f.addProperty("label", facet.substring(0, 1).toUpperCase() + facet.substring(1));
                f.addProperty("name", facet);
                JsonArray values = new JsonArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("name", e.getKey());
                    v.addProperty("iconId", e.getKey().toLowerCase());
                    v.addProperty("value", e.getValue());
                    values.add(v);
                }
                f.add("values", values);
                out.add(f);
            }
            return out;
        }

        /** GET /opac/api/v2/records?query&facets=name:value;...&order&offset&limit&availability -> SearchResults */
        void search(Call c, Matcher m) throws IOException {
            JsonObject lib = library(c);
            String query = c.param("query");
            List<String[]> wanted = new ArrayList<>();
            for (String f : c.param("facets").split("[;,|]")) {
                int colon = f.indexOf(':');
                if (colon > 0) wanted.add(new String[]{f.substring(0, colon).trim(), f.substring(colon + 1).replace("\"", "").trim()});
            }
            boolean onlyAvailable = "true".equals(c.param("availability"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject r : records(lib)) {
                if (!matches(r, query)) continue;
                boolean ok = true;
                for (String[] w : wanted) {
                    boolean any = false;
                    for (String v : facetValues(r, w[0])) any |= v.equalsIgnoreCase(w[1]);
                    ok &= any;
                }
                if (ok && onlyAvailable) ok = availableCopies(r, "", "") > 0;
                if (ok) hits.add(r);
            }
            // order title (A-Z) or date (fechaModifica_dt, newest first), as the app sends it "field:asc|desc", or "-field" reversing
            String order = c.param("order").toLowerCase();
            boolean byTitle = order.contains("title"), byDate = !byTitle && (order.contains("date") || order.contains("fecha") || order.contains("new"));
            if (byTitle) hits.sort((a, b) -> Store.str(a, "title").compareToIgnoreCase(Store.str(b, "title")));
            else if (byDate) hits.sort((a, b) -> Store.integer(b, "year", 0) - Store.integer(a, "year", 0));
            if (order.startsWith("-") || (byTitle && order.endsWith(":desc")) || (byDate && order.endsWith(":asc"))) java.util.Collections.reverse(hits);
            int offset = Math.max(0, parseInt(c.param("offset"), 0));
            int limit = parseInt(c.param("limit"), 20);
            JsonArray recs = new JsonArray();
            JsonArray ids = new JsonArray();
            for (int i = 0; i < hits.size(); i++) {
                ids.add(parseInt(Store.str(hits.get(i), "id"), 0));
                if (i >= offset && recs.size() < limit) recs.add(detail(c, hits.get(i)));
            }
            JsonObject o = new JsonObject();
            o.add("facets", "false".equals(c.param("faceted")) ? new JsonArray() : facets(hits));
            if (!"false".equals(c.param("faceted")) && "true".equals(c.param("lists"))) o.getAsJsonArray("facets").add(lists.facet(hits));
            o.add("records", recs);
            o.addProperty("total", hits.size());
            o.add("recordIds", ids);
            c.json(200, o);
        }

        /** GET /opac/api/v2/records/filters?locale -> List<SearchFilter> over the library's catalogue */
        void filters(Call c, Matcher m) throws IOException {
            c.json(200, facets(records(library(c))));
        }

        /** GET /opac/api/v2/records/{id} -> RecordDetail */
        void detail(Call c, Matcher m) throws IOException {
            JsonObject r = record(c, Call.decode(m.group(1)));
            if (r != null) c.json(200, detail(c, r));
        }

        // ---- copies

        private boolean live(JsonObject loan) {
            return loan.get("endTime").getAsLong() > System.currentTimeMillis();
        }

        private boolean sameItem(JsonObject o, String recordId, String issue) {
            return Store.str(o, "recordId").equals(recordId) && Store.str(o, "issueDate").equals(issue);
        }

        /** Copies free for a new loan by patron (a hold notified to that patron keeps its copy for them). */
        private int availableCopies(JsonObject r, String issue, String patron) {
            String id = Store.str(r, "id");
            int free = Store.integer(r, "copies", 0);
            synchronized (store) {
                store.loans.removeIf(l -> !live(l));
                for (JsonObject l : store.loans) if (sameItem(l, id, issue)) free--;
                for (JsonObject h : store.holds) {
                    if (sameItem(h, id, issue) && Store.bool(h, "available") && !Store.str(h, "patronId").equals(patron)) free--;
                }
            }
            return Math.max(0, free);
        }

        private int queue(String recordId, String issue) {
            int n = 0;
            synchronized (store) {
                for (JsonObject h : store.holds) if (sameItem(h, recordId, issue) && !Store.bool(h, "available")) n++;
            }
            return n;
        }

        private JsonObject loanOf(String patron, String recordId, String issue) {
            synchronized (store) {
                for (JsonObject l : store.loans) if (live(l) && Store.str(l, "patronId").equals(patron) && sameItem(l, recordId, issue)) return l;
            }
            return null;
        }

        /** GET /opac/api/v2/records/{id}/availability?patronId|issueDate -> Availability */
        void availability(Call c, Matcher m) throws IOException {
            JsonObject r = record(c, Call.decode(m.group(1)));
            if (r == null) return;
            String issue = c.param("issueDate");
            String patron = c.param("patronId");
            String id = Store.str(r, "id");
            int copies = Store.integer(r, "copies", 0);
            int available = availableCopies(r, issue, patron);
            int queue = queue(id, issue);
            int notified = 0;
            synchronized (store) {
                for (JsonObject h : store.holds) if (sameItem(h, id, issue) && Store.bool(h, "available")) notified++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("recordId", id);
            o.addProperty("totalCopies", copies);
            o.addProperty("availableCopies", available);
            o.addProperty("holdsQueueSize", queue);
            o.addProperty("notifiedHolds", notified);
            o.addProperty("totalCopiesBC", "PHYSICAL".equals(Store.str(r, "format")) ? copies : 0);
            o.addProperty("availableCopiesBC", "PHYSICAL".equals(Store.str(r, "format")) ? available : 0);
            o.addProperty("estimatedWait", available > 0 || copies == 0 ? 0 : (queue + 1) * Store.integer(r, "loanDays", 14) / copies);
            o.add("availableIssueDates", jsonArray(issueDates(r)));
            JsonObject loan = patron.isEmpty() ? null : loanOf(patron, id, issue);
            o.addProperty("checkoutId", loan == null ? null : Store.str(loan, "id"));
            o.add("formats", jsonArray(List.of(Store.str(r, "format"))));
            c.json(200, o);
        }

        // ---- loans

        /** Loan / PostCheckoutLoanResponse / Reservation shape. */
        private JsonObject loanJson(Call c, JsonObject l) {
            JsonObject o = l.deepCopy();
            o.remove("patronId");
            JsonObject record = null;
            for (JsonObject r : store.records) if (Store.str(r, "id").equals(Store.str(l, "recordId"))) record = r;
            o.addProperty("downloadUrl", Loans.downloadUrl(c, l, record));
            o.remove("downloadKey");
            o.addProperty("session", true);
            return o;
        }

        /** A live patron session from form/query patronId, answering 403 otherwise. */
        private Store.Session sessionFor(Call c, String patron) throws IOException {
            if (patron.isEmpty()) {
                Store.Session s = store.session(c.cookie("JSESSIONID"));
                if (s != null) return s;
            }
            return patronSession(c, patron);
        }

        /** With an OAuth-Token header (SSO libraries) the access token must be live; answers 401 KRS-2 otherwise. */
        private boolean oauthOk(Call c) throws IOException {
            String t = c.header("OAuth-Token");
            if (t == null || store.token(t, "ACCESS") != null) return true;
            c.krs(401, "KRS-2", "unknown or expired OAuth access token");
            return false;
        }

        /** POST /opac/api/v2/records/{id}/checkout  form patronId, from[, issueDate] -> Loan */
        void checkout(Call c, Matcher m) throws IOException {
            Store.Session s = sessionFor(c, c.param("patronId"));
            if (s == null || !oauthOk(c)) return;
            JsonObject r = record(c, Call.decode(m.group(1)));
            if (r == null) return;
            String id = Store.str(r, "id");
            String issue = c.param("issueDate");
            String format = Store.str(r, "format");
            JsonObject lib = store.library(s.library);
            if ("PHYSICAL".equals(format)) {
                c.error(400, "NOT_ALLOWED_BY_USER_POLICY", "physical items are borrowed at the desk");
                return;
            }
            if ("MAGAZINE".equals(format) && !issueDates(r).contains(issue)) {
                c.error(400, "ERROR_OD_CANNOT_PLACE_CHECKOUT", "issueDate must be one of " + issueDates(r));
                return;
            }
            JsonObject loan;
            synchronized (store) {
                if (loanOf(s.patron, id, issue) != null) {
                    c.error(409, "ERROR_OD_CANNOT_PLACE_CHECKOUT", "already on loan to this patron");
                    return;
                }
                int mine = 0;
                for (JsonObject l : store.loans) if (live(l) && Store.str(l, "patronId").equals(s.patron)) mine++;
                if (mine >= Store.integer(lib, "maxLoans", Integer.MAX_VALUE)) {
                    c.error(409, "TOO_MANY_CHECKOUTS", "loan limit " + Store.integer(lib, "maxLoans", 0) + " reached");
                    return;
                }
                if (availableCopies(r, issue, s.patron) <= 0) {
                    c.error(409, "ERROR_OD_CANNOT_PLACE_CHECKOUT", "no copy available; place a hold");
                    return;
                }
                store.holds.removeIf(h -> sameItem(h, id, issue) && Store.str(h, "patronId").equals(s.patron));
                long now = System.currentTimeMillis();
                loan = new JsonObject();
                loan.addProperty("id", store.nextId(""));
                loan.addProperty("recordId", id);
                loan.addProperty("patronId", s.patron);
                loan.addProperty("startTime", now);
                loan.addProperty("endTime", now + Store.integer(r, "loanDays", 14) * DAY);
                loan.addProperty("title", Store.str(r, "title"));
                loan.addProperty("author", String.join(", ", strings(r, "authors")));
                loan.addProperty("cover", c.base() + OPAC + "/records/" + id + "/image?path=cover");
                loan.addProperty("returnable", true);
                loan.addProperty("renewable", Store.bool(lib.getAsJsonObject("configuration"), "renewCheckouts"));
                loan.addProperty("renewed", false);
                loan.addProperty("issueDate", issue);
                loan.add("formats", jsonArray(List.of(format)));
                loan.add("format", jsonArray(List.of(format)));
                loan.addProperty("resourceType", type(format));
                loan.addProperty("specialFormat", "");
                store.loans.add(loan);
            }
            c.json(200, loanJson(c, loan));
        }

        /** GET /opac/api/v2/patrons/{uid}/checkouts[?recordId] -> List<Loan> */
        void checkouts(Call c, Matcher m) throws IOException {
            String uid = Call.decode(m.group(1));
            if (patronSession(c, uid) == null) return;
            String recordId = c.param("recordId");
            JsonArray a = new JsonArray();
            synchronized (store) {
                for (JsonObject l : store.loans) {
                    if (live(l) && Store.str(l, "patronId").equals(uid) && (recordId.isEmpty() || Store.str(l, "recordId").equals(recordId))) {
                        a.add(loanJson(c, l));
                    }
                }
            }
            c.json(200, a);
        }

        /** The live loan {id} of the session's patron, or null after answering 403/404. */
        private JsonObject ownLoan(Call c, String loanId) throws IOException {
            Store.Session s = sessionFor(c, c.param("patronId"));
            if (s == null) return null;
            synchronized (store) {
                for (JsonObject l : store.loans) if (live(l) && Store.str(l, "id").equals(loanId) && Store.str(l, "patronId").equals(s.patron)) return l;
            }
            c.error(404, "ERROR_CHECKOUT_NOT_FOUND", "no active checkout " + loanId + " of this patron");
            return null;
        }

        /** POST /opac/api/v2/checkouts/{id}/return  form patronId -> Reservation; the first hold in the queue gets the copy */
        void returnLoan(Call c, Matcher m) throws IOException {
            JsonObject l = ownLoan(c, Call.decode(m.group(1)));
            if (l == null) return;
            long now = System.currentTimeMillis();
            synchronized (store) {
                store.loans.remove(l);
                l.addProperty("endTime", now);
                for (JsonObject h : store.holds) {
                    if (sameItem(h, Store.str(l, "recordId"), Store.str(l, "issueDate")) && !Store.bool(h, "available")) {
                        h.addProperty("available", true);
                        h.addProperty("status", "informed");
                        h.addProperty("notifiedTime", String.valueOf(now));
                        h.addProperty("availableUntilTime", String.valueOf(now + 3 * DAY));
                        break;
                    }
                }
            }
            c.json(200, loanJson(c, l));
        }

        /** POST /opac/api/v2/checkouts/{id}/renew  form patronId -> Reservation (once, when nobody waits) */
        void renew(Call c, Matcher m) throws IOException {
            if (!oauthOk(c)) return;
            JsonObject l = ownLoan(c, Call.decode(m.group(1)));
            if (l == null) return;
            synchronized (store) {
                if (!Store.bool(l, "renewable") || Store.bool(l, "renewed") || queue(Store.str(l, "recordId"), Store.str(l, "issueDate")) > 0) {
                    c.error(409, "ERROR_RENEW_NOT_ALLOWED", "this checkout can not be renewed");
                    return;
                }
                JsonObject r = null;
                for (JsonObject x : store.records) if (Store.str(x, "id").equals(Store.str(l, "recordId"))) r = x;
                l.addProperty("endTime", l.get("endTime").getAsLong() + Store.integer(r, "loanDays", 14) * DAY);
                l.addProperty("renewed", true);
                l.addProperty("renewable", false);
            }
            c.json(200, loanJson(c, l));
        }

        // ---- holds

        private JsonObject holdJson(JsonObject h) {
            JsonObject o = h.deepCopy();
            int pos = 0;
            synchronized (store) {
                for (JsonObject x : store.holds) {
                    if (sameItem(x, Store.str(h, "recordId"), Store.str(h, "issueDate")) && !Store.bool(x, "available")) {
                        pos++;
                        if (x == h) break;
                    }
                }
            }
            o.addProperty("holdQueuePosition", Store.bool(h, "available") ? "0" : String.valueOf(pos));
            return o;
        }

        /** POST /opac/api/v2/records/{id}/hold  form patronId, from[, issueDate] -> HoldItem / RequestHoldResponse */
        void hold(Call c, Matcher m) throws IOException {
            Store.Session s = sessionFor(c, c.param("patronId"));
            if (s == null || !oauthOk(c)) return;
            JsonObject r = record(c, Call.decode(m.group(1)));
            if (r == null) return;
            String id = Store.str(r, "id");
            String issue = c.param("issueDate");
            JsonObject lib = store.library(s.library);
            JsonObject h;
            synchronized (store) {
                for (JsonObject x : store.holds) {
                    if (sameItem(x, id, issue) && Store.str(x, "patronId").equals(s.patron)) {
                        c.error(409, "ERROR_HOLD_EXISTS", "the patron already holds this title");
                        return;
                    }
                }
                if (loanOf(s.patron, id, issue) != null || availableCopies(r, issue, s.patron) > 0 || "PHYSICAL".equals(Store.str(r, "format"))) {
                    c.error(409, "ERROR_OD_CANNOT_PLACE_HOLD", "no hold needed or possible: the title is on loan to the patron, free, or physical");
                    return;
                }
                if (queue(id, issue) >= Store.integer(r, "maxHolds", Integer.MAX_VALUE)) {
                    c.error(409, "ERROR_RESOURCE_HAS_TOO_MANY_HOLDS", "hold queue of the title is full");
                    return;
                }
                int mine = 0;
                for (JsonObject x : store.holds) if (Store.str(x, "patronId").equals(s.patron)) mine++;
                if (mine >= Store.integer(lib, "maxHolds", Integer.MAX_VALUE)) {
                    c.error(409, "ERROR_USER_HAS_TOO_MANY_HOLDS", "hold limit " + Store.integer(lib, "maxHolds", 0) + " reached");
                    return;
                }
                h = new JsonObject();
                h.addProperty("id", store.nextId(""));
                h.addProperty("patronId", s.patron);
                h.addProperty("recordId", id);
                h.addProperty("parentRecordId", "");
                h.addProperty("title", Store.str(r, "title"));
                h.addProperty("author", String.join(", ", strings(r, "authors")));
                h.addProperty("format", Store.str(r, "format"));
                h.addProperty("specialFormat", "");
                h.addProperty("physicalFormat", "");
                h.addProperty("available", false);
                h.addProperty("status", "waiting");
                h.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
                h.addProperty("notifiedTime", "");
                h.addProperty("availableUntilTime", "");
                h.addProperty("issueDate", issue);
                h.addProperty("coverURL", c.base() + OPAC + "/records/" + id + "/image?path=cover");
                store.holds.add(h);
            }
            c.json(200, holdJson(h));
        }

        /** GET /opac/api/v2/patrons/{uid}/holds?offset&limit -> List<GetHoldResponse> */
        void holds(Call c, Matcher m) throws IOException {
            String uid = Call.decode(m.group(1));
            if (patronSession(c, uid) == null) return;
            int offset = Math.max(0, parseInt(c.param("offset"), 0));
            int limit = parseInt(c.param("limit"), 100);
            JsonArray a = new JsonArray();
            synchronized (store) {
                int i = 0;
                for (JsonObject h : store.holds) {
                    if (!Store.str(h, "patronId").equals(uid)) continue;
                    if (i++ >= offset && a.size() < limit) a.add(holdJson(h));
                }
            }
            c.json(200, a);
        }

        /** POST /opac/api/v2/holds/{holdId}/cancel -> the hold, status CANCELLED; a kept copy passes to the next in the queue */
        void cancelHold(Call c, Matcher m) throws IOException {
            Store.Session s = sessionFor(c, c.param("patronId"));
            if (s == null) return;
            String holdId = Call.decode(m.group(1));
            JsonObject out;
            synchronized (store) {
                JsonObject h = null;
                for (JsonObject x : store.holds) if (Store.str(x, "id").equals(holdId) && Store.str(x, "patronId").equals(s.patron)) h = x;
                if (h == null) {
                    c.error(404, "ERROR_HOLD_NOT_FOUND", "no hold " + holdId + " of this patron");
                    return;
                }
                out = holdJson(h);
                store.holds.remove(h);
                if (Store.bool(h, "available")) {
                    long now = System.currentTimeMillis();
                    for (JsonObject x : store.holds) {
                        if (sameItem(x, Store.str(h, "recordId"), Store.str(h, "issueDate")) && !Store.bool(x, "available")) {
                            x.addProperty("available", true);
                            x.addProperty("status", "informed");
                            x.addProperty("notifiedTime", String.valueOf(now));
                            x.addProperty("availableUntilTime", String.valueOf(now + 3 * DAY));
                            break;
                        }
                    }
                }
            }
            out.addProperty("status", "canceled");
            c.json(200, out);
        }
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
