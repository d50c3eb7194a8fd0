package velvitro.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.regex.Matcher;

/**
 * Stand-in for each library's web pages that the app shows in web views (help, terms and privacy): the
 * configuration points helpUrlApps, termsUrlApps and privatePolicyApps at /pages/{library}/{page}, whose content comes
 * from the data key "pages".
 */
final class Pages {

    private final LibraryServer server;
    private final Store store;

    Pages(LibraryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "/pages/([^/]+)/([^/]+)", this::page);
    }

    /** GET /pages/{library}/{page} -> text/html */
    private void page(Call c, Matcher m) throws IOException {
        JsonObject pages = store.data.has("pages") ? store.data.getAsJsonObject("pages") : new JsonObject();
        JsonObject library = pages.has(m.group(1)) ? pages.getAsJsonObject(m.group(1)) : new JsonObject();
        String content = Store.str(library, m.group(2));
        if (content.isEmpty()) {
            c.send(404, "text/html; charset=utf-8", "<html><body><h1>404</h1></body></html>");
            return;
        }
        c.send(200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>" + content + "</body></html>");
    }
}
