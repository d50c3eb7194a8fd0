package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Stand-in for the library's ratings and comments of records: a patron's star rating (one per patron and record,
 * a new one replaces the old), comments (held for approval where the library's "moderateComments" is true), likes and
 * dislikes (one vote per patron, not on one's own comment), and deleting one's own comment. Kept in memory.
 */
final class Reviews {

    private final LibraryServer server;
    private final Store store;
    /** recordId -> (patron -> stars) */
    private final Map<String, Map<String, Integer>> ratings = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();

    Reviews(LibraryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        String opac = LibraryServer.OPAC;
        server.route("GET", opac + "/records/([^/]+)/ratings", this::rating);
        server.route("POST", opac + "/records/([^/]+)/ratings", this::rate);
        server.route("GET", opac + "/records/([^/]+)/comments", this::comments);
        server.route("POST", opac + "/records/([^/]+)/comments", this::comment);
        server.route("DELETE", opac + "/records/comments/([^/]+)", this::deleteComment);
        server.route("POST", opac + "/records/([^/]+)/comments/([^/]+)/vote", this::vote);
    }

    /** RecordRating of a record: stars per level, mean, total and each patron's vote */
    private JsonObject ratingOf(String record) {
        Map<String, Integer> votes = ratings.getOrDefault(record, new LinkedHashMap<>());
        String[] names = {"oneStar", "twoStars", "threeStars", "fourStars", "fiveStars"};
        int[] count = new int[5];
        int sum = 0;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> v : votes.entrySet()) {
            count[v.getValue() - 1]++;
            sum += v.getValue();
            JsonObject item = new JsonObject();
            item.addProperty("userId", v.getKey());
            item.addProperty("vote", v.getValue());
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", record);
        o.add("userIdAndVoteList", list);
        for (int i = 0; i < 5; i++) o.addProperty(names[i], count[i]);
        o.addProperty("mean", votes.isEmpty() ? 0f : (float) sum / votes.size());
        o.addProperty("totalRatings", votes.size());
        return o;
    }

    /** GET records/{id}/ratings */
    private synchronized void rating(Call c, Matcher m) throws IOException {
        c.json(200, ratingOf(Call.decode(m.group(1))));
    }

    /** POST records/{id}/ratings form userId, rate (1-5) -> RecordRating */
    private synchronized void rate(Call c, Matcher m) throws IOException {
        Store.Session s = server.session(c);
        if (s == null) return;
        int rate = LibraryServer.parseInt(c.param("rate"), 0);
        if (rate < 1 || rate > 5) {
            c.error(400, "ERROR_INVALID_RATE", "rate must be 1 to 5");
            return;
        }
        String record = Call.decode(m.group(1));
        ratings.computeIfAbsent(record, k -> new LinkedHashMap<>()).put(s.patron, rate);
        c.json(200, ratingOf(record));
    }

    /** GET records/{id}/comments -> the approved comments, and the caller's own pending ones */
    private synchronized void comments(Call c, Matcher m) throws IOException {
        Store.Session s = store.session(c.cookie("JSESSIONID"));
        String record = Call.decode(m.group(1));
        JsonArray a = new JsonArray();
        for (JsonObject o : comments) {
            boolean visible = "APPROVED".equals(Store.str(o, "status")) || (s != null && s.patron.equals(Store.str(o, "userId")));
            if (visible && Store.str(o, "resourceId").equals(record)) a.add(o);
        }
        c.json(200, a);
    }

    /** POST records/{id}/comments form userId, comment -> ReviewResponse (status APPROVED or PENDING) */
    private synchronized void comment(Call c, Matcher m) throws IOException {
        Store.Session s = server.session(c);
        if (s == null) return;
        String text = c.param("comment").trim();
        if (text.isEmpty()) {
            c.error(400, "ERROR_EMPTY_COMMENT", "empty comment");
            return;
        }
        JsonObject lib = store.library(s.library);
        JsonObject patron = store.patron(s.patron);
        String record = Call.decode(m.group(1));
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId("c"));
        o.addProperty("comment", text);
        o.addProperty("resourceId", record);
        o.addProperty("clientId", s.library);
        o.addProperty("userId", s.patron);
        o.addProperty("userName", Store.str(patron, "name"));
        o.addProperty("creationDate", System.currentTimeMillis());
        Integer stars = ratings.getOrDefault(record, new LinkedHashMap<>()).get(s.patron);
        o.addProperty("rating", stars == null ? 0 : stars);
        o.addProperty("status", Store.bool(lib, "moderateComments") ? "PENDING" : "APPROVED");
        o.addProperty("likes", 0);
        o.addProperty("dislikes", 0);
        o.add("userVoted", new JsonArray());
        comments.add(o);
        c.json(200, o);
    }

    private JsonObject find(Call c, String id) throws IOException {
        for (JsonObject o : comments) if (Store.str(o, "id").equals(id)) return o;
        c.error(404, "ERROR_COMMENT_NOT_FOUND", "no comment " + id);
        return null;
    }

    /** DELETE records/comments/{id} -> the deleted comment; only its author may */
    private synchronized void deleteComment(Call c, Matcher m) throws IOException {
        Store.Session s = server.session(c);
        if (s == null) return;
        JsonObject o = find(c, Call.decode(m.group(1)));
        if (o == null) return;
        if (!Store.str(o, "userId").equals(s.patron)) {
            c.error(403, "ERROR_FORBIDDEN_PATRON", "not your comment");
            return;
        }
        comments.remove(o);
        c.json(200, o);
    }

    /** POST records/{id}/comments/{commentId}/vote form userid, like -> the comment with its counts */
    private synchronized void vote(Call c, Matcher m) throws IOException {
        Store.Session s = server.session(c);
        if (s == null) return;
        JsonObject o = find(c, Call.decode(m.group(2)));
        if (o == null) return;
        JsonArray voted = o.getAsJsonArray("userVoted");
        if (Store.str(o, "userId").equals(s.patron) || voted.toString().contains("\"" + s.patron + "\"")) {
            c.error(409, "ERROR_ALREADY_VOTED", "one vote per patron, not on one's own comment");
            return;
        }
        voted.add(s.patron);
        String counter = "true".equals(c.param("like")) ? "likes" : "dislikes";
        o.addProperty(counter, Store.integer(o, counter, 0) + 1);
        c.json(200, o);
    }
}
