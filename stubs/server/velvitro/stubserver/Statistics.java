/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * The patron's reading activity on the library OPAC host: reading statistics (e-book, audio, video, SCORM) and the
 * offline reading events the app posts, reading challenges, gamification - badges, points, ranking -
 * and recommendations. It works on the "reading" section of library-data.json (reading events, challenges,
 * badges, points, recommendations) and on the loans of the catalogue; posted events, new and deleted challenges
 * are kept in memory.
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
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

final class Statistics {

    private static final String OPAC = LibraryServer.OPAC;
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private LibraryServer server;
    private Store store;
    /** reading events: patron, recordId, format (EBOOK, AUDIO, VIDEO, SCORM), open, close (epoch ms), pages, percentage */
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> challenges = new ArrayList<>();
    private JsonArray badges = new JsonArray();
    private JsonObject points = new JsonObject();
    /** activity that gives points and badges besides the loans: patron, kind (comments, ratings), monthsAgo, amount */
    private JsonArray activity = new JsonArray();
    private JsonObject recommendations = new JsonObject();

    void register(LibraryServer s) {
        server = s;
        store = s.store;
        load();
        // statistics
        s.route("GET", OPAC + "/patrons/([^/]+)/statistics/(audio|video|scorm)", this::multimedia);
        s.route("GET", OPAC + "/patrons/([^/]+)/statistics/(ebook|reader)", this::ebook);
        s.route("POST", OPAC + "/statistics/(ebook|audio|video)/offline", this::postEvent);
        s.route("POST", OPAC + "/statistics/(reader|audio|video)", this::postEvent);
        // challenges
        s.route("GET", OPAC + "/challenges/active", this::publicChallenges);
        s.route("GET", OPAC + "/patrons/([^/]+)/challenges/active", this::activeChallenges);
        s.route("GET", OPAC + "/patrons/([^/]+)/challenges/history", this::challengeHistory);
        s.route("POST", OPAC + "/patrons/([^/]+)/challenges", this::createChallenge);
        s.route("DELETE", OPAC + "/patrons/([^/]+)/challenges/([^/]+)", this::deleteChallenge);
        // gamification
        s.route("GET", OPAC + "/patrons/([^/]+)/badges", this::badges);
        s.route("GET", OPAC + "/patrons/([^/]+)/scoreDetail", this::scoreDetail);
        s.route("GET", OPAC + "/patrons/([^/]+)/ranking", this::ranking);
        s.route("GET", OPAC + "/picture", this::picture);
        // recommendations
        s.route("GET", OPAC + "/patrons/([^/]+)/recommendations", this::recommended);
    }

    /** The "reading" section of the data file; event and challenge dates are given in days from today. */
    private void load() {
        JsonObject root;
        try {
            String data = System.getProperty("stubserver.data", "stubs/server/library-data.json");
            root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!root.has("reading")) return;
        JsonObject reading = root.getAsJsonObject("reading");
        long today = startOfToday();
        if (reading.has("events")) for (JsonElement e : reading.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            long open = today - Store.integer(o, "daysAgo", 0) * DAY + Store.integer(o, "hour", 12) * 60 * MINUTE;
            o.addProperty("open", open);
            o.addProperty("close", open + Store.integer(o, "minutes", 0) * MINUTE);
            events.add(o);
        }
        if (reading.has("challenges")) for (JsonElement e : reading.getAsJsonArray("challenges")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("startDate", today + Store.integer(o, "startDay", 0) * DAY);
            o.addProperty("endDate", today + Store.integer(o, "endDay", 0) * DAY);
            challenges.add(o);
        }
        if (reading.has("badges")) badges = reading.getAsJsonArray("badges");
        if (reading.has("points")) points = reading.getAsJsonObject("points");
        if (reading.has("activity")) activity = reading.getAsJsonArray("activity");
        if (reading.has("recommendations")) recommendations = reading.getAsJsonObject("recommendations");
    }

    private static long startOfToday() {
        return System.currentTimeMillis() / DAY * DAY;
    }

    private JsonObject record(String id) {
        for (JsonObject r : store.records) if (Store.str(r, "id").equals(id)) return r;
        return null;
    }

    private static String format(JsonObject record) {
        String f = Store.str(record, "format");
        return f.equals("AUDIO") || f.equals("VIDEO") || f.equals("SCORM") ? f : "EBOOK";
    }

    // ------------------------------------------------------------------ statistics

