/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * One HTTP exchange of the stand-in LibraryServer: reads the method, path, query, form or JSON body,
 * headers and cookies of a request, and writes JSON, text, HTML or redirect answers.
 */
package velvitro.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, String> query;
    final String body;
    private Map<String, String> form;
    private JsonElement json;
    private boolean jsonParsed;
    private boolean answered;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getRawPath();
        this.path = (p.length() > 1 && p.endsWith("/")) ? p.substring(0, p.length() - 1) : p;
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Form fields of an urlencoded body (any body that is not JSON is read as a form). */
    Map<String, String> form() {
        if (form == null) {
            String t = body.trim();
            form = (t.startsWith("{") || t.startsWith("[")) ? new LinkedHashMap<>() : parseForm(t);
        }
        return form;
    }

    /** The JSON body, or JsonNull when the body is empty or not JSON. */
    JsonElement json() {
        if (!jsonParsed) {
            jsonParsed = true;
            try {
                String t = body.trim();
                json = (t.startsWith("{") || t.startsWith("[") || t.startsWith("\"")) ? JsonParser.parseString(t) : JsonNull.INSTANCE;
            } catch (RuntimeException e) {
                json = JsonNull.INSTANCE;
            }
        }
        return json;
    }

    JsonObject jsonObject() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A parameter from the query, the form body or the JSON body, in that order; "" when absent. */
    String param(String name) {
        String v = query.get(name);
        if (v == null) v = form().get(name);
        if (v == null) {
            JsonObject o = jsonObject();
            if (o.has(name) && o.get(name).isJsonPrimitive()) v = o.get(name).getAsString();
        }
        return v == null ? "" : v;
    }

    String cookie(String name) {
        List<String> all = exchange.getRequestHeaders().get("Cookie");
        if (all == null) return "";
        for (String line : all) {
            for (String part : line.split(";")) {
                String c = part.trim();
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
            }
        }
        return "";
    }

    String bearer() {
        String a = header("Authorization");
        if (a == null) return "";
        a = a.trim();
        return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : "";
    }

    /** "host:port" the client addressed. */
    String hostHeader() {
        String h = header("Host");
        if (h == null || h.isEmpty()) return "";
        return h.contains(":") ? h.toLowerCase() : h.toLowerCase() + ":80";
    }

    /** Base URL the client used to reach this server, e.g. http://127.0.0.1:8390 */
    String base() {
        String h = header("Host");
        return "http://" + (h == null ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : h);
    }

    void setHeader(String name, String value) {
        exchange.getResponseHeaders().add(name, value);
    }

    boolean answered() {
        return answered;
    }

    void json(int status, Object value) throws IOException {
        String text = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
        send(status, "application/json; charset=utf-8", text);
    }

    /** Error body: errorCode (ErrorEnvelope, login errors), ERROR (ErrorResponse, checkout/hold errors) and a message. */
    void error(int status, String errorCode, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", errorCode);
        o.addProperty("ERROR", errorCode);
        o.addProperty("error", message);
        json(status, o);
    }

    /** The ErrorPayload shape {code, error, url} the app reads for KRS-n OAuth errors. */
    void krs(int status, String code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", message);
        o.addProperty("url", path);
        json(status, o);
    }

    void text(int status, String contentType, String text) throws IOException {
        send(status, contentType, text);
    }

    void redirect(String location) throws IOException {
        setHeader("Location", location);
        send(302, "text/plain; charset=utf-8", location);
    }

    void noContent() throws IOException {
        answered = true;
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    private void send(int status, String contentType, String text) throws IOException {
        answered = true;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
        exchange.close();
    }
}
