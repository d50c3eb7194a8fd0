/*
 * Stand-in for the library's servers (stubs/server) - NOT the real service.
 * Reading: the e-book files of the patron's loans (an EPUB made from the record's data, served by Loans at the
 * loan's download URL; the protected copy, an OCS record's, has its chapters encrypted with the reader key of the app's
 * keystore, as the library's DRM server does), and on the app-service host the patron's annotations (notes,
 * highlights, bookmarks), kept in memory (reading positions: Loans).
 */
package velvitro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Reading {

    private final LibraryServer s;
    private final List<JsonObject> annotations = new ArrayList<>();

    private Reading(LibraryServer s) {
        this.s = s;
    }

    static void register(LibraryServer s) {
        Reading r = new Reading(s);
        s.route("GET", "/app/annotations", r::annotations);
        s.route("POST", "/app/annotations", r::postAnnotation);
        s.route("PUT|DELETE", "/app/annotations/([^/]+)", r::annotation);
    }

    // ---- book files

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The file of an e-book record, served at its loans' download URL (Loans): an EPUB 2 of two chapters (the title
     *  page and the description); an OCS record's is the protected copy, its chapters AES-encrypted. Null for other formats. */
    static byte[] epub(JsonObject record) throws IOException {
        String format = Store.str(record, "format");
        if (!format.equals("EPUB") && !format.equals("OCS")) return null;
        boolean protectedCopy = format.equals("OCS");
        String title = xml(Store.str(record, "title"));
        String author = record.has("authors") && record.getAsJsonArray("authors").size() > 0
                ? xml(record.getAsJsonArray("authors").get(0).getAsString()) : "";
        String[] chapters = {
                "<h1>" + title + "</h1><p>" + author + "</p>",
                "<h2>1</h2><p>" + xml(Store.str(record, "description")) + "</p>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry e = new ZipEntry("mimetype");
            e.setMethod(ZipEntry.STORED);
            e.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            e.setCrc(crc.getValue());
            zip.putNextEntry(e);
            zip.write(mimetype);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
            for (int i = 1; i <= chapters.length; i++) {
                manifest.append("<item id=\"c").append(i).append("\" href=\"chapter").append(i).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
                nav.append("<navPoint id=\"n").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>")
                        .append(i == 1 ? title : "Capítulo " + (i - 1)).append("</text></navLabel><content src=\"chapter").append(i).append(".xhtml\"/></navPoint>");
            }
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">" + Store.str(record, "id") + "</dc:identifier>"
                    + "<dc:title>" + title + "</dc:title><dc:creator>" + author + "</dc:creator><dc:language>" + Store.str(record, "language") + "</dc:language></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + manifest + "</manifest>"
                    + "<spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                    + "<docTitle><text>" + title + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
            for (int i = 1; i <= chapters.length; i++) {
                byte[] page = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title
                        + "</title></head><body>" + chapters[i - 1] + "</body></html>").getBytes(StandardCharsets.UTF_8);
                zip.putNextEntry(new ZipEntry("OEBPS/chapter" + i + ".xhtml"));
                zip.write(protectedCopy ? encrypt(page) : page);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** 16-byte IV + AES/CBC/PKCS5Padding, key SHA-256 of the reader key (the layout the app's CacheProvider reads). */
    private static byte[] encrypt(byte[] clear) throws IOException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            char[] key = readerKey();
            ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(key));
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Arrays.copyOfRange(encoded.array(), encoded.position(), encoded.limit()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(clear);
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The "reader" key of the app's keystore (src/main/assets/default_values), read as the app's KeyVault reads it. */
    private static char[] readerKey() throws IOException, GeneralSecurityException {
        byte[] pass = Files.readAllBytes(Paths.get(System.getProperty("stubserver.keypass", "src/main/res/raw/background_example.txt")));
        char[] passphrase = new char[Math.min(pass.length, pass.length == 0 ? 0 : pass[0] & 0xff)];
        for (int i = 0; i < passphrase.length; i++) passphrase[i] = (char) pass[i];
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stubserver.keystore", "src/main/assets/default_values")))) {
            ks.load(in, passphrase);
        }
        byte[] k = ks.getKey("reader", passphrase).getEncoded();
        char[] key = new char[k.length];
        for (int i = 0; i < k.length; i++) key[i] = (char) k[i];
        return key;
    }

    // ---- annotations (app-service host)

    /** The patron of the call's Api-Token must be userId (an app-level token, without patron, may act for any). */
    private boolean samePatron(Call c, String userId) throws IOException {
        Store.Token t = s.store.token(c.header("Api-Token"), "APP");
        if (t != null && (t.patron.isEmpty() || t.patron.equals(userId))) return true;
        c.error(403, "ERROR_FORBIDDEN_PATRON", "the Api-Token is not of patron '" + userId + "'");
        return false;
    }

    /** GET /app/annotations?libraryId&userId&bookId - the patron's live annotations of the book. */
    private void annotations(Call c, Matcher m) throws IOException {
        if (!samePatron(c, c.param("userId"))) return;
        JsonArray a = new JsonArray();
        synchronized (annotations) {
            for (JsonObject o : annotations) {
                if (Store.str(o, "userId").equals(c.param("userId")) && Store.str(o, "libraryId").equalsIgnoreCase(c.param("libraryId"))
                        && Store.str(o, "bookId").equals(c.param("bookId"))) a.add(o);
            }
        }
        c.json(200, a);
    }

    /** POST /app/annotations - AnnotationDto; keeps it (a new id when it has none or it is taken) and answers it. */
    private void postAnnotation(Call c, Matcher m) throws IOException {
        JsonObject in = c.jsonObject();
        if (Store.str(in, "bookId").isEmpty()) {
            c.error(400, "ERROR_MISSING_BOOK", "an annotation needs a bookId");
            return;
        }
        if (!samePatron(c, Store.str(in, "userId"))) return;
        synchronized (annotations) {
            if (Store.str(in, "id").isEmpty() || find(Store.str(in, "id")) != null) in.addProperty("id", s.store.nextId("A"));
            if (Store.str(in, "createDate").isEmpty() || in.get("createDate").getAsLong() == 0) in.addProperty("createDate", System.currentTimeMillis());
            annotations.add(in);
        }
        c.json(200, in);
    }

    /** PUT /app/annotations/{id} replaces the patron's annotation; DELETE removes it and answers its id. */
    private void annotation(Call c, Matcher m) throws IOException {
        String id = Call.decode(m.group(1));
        synchronized (annotations) {
            JsonObject old = find(id);
            if (old == null) {
                c.error(404, "ERROR_ANNOTATION_NOT_FOUND", "no annotation " + id);
                return;
            }
            if (!samePatron(c, Store.str(old, "userId"))) return;
            annotations.remove(old);
            if (c.method.equals("DELETE")) {
                c.json(200, id);
                return;
            }
            JsonObject in = c.jsonObject();
            in.addProperty("id", id);
            in.addProperty("userId", Store.str(old, "userId"));
            annotations.add(in);
            c.json(200, in);
        }
    }

    private JsonObject find(String id) {
        for (JsonObject o : annotations) if (Store.str(o, "id").equals(id)) return o;
        return null;
    }
}