    private List<JsonObject> events(String patron, String format) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (events) {
            for (JsonObject e : events) {
                if (Store.str(e, "patron").equals(patron) && (format == null || Store.str(e, "format").equals(format))) out.add(e);
            }
        }
        return out;
    }

    private static long minutes(JsonObject e) {
        return (e.get("close").getAsLong() - e.get("open").getAsLong()) / MINUTE;
    }

    /** Minutes of use by hour of the day (24 values, UTC) over the last 30 days. */
    private static JsonArray byHour(List<JsonObject> list) {
        long[] hours = new long[24];
        long since = System.currentTimeMillis() - 30 * DAY;
        for (JsonObject e : list) {
            long open = e.get("open").getAsLong();
            if (open < since) continue;
            hours[ZonedDateTime.ofInstant(Instant.ofEpochMilli(open), ZoneOffset.UTC).getHour()] += minutes(e);
        }
        JsonArray a = new JsonArray();
        for (long h : hours) a.add(h);
        return a;
    }

    private static JsonObject latest(List<JsonObject> list) {
        JsonObject last = null;
        for (JsonObject e : list) if (last == null || e.get("close").getAsLong() > last.get("close").getAsLong()) last = e;
        return last;
    }

    /** Events of the record, first open and last close. */
    private static long[] span(List<JsonObject> list, String recordId) {
        long first = Long.MAX_VALUE, last = 0;
        for (JsonObject e : list) {
            if (!Store.str(e, "recordId").equals(recordId)) continue;
            first = Math.min(first, e.get("open").getAsLong());
            last = Math.max(last, e.get("close").getAsLong());
        }
        return new long[]{first, last};
    }

    /** GET /patrons/{uid}/statistics/audio|video|scorm -> MultimediaStatistics (totals, and the last title used; times in ms, by hour in minutes) */
    private void multimedia(Call c, Matcher m) throws IOException {
        if (server.patronSession(c, m.group(1)) == null) return;
        List<JsonObject> list = events(m.group(1), m.group(2).toUpperCase());
        JsonObject o = new JsonObject();
        long total = 0;
        Set<String> titles = new LinkedHashSet<>();
        Set<String> completed = new LinkedHashSet<>();
        for (JsonObject e : list) {
            total += minutes(e);
            titles.add(Store.str(e, "recordId"));
            if (Store.integer(e, "percentage", 0) >= 100) completed.add(Store.str(e, "recordId"));
        }
        JsonObject last = latest(list);
        if (last != null) {
            String id = Store.str(last, "recordId");
            long[] span = span(list, id);
            long reproduced = 0;
            for (JsonObject e : list) if (Store.str(e, "recordId").equals(id)) reproduced += minutes(e);
            o.addProperty("recordId", id);
            o.addProperty("title", Store.str(record(id), "title"));
            o.addProperty("firstDate", span[0]);
            o.addProperty("lastDate", span[1]);
            o.addProperty("totalReproduced", reproduced * MINUTE);
            o.addProperty("progressPercentage", Store.integer(last, "percentage", 0));
            o.addProperty("completed", completed.contains(id));
        }
        o.addProperty("totalMedia", titles.size());
        o.addProperty("totalTime", total * MINUTE);
        o.add("minutesPlayedByHourInLast30days", byHour(list));
        c.json(200, o);
    }

    /** GET /patrons/{uid}/statistics/ebook (and the older .../reader) -> EbookStatistics (times in ms, by hour in minutes) */
    private void ebook(Call c, Matcher m) throws IOException {
        if (server.patronSession(c, m.group(1)) == null) return;
        List<JsonObject> list = events(m.group(1), "EBOOK");
        JsonObject o = new JsonObject();
        long total = 0, pages = 0;
        Set<String> titles = new LinkedHashSet<>();
        for (JsonObject e : list) {
            total += minutes(e);
            pages += Store.integer(e, "pages", 0);
            titles.add(Store.str(e, "recordId"));
        }
        JsonObject last = latest(list);
        if (last != null) {
            String id = Store.str(last, "recordId");
            long[] span = span(list, id);
            long time = 0, read = 0;
            for (JsonObject e : list) {
                if (!Store.str(e, "recordId").equals(id)) continue;
                time += minutes(e);
                read += Store.integer(e, "pages", 0);
            }
            o.addProperty("recordId", id);
            o.addProperty("ebookTitle", Store.str(record(id), "title"));
            o.addProperty("ebookFirstDate", span[0]);
            o.addProperty("ebookLastDate", span[1]);
            o.addProperty("ebookTimeReading", time * MINUTE);
            o.addProperty("ebookPagesRead", read);
            o.addProperty("ebookReadingPercentage", Store.integer(last, "percentage", 0));
        }
        o.addProperty("totalEbooks", titles.size());
        o.addProperty("totalPages", pages);
        o.addProperty("totalTime", total * MINUTE);
        o.add("minutesReadByHourInLast30days", byHour(list));
        c.json(200, o);
    }

    /**
     * POST /statistics/ebook|audio|video/offline (EbookEvent, MultimediaEvent) and the older /statistics/reader|audio|video:
     * a reading session of the patron's session on one of his loans (checkoutId) is added to his statistics.
     */
    private void postEvent(Call c, Matcher m) throws IOException {
        Store.Session s = store.session(c.cookie("JSESSIONID"));
        if (s == null) {
            c.error(403, "ERROR_NOT_LOGGED", "no session: log in first (cookie JSESSIONID)");
            return;
        }
        JsonObject body = c.jsonObject();
        String checkout = Store.str(body, "checkoutId");
        JsonObject loan = null;
        for (JsonObject l : store.loans) {
            if (Store.str(l, "id").equals(checkout) && Store.str(l, "patronId").equals(s.patron)) loan = l;
        }
        if (loan == null) {
            c.error(404, "ERROR_CHECKOUT_NOT_FOUND", "no loan " + checkout + " of patron " + s.patron);
            return;
        }
        long open, close;
        try {
            open = Instant.parse(Store.str(body, "dateOpen")).toEpochMilli();
            close = Instant.parse(Store.str(body, "dateClose")).toEpochMilli();
        } catch (RuntimeException e) {
            c.error(400, "ERROR_BAD_DATES", "dateOpen and dateClose must be ISO instants");
            return;
        }
        if (close < open) {
            c.error(400, "ERROR_BAD_DATES", "dateClose before dateOpen");
            return;
        }
        JsonObject e = new JsonObject();
        e.addProperty("patron", s.patron);
        e.addProperty("recordId", Store.str(loan, "recordId"));
        e.addProperty("format", format(record(Store.str(loan, "recordId"))));
        e.addProperty("open", open);
        e.addProperty("close", close);
        e.addProperty("pages", Store.integer(body, "pages", 0));
        e.addProperty("percentage", (int) (body.has("readingPercentage") ? body.get("readingPercentage").getAsDouble() : 0));
        synchronized (events) {
            events.add(e);
        }
        c.json(200, e);
    }

    // ------------------------------------------------------------------ challenges

    /** A challenge as the patron sees it (Challenge shape), with his progress from his reading events and loans. */
    private JsonObject challenge(JsonObject ch, String patron) {
        long start = ch.get("startDate").getAsLong(), end = ch.get("endDate").getAsLong();
        String type = Store.str(ch, "type");
        long progress;
        if (type.equals("READING_TIME_CHALLENGE")) {
            long minutes = 0;
            for (JsonObject e : events(patron, null)) {
                long open = e.get("open").getAsLong();
                if (open >= start && open < end) minutes += minutes(e);
            }
            progress = minutes / 60;
        } else {
            Set<String> titles = new LinkedHashSet<>();
            if (type.equals("CHECKOUT_TITLES_CHALLENGE")) {
                for (JsonObject l : store.loans) {
                    long t = l.get("startTime").getAsLong();
                    if (Store.str(l, "patronId").equals(patron) && t >= start && t < end) titles.add(Store.str(l, "recordId"));
                }
            } else {
                for (JsonObject e : events(patron, null)) {
                    long open = e.get("open").getAsLong();
                    if (open >= start && open < end && Store.integer(e, "percentage", 0) >= 100) titles.add(Store.str(e, "recordId"));
                }
            }
            progress = titles.size();
        }
        int amount = Store.integer(ch, "amount", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(ch, "id"));
        o.addProperty("name", Store.str(ch, "name"));
        o.addProperty("type", type);
        o.addProperty("amount", String.valueOf(amount));
        o.addProperty("timeUnit", Store.str(ch, "timeUnit"));
        o.addProperty("startDate", start);
        o.addProperty("endDate", end);
        o.addProperty("personal", !Store.bool(ch, "public"));
        o.addProperty("public", Store.bool(ch, "public"));
        o.addProperty("createdBy", Store.str(ch, "createdBy"));
        o.addProperty("target", Store.str(ch, "target"));
        o.addProperty("progress", String.valueOf(progress));
        o.addProperty("success", progress >= amount);
        o.addProperty("status", end > System.currentTimeMillis() ? "ACTIVE" : "FINISHED");
        return o;
    }

    /** Challenges of the patron: the public ones of his library and his own. */
    private List<JsonObject> challengesOf(String patron) {
        String library = Store.str(store.patron(patron), "library");
        List<JsonObject> out = new ArrayList<>();
        synchronized (challenges) {
            for (JsonObject ch : challenges) {
                boolean mine = Store.bool(ch, "public") ? Store.str(ch, "library").equalsIgnoreCase(library)
                        : Store.str(ch, "patron").equals(patron);
                if (mine) out.add(ch);
            }
        }
        return out;
    }

    private static boolean active(JsonObject ch) {
        long now = System.currentTimeMillis();
        return ch.get("startDate").getAsLong() <= now && ch.get("endDate").getAsLong() > now;
    }

    /** GET /challenges/active -> the active public challenges of the call's library */
    private void publicChallenges(Call c, Matcher m) throws IOException {
        String library = Store.str(server.library(c), "clientId");
        String patron = "";
        Store.Session s = store.session(c.cookie("JSESSIONID"));
        if (s != null) patron = s.patron;
        JsonArray a = new JsonArray();
        synchronized (challenges) {
            for (JsonObject ch : challenges) {
                if (Store.bool(ch, "public") && Store.str(ch, "library").equalsIgnoreCase(library) && active(ch)) a.add(challenge(ch, patron));
            }
        }
        c.json(200, a);
    }

    /** GET /patrons/{uid}/challenges/active -> List<Challenge> */
    private void activeChallenges(Call c, Matcher m) throws IOException {
        String patron = m.group(1);
        if (server.patronSession(c, patron) == null) return;
        JsonArray a = new JsonArray();
        for (JsonObject ch : challengesOf(patron)) if (active(ch)) a.add(challenge(ch, patron));
        c.json(200, a);
    }

    /** GET /patrons/{uid}/challenges/history?page&pageSize[&personal] -> ChallengesPage of the finished ones, latest first */
    private void challengeHistory(Call c, Matcher m) throws IOException {
        String patron = m.group(1);
        if (server.patronSession(c, patron) == null) return;
        String personal = c.param("personal");
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject ch : challengesOf(patron)) {
            if (ch.get("endDate").getAsLong() > System.currentTimeMillis()) continue;
            if (!personal.isEmpty() && Boolean.parseBoolean(personal) == Store.bool(ch, "public")) continue;
            done.add(ch);
        }
        done.sort(Comparator.comparingLong((JsonObject ch) -> ch.get("endDate").getAsLong()).reversed());
        int page = Math.max(1, parse(c.param("page"), 1));
        int size = Math.max(1, parse(c.param("pageSize"), 10));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(done.size(), page * size); i++) items.add(challenge(done.get(i), patron));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("itemsPerPage", size);
        o.addProperty("itemsTotal", done.size());
        o.addProperty("numPages", (done.size() + size - 1) / size);
        o.add("items", items);
        c.json(200, o);
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** POST /patrons/{uid}/challenges  ChallengeRequest{name,type,amount,timeUnit,endDate} -> Challenge (one personal active at a time) */
    private void createChallenge(Call c, Matcher m) throws IOException {
        String patron = m.group(1);
        if (server.patronSession(c, patron) == null) return;
        JsonObject req = c.jsonObject();
        String type = Store.str(req, "type");
        String unit = Store.str(req, "timeUnit");
        long end = req.has("endDate") ? req.get("endDate").getAsLong() : 0;
        String err = null;
        if (!type.matches("READING_TIME_CHALLENGE|TITLES_READ_CHALLENGE|CHECKOUT_TITLES_CHALLENGE")) err = "TYPE_BAD_DEFINITION";
        else if (Store.integer(req, "amount", 0) <= 0) err = "AMOUNT_BAD_DEFINITION";
        else if (!unit.matches("DAY|WEEK|MONTH|NO_TIME_UNIT")) err = "TIMEUNIT_BAD_DEFINITION";
        else if (end <= System.currentTimeMillis()) err = "STARTDATE_POSTERIOR_TO_ENDDATE";
        else for (JsonObject ch : challengesOf(patron)) if (!Store.bool(ch, "public") && active(ch)) err = "USER_HAS_PERSONAL_ACTIVE_CHALLENGE";
        if (err != null) {
            c.error(400, err, "challenge refused: " + err);
            return;
        }
        JsonObject ch = new JsonObject();
        ch.addProperty("id", store.nextId("ch"));
        ch.addProperty("patron", patron);
        ch.addProperty("library", Store.str(store.patron(patron), "library"));
        ch.addProperty("public", false);
        ch.addProperty("createdBy", patron);
        ch.addProperty("name", Store.str(req, "name"));
        ch.addProperty("type", type);
        ch.addProperty("amount", Store.integer(req, "amount", 0));
        ch.addProperty("timeUnit", unit);
        ch.addProperty("startDate", System.currentTimeMillis());
        ch.addProperty("endDate", end);
        synchronized (challenges) {
            challenges.add(ch);
        }
        c.json(200, challenge(ch, patron));
    }

    /** DELETE /patrons/{uid}/challenges/{id}: only the patron's own (personal) challenges */
    private void deleteChallenge(Call c, Matcher m) throws IOException {
        String patron = m.group(1);
        if (server.patronSession(c, patron) == null) return;
        boolean removed;
        synchronized (challenges) {
            removed = challenges.removeIf(ch -> Store.str(ch, "id").equals(m.group(2)) && !Store.bool(ch, "public")
                    && Store.str(ch, "patron").equals(patron));
        }
        if (removed) c.json(200, "deleted");
        else c.error(404, "ERROR_CHALLENGE_NOT_FOUND", "no own challenge " + m.group(2));
    }

    // ------------------------------------------------------------------ gamification

    /** Amount of each kind of activity of the patron (all time, or in month yyyy-MM): loans, titles used, and the data's activity. */
    private Map<String, Integer> amounts(String patron, String month) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String kind : points.keySet()) out.put(kind, 0);
        for (JsonObject l : store.loans) {
            if (Store.str(l, "patronId").equals(patron) && inMonth(l.get("startTime").getAsLong(), month)) out.merge("checkouts", 1, Integer::sum);
        }
        Set<String> used = new LinkedHashSet<>();
        for (JsonObject e : events(patron, null)) if (inMonth(e.get("open").getAsLong(), month)) used.add(Store.str(e, "recordId"));
        out.merge("consumed", used.size(), Integer::sum);
        YearMonth now = YearMonth.now(ZoneOffset.UTC);
        for (JsonElement el : activity) {
            JsonObject a = el.getAsJsonObject();
            if (!Store.str(a, "patron").equals(patron)) continue;
            if (month != null && !now.minusMonths(Store.integer(a, "monthsAgo", 0)).toString().equals(month)) continue;
            out.merge(Store.str(a, "kind"), Store.integer(a, "amount", 0), Integer::sum);
        }
        return out;
    }

    private static boolean inMonth(long millis, String month) {
        return month == null || YearMonth.from(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC)).toString().equals(month);
    }

    private int score(String patron, String month) {
        int total = 0;
        for (Map.Entry<String, Integer> e : amounts(patron, month).entrySet()) total += Store.integer(points, e.getKey(), 0) * e.getValue();
        return total;
    }

    /** GET /patrons/{uid}/badges -> List<Badge> with the patron's progress towards each goal */
    private void badges(Call c, Matcher m) throws IOException {
        if (server.patronSession(c, m.group(1)) == null) return;
        Map<String, Integer> amounts = amounts(m.group(1), null);
        JsonArray a = new JsonArray();
        for (JsonElement el : badges) {
            JsonObject b = el.getAsJsonObject().deepCopy();
            int goal = Math.max(1, Store.integer(b, "goal", 1));
            int progress = amounts.getOrDefault(Store.str(b, "metric"), 0);
            b.remove("metric");
            b.addProperty("progress", Math.min(progress, goal));
            b.addProperty("timesWon", progress / goal);
            a.add(b);
        }
        c.json(200, a);
    }

    /** GET /patrons/{uid}/scoreDetail[?month=yyyy-MM] -> {kind: ScoreDetail{value, amount, subtotal}} */
    private void scoreDetail(Call c, Matcher m) throws IOException {
        if (server.patronSession(c, m.group(1)) == null) return;
        String month = c.param("month");
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Integer> e : amounts(m.group(1), month.isEmpty() ? null : month).entrySet()) {
            int value = Store.integer(points, e.getKey(), 0);
            JsonObject d = new JsonObject();
            d.addProperty("value", value);
            d.addProperty("amount", e.getValue());
            d.addProperty("subtotal", value * e.getValue());
            o.add(e.getKey(), d);
        }
        c.json(200, o);
    }

    /** Ranking of the patrons (all, or those of one library) by score, all time or this month (CenterRanking shape). */
    private JsonObject rankingOf(String library, String month) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.patrons) if (library == null || Store.str(p, "library").equalsIgnoreCase(library)) list.add(p);
        Map<String, Integer> scores = new LinkedHashMap<>();
        for (JsonObject p : list) scores.put(Store.str(p, "id"), score(Store.str(p, "id"), month));
        list.sort(Comparator.comparingInt((JsonObject p) -> scores.get(Store.str(p, "id"))).reversed());
        JsonArray slots = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject u = new JsonObject();
            u.addProperty("user", Store.str(list.get(i), "id"));
            u.addProperty("position", i + 1);
            u.addProperty("score", scores.get(Store.str(list.get(i), "id")));
            slots.add(u);
        }
        JsonObject o = new JsonObject();
        o.addProperty("clientCode", library == null ? "" : library);
        o.add("slots", slots);
        o.addProperty("totalUsers", list.size());
        return o;
    }

    /** GET /patrons/{uid}/ranking -> Ranking{platformAlltime, platformMonth, centerAlltime, centerMonth, usersMap} */
    private void ranking(Call c, Matcher m) throws IOException {
        Store.Session s = server.patronSession(c, m.group(1));
        if (s == null) return;
        String month = YearMonth.now(ZoneOffset.UTC).toString();
        JsonObject o = new JsonObject();
        o.add("platformAlltime", rankingOf(null, null));
        o.add("platformMonth", rankingOf(null, month));
        o.add("centerAlltime", rankingOf(s.library, null));
        o.add("centerMonth", rankingOf(s.library, month));
        JsonObject users = new JsonObject();
        for (JsonObject p : store.patrons) users.addProperty(Store.str(p, "id"), Store.str(p, "name"));
        o.add("usersMap", users);
        c.json(200, o);
    }

    /** GET /picture?userId -> PictureColor: the patron's picture, else his initials on a colour of his own */
    private void picture(Call c, Matcher m) throws IOException {
        JsonObject p = store.patron(c.param("userId"));
        if (p == null) {
            c.error(404, "ERROR_PATRON_NOT_FOUND", "no patron " + c.param("userId"));
            return;
        }
        StringBuilder initials = new StringBuilder();
        for (String w : Store.str(p, "name").split("\\s+")) if (!w.isEmpty() && initials.length() < 2) initials.append(w.charAt(0));
        JsonObject o = new JsonObject();
        o.addProperty("pictureUrl", Store.str(p, "profilePictureUrl"));
        o.addProperty("color", String.format("#%06X", Store.str(p, "id").hashCode() & 0xFFFFFF));
        o.addProperty("content", initials.toString().toUpperCase());
        c.json(200, o);
    }

    // ------------------------------------------------------------------ recommendations

    /** GET /patrons/{uid}/recommendations -> List<RecommendedItem>: none when the patron turned them off, not his current loans */
    private void recommended(Call c, Matcher m) throws IOException {
        String patron = m.group(1);
        if (server.patronSession(c, patron) == null) return;
        JsonArray a = new JsonArray();
        if (Store.bool(store.patron(patron), "showRecommendations") && recommendations.has(patron)) {
            for (JsonElement el : recommendations.getAsJsonArray(patron)) {
                String id = el.getAsString();
                boolean onLoan = false;
                for (JsonObject l : store.loans) if (Store.str(l, "patronId").equals(patron) && Store.str(l, "recordId").equals(id)) onLoan = true;
                JsonObject r = record(id);
                if (r == null || onLoan) continue;
                JsonObject o = new JsonObject();
                o.addProperty("recordId", id);
                JsonArray types = new JsonArray();
                types.add(format(r).equals("EBOOK") ? Store.str(r, "format") : format(r));
                o.add("resourceTypes", types);
                o.addProperty("title", Store.str(r, "title"));
                List<String> authors = new ArrayList<>();
                if (r.has("authors")) for (JsonElement au : r.getAsJsonArray("authors")) authors.add(au.getAsString());
                o.addProperty("author", String.join(", ", authors));
                o.addProperty("description", Store.str(r, "description"));
                o.addProperty("coverImageUrl", c.base() + OPAC + "/records/" + id + "/image?path=cover");
                o.addProperty("publisher", Store.str(r, "publisher"));
                a.add(o);
            }
        }
        c.json(200, a);
    }
}
