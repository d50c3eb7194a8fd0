package velvitro.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.regex.Matcher;

/**
 * Stand-in for the library's book club host (configuration "bookClubUrl" = http://host:port/bookclub/): it hands a
 * patron with a live library session a book club token, and the page auth/tokenin/{token} logs the patron in and shows
 * the club's page with the patron's name. An unknown session or token is refused.
 */
final class BookClub {

    private final LibraryServer server;
    private final Store store;

    BookClub(LibraryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "/bookclub/auth/token", this::token);
        server.route("GET", "/bookclub/auth/tokenin/([^/]+)", this::tokenIn);
    }

    /** GET /bookclub/auth/token?sessionId= -> SessionTokenResponse {token} */
    private void token(Call c, Matcher m) throws IOException {
        Store.Session s = store.session(c.param("sessionId"));
        if (s == null) {
            c.error(403, "ERROR_NOT_LOGGED", "no library session " + c.param("sessionId"));
            return;
        }
        long ttl = store.setting("otkTokenSeconds", 3600);
        JsonObject o = new JsonObject();
        o.addProperty("token", store.issue("BOOKCLUB", s.library, s.patron, ttl).value);
        c.json(200, o);
    }

    /** GET /bookclub/auth/tokenin/{token}?app=android -> the club's page for the token's patron */
    private void tokenIn(Call c, Matcher m) throws IOException {
        Store.Token t = store.token(Call.decode(m.group(1)), "BOOKCLUB");
        if (t == null) {
            c.send(401, "text/html; charset=utf-8", "<html><body><h1>Sesión no válida</h1></body></html>");
            return;
        }
        JsonObject patron = store.patron(t.patron);
        c.setHeader("Set-Cookie", "BOOKCLUB=" + t.value + "; Path=/bookclub/");
        c.send(200, "text/html; charset=utf-8", "<html><body><h1>Club de lectura</h1><p class=\"member\">"
                + Store.str(patron, "name") + "</p></body></html>");
    }
}
