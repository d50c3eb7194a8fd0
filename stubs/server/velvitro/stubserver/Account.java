/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * Account endpoints of the library OPAC host: self registration with an optional promotional code, the
 * promotional-code check, the postal-code (CEP) look-up that the real app asks of an outside gateway, the password
 * recovery mail, and the patron's answers to the interests questionnaire (get, send, skip).
 * Works on the keys promoCodes, postalCodes and activations of library-data.json and on the libraries' configuration
 * (allowSignUp, signUpStatus, userInterests); new patrons, recovery mails and answers are kept in memory.
 * The password change (POST patrons/{uid}/config with currentPassword/newPassword) is in LibraryServer.patronConfig.
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class Account {

    private static final String OPAC = LibraryServer.OPAC;

    private LibraryServer s;
    private final List<JsonObject> promoCodes = new ArrayList<>();
    private final List<JsonObject> postalCodes = new ArrayList<>();
    /** Recovery mails sent: {library, patronId, email, time}. */
    final List<JsonObject> recoveryMails = new ArrayList<>();
    /** Answers of the interests questionnaire by patron id. */
    private final Map<String, JsonArray> responses = new HashMap<>();

    public void register(LibraryServer server) {
        s = server;
        JsonObject root = data(server.port());
        for (String key : new String[]{"promoCodes", "postalCodes", "activations"}) {
            if (!root.has(key)) continue;
            for (JsonElement e : root.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                if (key.equals("promoCodes")) promoCodes.add(o);
                else if (key.equals("postalCodes")) postalCodes.add(o);
                else s.store.activations.add(o.deepCopy());
            }
        }
        s.route("POST", OPAC + "/register", this::signUp);
        s.route("GET", OPAC + "/code/validate", this::validateCode);
        s.route("GET", "/cep/([^/]+)", this::postalCode);
        s.route("POST", OPAC + "/login/forgot", this::forgot);
        s.route("GET|POST", OPAC + "/patrons/([^/]+)/responses", this::responses);
        s.route("POST", OPAC + "/patrons/([^/]+)/responses/skip", this::skip);
    }

    private static JsonObject data(int port) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", "stubs/server/library-data.json"))),
                    StandardCharsets.UTF_8).replace("{port}", String.valueOf(port));
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject config(JsonObject lib) {
        return lib.has("configuration") ? lib.getAsJsonObject("configuration") : new JsonObject();
    }

    /** The promotional code of the library, or null after answering 404 (unknown) or 409 ERROR_PROMOCODE_END_DATE (expired). */
    private JsonObject promoCode(Call c, JsonObject lib, String code) throws IOException {
        for (JsonObject p : promoCodes) {
            if (!Store.str(p, "code").equalsIgnoreCase(code) || !Store.str(p, "library").equalsIgnoreCase(Store.str(lib, "clientId"))) continue;
            String end = Store.str(p, "endDate");
            if (!end.isEmpty() && LocalDate.parse(end).isBefore(LocalDate.now())) {
                c.error(409, "ERROR_PROMOCODE_END_DATE", "the promotional code " + code + " ended on " + end);
                return null;
            }
            return p;
        }
        c.error(404, "ERROR_PROMOCODE_NOT_FOUND", "no promotional code " + code + " in " + Store.str(lib, "clientId"));
        return null;
    }

    /** GET /opac/api/v2/code/validate?code -> 200 {code, library} when the library's code is valid */
    private void validateCode(Call c, Matcher m) throws IOException {
        JsonObject lib = s.library(c);
        JsonObject p = promoCode(c, lib, c.param("code"));
        if (p == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("code", Store.str(p, "code"));
        o.addProperty("library", Store.str(lib, "clientId"));
        c.json(200, o);
    }

    /**
     * POST /opac/api/v2/register[?code]  JSON [{type, value}] -> RegisterResponse {status, userId}.
     * The library must allow sign up; the email (CORREO_ELECTRONICO) is the login and must be new; a password
     * (CONTRASENNA) is required; status is the library's signUpStatus (default OK: the patron can log in at once).
     */
    private void signUp(Call c, Matcher m) throws IOException {
        JsonObject lib = s.library(c);
        if (!Store.bool(config(lib), "allowSignUp")) {
            c.error(403, "ERROR_SIGNUP_NOT_ALLOWED", Store.str(lib, "clientId") + " does not take registrations");
            return;
        }
        String code = c.param("code");
        JsonObject promo = null;
        if (c.query.containsKey("code") && (promo = promoCode(c, lib, code)) == null) return;
        Map<String, String> fields = new HashMap<>();
        if (c.json().isJsonArray()) {
            for (JsonElement e : c.json().getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                fields.put(Store.str(f, "type"), Store.str(f, "value"));
            }
        }
        String email = fields.getOrDefault("CORREO_ELECTRONICO", "").trim();
        String password = fields.getOrDefault("CONTRASENNA", "");
        if (email.isEmpty() || password.isEmpty()) {
            c.error(400, "ERROR_SIGNUP_MISSING_FIELDS", "CORREO_ELECTRONICO and CONTRASENNA are required");
            return;
        }
        String status = Store.str(lib, "signUpStatus").isEmpty() ? "OK" : Store.str(lib, "signUpStatus");
        JsonObject p;
        synchronized (s.store) {
            if (s.store.patronByLogin(Store.str(lib, "clientId"), email) != null) {
                c.error(409, "ERROR_USER_ALREADY_EXISTS", "a patron with " + email + " exists");
                return;
            }
            p = new JsonObject();
            p.addProperty("id", s.store.nextId("R"));
            p.addProperty("library", Store.str(lib, "clientId"));
            p.addProperty("userId", email);
            p.addProperty("email", email);
            p.addProperty("password", password);
            p.addProperty("name", fields.getOrDefault("NOMBRE", ""));
            p.addProperty("zipCode", fields.getOrDefault("CODIGO_POSTAL", ""));
            p.addProperty("startDate", LocalDate.now().toString());
            p.addProperty("endDate", promo != null && !Store.str(promo, "patronEndDate").isEmpty() ? Store.str(promo, "patronEndDate") : "");
            p.addProperty("promoCode", promo == null ? "" : Store.str(promo, "code"));
            p.addProperty("locale", Store.str(config(lib), "locale"));
            p.addProperty("role", "PATRON");
            p.addProperty("customer", Store.str(lib, "clientId"));
            p.addProperty("termsAccepted", true);
            // an account waiting for approval may not log in yet
            if (!status.equals("OK")) p.addProperty("blocked", true);
            s.store.patrons.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("userId", Store.str(p, "id"));
        c.json(200, o);
    }

    /** GET /cep/{postalCode} (urlApiGatewayQueryCep) -> PostalCodeInfo; error "false" when found, "true" otherwise */
    private void postalCode(Call c, Matcher m) throws IOException {
        String cep = Call.decode(m.group(1)).replace("-", "");
        JsonObject o = new JsonObject();
        for (JsonObject p : postalCodes) {
            if (Store.str(p, "cep").equals(cep)) {
                for (String f : new String[]{"direction", "typeOfAddress", "population", "province"}) o.addProperty(f, Store.str(p, f));
                o.addProperty("error", "false");
                c.json(200, o);
                return;
            }
        }
        o.addProperty("error", "true");
        c.json(200, o);
    }

    /** POST /opac/api/v2/login/forgot  form identifier (login, email or patron id) -> 200; the mail is kept in recoveryMails */
    private void forgot(Call c, Matcher m) throws IOException {
        JsonObject lib = s.library(c);
        String id = c.param("identifier").trim();
        JsonObject p = id.isEmpty() ? null : s.store.patronByLogin(Store.str(lib, "clientId"), id);
        if (p == null) {
            c.error(404, "ERROR_LOGIN_UNKNOWN_ID", "no patron " + id + " in " + Store.str(lib, "clientId"));
            return;
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("library", Store.str(lib, "clientId"));
        mail.addProperty("patronId", Store.str(p, "id"));
        mail.addProperty("email", Store.str(p, "email"));
        mail.addProperty("time", System.currentTimeMillis());
        synchronized (recoveryMails) {
            recoveryMails.add(mail);
        }
        c.json(200, new JsonObject());
    }

    /** Question ids of the library's interests form (configuration.userInterests.formQuestionDTOList). */
    private static List<Integer> questionIds(JsonObject lib) {
        List<Integer> ids = new ArrayList<>();
        JsonObject form = config(lib).has("userInterests") ? config(lib).getAsJsonObject("userInterests") : new JsonObject();
        if (form.has("formQuestionDTOList")) {
            for (JsonElement q : form.getAsJsonArray("formQuestionDTOList")) ids.add(q.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    /**
     * GET /opac/api/v2/patrons/{uid}/responses -> List<OnBoardingResponse{questionId, response[]}>;
     * POST the same list: each questionId must be of the library's form; the answers replace the old ones and the
     * patron's interestsFilled becomes true.
     */
    private void responses(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        Store.Session session = s.patronSession(c, uid);
        if (session == null) return;
        if (c.method.equals("GET")) {
            synchronized (responses) {
                c.json(200, responses.getOrDefault(uid, new JsonArray()));
            }
            return;
        }
        if (!c.json().isJsonArray()) {
            c.error(400, "ERROR_RESPONSES_REQUIRED", "a JSON list of {questionId, response} is expected");
            return;
        }
        List<Integer> ids = questionIds(s.store.library(session.library));
        JsonArray in = c.json().getAsJsonArray();
        for (JsonElement e : in) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("questionId") || !ids.contains(r.get("questionId").getAsInt())) {
                c.error(400, "ERROR_UNKNOWN_QUESTION", "no question " + r.get("questionId") + " in the library's interests form");
                return;
            }
        }
        synchronized (responses) {
            responses.put(uid, in.deepCopy());
        }
        synchronized (s.store) {
            s.store.patron(uid).addProperty("interestsFilled", true);
        }
        c.json(200, in);
    }

    /** POST /opac/api/v2/patrons/{uid}/responses/skip -> {} ; the form is not offered again (interestsFilled true, interestsSkipped) */
    private void skip(Call c, Matcher m) throws IOException {
        String uid = Call.decode(m.group(1));
        if (s.patronSession(c, uid) == null) return;
        synchronized (s.store) {
            JsonObject p = s.store.patron(uid);
            p.addProperty("interestsFilled", true);
            p.addProperty("interestsSkipped", true);
        }
        c.json(200, new JsonObject());
    }
}
