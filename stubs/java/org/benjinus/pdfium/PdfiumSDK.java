// Stand-in for the Pdfium text-extraction library org.benjinus.pdfium (native, not served here): only the members this app calls,
// and the page tree reading that the pdfium-android stand-in (com.shockwave.pdfium.PdfDocument) reuses.
package org.benjinus.pdfium;

import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * PDF text extraction in plain Java: reads the page tree of the document (also from compressed
 * object streams), inflates the FlateDecode content streams of each page and collects the text
 * shown by the Tj/TJ/'/" operators. Covers PDFs with simple (byte) font encodings; text of
 * encrypted documents or of CID fonts without a byte mapping is not decoded (pages read as empty).
 */
public class PdfiumSDK {

    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");

    /** object number -> dictionary / object text (latin-1) */
    protected final Map<Integer, String> objects = new HashMap<>();
    /** object number -> raw stream bytes */
    private final Map<Integer, byte[]> streams = new HashMap<>();
    private final List<String> pageTexts = new ArrayList<>();
    protected byte[] data = new byte[0];

    public PdfiumSDK() {
    }

    public void newDocument(ParcelFileDescriptor fd) throws IOException {
        newDocument(fd, null);
    }

    /**
     * @param password user password of an encrypted document (encrypted documents are not decoded)
     */
    public void newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The password argument is never read; PDFium uses it to open an encrypted document, but
        // this stub parses the same bytes with or without it.
        if (fd == null) {
            throw new IOException("no document");
        }
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            data = out.toByteArray();
        }
        parse();
    }

    public int countCharactersOnPage(int pageIndex) {
        return pageIndex >= 0 && pageIndex < pageTexts.size() ? pageTexts.get(pageIndex).length() : 0;
    }

    public String extractCharacters(int pageIndex, int startIndex, int count) {
        if (pageIndex < 0 || pageIndex >= pageTexts.size()) return "";
        String text = pageTexts.get(pageIndex);
        int start = Math.max(0, Math.min(startIndex, text.length()));
        int end = Math.max(start, Math.min(start + Math.max(count, 0), text.length()));
        return text.substring(start, end);
    }

    // ---------------------------------------------------------------- document structure

    protected void parse() {
        objects.clear();
        streams.clear();
        pageTexts.clear();
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Matcher m = OBJ.matcher(text);
        while (m.find()) {
            int num = Integer.parseInt(m.group(1));
            int bodyStart = m.end();
            int end = text.indexOf("endobj", bodyStart);
            if (end < 0) end = text.length();
            int streamAt = text.indexOf("stream", bodyStart);
            if (streamAt >= 0 && streamAt < end && !text.startsWith("endstream", streamAt - 3)) {
                objects.put(num, text.substring(bodyStart, streamAt));
                int dataStart = streamAt + 6;
                if (dataStart < text.length() && text.charAt(dataStart) == '\r') dataStart++;
                if (dataStart < text.length() && text.charAt(dataStart) == '\n') dataStart++;
                int dataEnd = text.indexOf("endstream", dataStart);
                if (dataEnd < 0) dataEnd = end;
                byte[] raw = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(data, dataStart, raw, 0, raw.length);
                streams.put(num, raw);
            } else {
                objects.put(num, text.substring(bodyStart, end));
            }
        }
        for (Integer num : new ArrayList<>(streams.keySet())) {
            String dict = objects.get(num);
            if (dict != null && dict.contains("/ObjStm")) readObjectStream(dict, decode(num));
        }
        // A document whose bytes contain /Encrypt anywhere gets no page texts, so every page
        // counts 0 characters and extracts as an empty string. PDFium instead decrypts such a
        // document and returns its text.
        if (text.contains("/Encrypt")) return;
        for (Integer page : pages()) {
            pageTexts.add(pageText(objects.get(page)));
        }
    }

    private void readObjectStream(String dict, byte[] content) {
        if (content == null) return;
        int count = intValue(dict, "/N");
        int first = intValue(dict, "/First");
        String body = new String(content, StandardCharsets.ISO_8859_1);
        if (first <= 0 || first > body.length()) return;
        String[] header = body.substring(0, first).trim().split("\\s+");
        for (int i = 0; i + 1 < header.length && i / 2 < count; i += 2) {
            int num = Integer.parseInt(header[i]);
            int from = first + Integer.parseInt(header[i + 1]);
            int to = i + 3 < header.length ? first + Integer.parseInt(header[i + 3]) : body.length();
            if (from <= to && to <= body.length() && !objects.containsKey(num)) {
                objects.put(num, body.substring(from, to));
            }
        }
    }

    private static int intValue(String dict, String key) {
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)").matcher(dict);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    protected static Integer ref(String dict, String key) {
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dict);
        return m.find() ? Integer.parseInt(m.group(1)) : null;
    }

    protected static List<Integer> refArray(String dict, String key) {
        List<Integer> refs = new ArrayList<>();
        int at = dict.indexOf(key);
        if (at < 0) return refs;
        int open = dict.indexOf('[', at);
        int nextKey = dict.indexOf('/', at + key.length());
        if (open < 0 || (nextKey >= 0 && nextKey < open && ref(dict, key) != null)) {
            Integer single = ref(dict, key);
            if (single != null) refs.add(single);
            return refs;
        }
        int close = dict.indexOf(']', open);
        if (close < 0) return refs;
        Matcher m = REF.matcher(dict.substring(open, close));
        while (m.find()) refs.add(Integer.parseInt(m.group(1)));
        return refs;
    }

    /** Pages in document order, from the catalog's page tree. */
    protected List<Integer> pages() {
        List<Integer> result = new ArrayList<>();
        Integer root = null;
        for (Map.Entry<Integer, String> e : objects.entrySet()) {
            if (e.getValue().matches("(?s).*/Type\\s*/Catalog\\b.*")) {
                root = ref(e.getValue(), "/Pages");
                break;
            }
        }
        if (root != null) collectPages(root, result, new HashSet<>());
        if (result.isEmpty()) {
            for (Map.Entry<Integer, String> e : objects.entrySet()) {
                if (e.getValue().matches("(?s).*/Type\\s*/Page\\b.*")) result.add(e.getKey());
            }
            result.sort(Integer::compare);
        }
        return result;
    }

    private void collectPages(int num, List<Integer> out, Set<Integer> seen) {
        if (!seen.add(num)) return;
        String dict = objects.get(num);
        if (dict == null) return;
        if (dict.matches("(?s).*/Type\\s*/Pages\\b.*")) {
            for (Integer kid : refArray(dict, "/Kids")) collectPages(kid, out, seen);
        } else {
            out.add(num);
        }
    }

    private byte[] decode(int num) {
        byte[] raw = streams.get(num);
        String dict = objects.get(num);
        if (raw == null || dict == null) return null;
        if (!dict.contains("/Filter")) return raw;
        // Only FlateDecode is inflated. A filtered stream whose dictionary names neither
        // FlateDecode nor Fl yields null, and its text is dropped. PDFium also decodes the other
        // standard filters, such as LZWDecode, ASCII85Decode and ASCIIHexDecode.
        if (!dict.contains("/FlateDecode") && !dict.contains("/Fl ")) return null;
        Inflater inflater = new Inflater();
        inflater.setInput(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            // keep what was inflated
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private String pageText(String pageDict) {
        if (pageDict == null) return "";
        StringBuilder text = new StringBuilder();
        // Text is read only from the streams listed in the page's /Contents. Text drawn through
        // form XObjects (the Do operator) is not collected, whereas PDFium's text page includes
        // the text of such forms.
        for (Integer content : refArray(pageDict, "/Contents")) {
            String dict = objects.get(content);
            if (dict != null && !streams.containsKey(content)) {
                // an array object holding the content streams
                for (Integer part : refArray("/C " + dict, "/C")) appendText(part, text);
            } else {
                appendText(content, text);
            }
        }
        return text.toString().trim();
    }

    private void appendText(int stream, StringBuilder text) {
        byte[] content = decode(stream);
        if (content != null) new ContentParser(content, text).run();
    }

    /** The text of a PDF string, "(...)" or "<...>", as the content parser reads a shown string. */
    protected static String text(String pdfString) {
        StringBuilder text = new StringBuilder();
        new ContentParser((pdfString + " Tj").getBytes(StandardCharsets.ISO_8859_1), text).run();
        return text.toString();
    }

    // ---------------------------------------------------------------- content stream

    /** Minimal content-stream tokenizer that keeps the shown strings. */
    private static final class ContentParser {
        private final byte[] in;
        private final StringBuilder text;
        private int pos;
        private final List<Object> operands = new ArrayList<>();

        ContentParser(byte[] in, StringBuilder text) {
            this.in = in;
            this.text = text;
        }

        void run() {
            while (pos < in.length) {
                int c = in[pos] & 0xff;
                if (Character.isWhitespace(c)) {
                    pos++;
                } else if (c == '%') {
                    while (pos < in.length && in[pos] != '\n' && in[pos] != '\r') pos++;
                } else if (c == '(') {
                    operands.add(literal());
                } else if (c == '<' && pos + 1 < in.length && in[pos + 1] == '<') {
                    skipDictionary();
                } else if (c == '<') {
                    operands.add(hex());
                } else if (c == '[') {
                    pos++;
                    operands.add("[");
                } else if (c == ']') {
                    pos++;
                    List<String> parts = new ArrayList<>();
                    while (!operands.isEmpty()) {
                        Object o = operands.remove(operands.size() - 1);
                        if ("[".equals(o)) break;
                        if (o instanceof StringBuilder) parts.add(0, o.toString());
                        else if (o instanceof Double && (Double) o < -200) parts.add(0, " ");
                    }
                    operands.add(new StringBuilder(String.join("", parts)));
                } else if (c == '/' ) {
                    pos++;
                    while (pos < in.length && !isDelimiter(in[pos] & 0xff)) pos++;
                    operands.add("/");
                } else if (c == '-' || c == '+' || c == '.' || Character.isDigit(c)) {
                    int start = pos++;
                    while (pos < in.length && ((in[pos] >= '0' && in[pos] <= '9') || in[pos] == '.')) pos++;
                    try {
                        operands.add(Double.parseDouble(new String(in, start, pos - start, StandardCharsets.ISO_8859_1)));
                    } catch (NumberFormatException e) {
                        operands.add(0d);
                    }
                } else {
                    int start = pos;
                    while (pos < in.length && !isDelimiter(in[pos] & 0xff)) pos++;
                    if (pos == start) pos++;
                    operator(new String(in, start, pos - start, StandardCharsets.ISO_8859_1));
                    operands.clear();
                }
            }
        }

        private void operator(String op) {
            switch (op) {
                case "Tj":
                case "TJ":
                    show();
                    break;
                case "'":
                case "\"":
                    newLine();
                    show();
                    break;
                case "T*":
                    newLine();
                    break;
                case "Td":
                case "TD":
                    if (operands.size() >= 2 && operands.get(operands.size() - 1) instanceof Double
                            && (Double) operands.get(operands.size() - 1) != 0) newLine();
                    else space();
                    break;
                case "ET":
                    space();
                    break;
                default:
                    break;
            }
        }

        /**
         * Each shown string goes in as its raw bytes read as Latin-1, or as UTF-16BE after a
         * byte-order mark. The font's ToUnicode map and encoding are not consulted, while PDFium
         * maps every character code through them, so fonts with custom encodings give other
         * characters here.
         */
        private void show() {
            for (Object o : operands) {
                if (o instanceof StringBuilder) text.append(o);
            }
        }

        private void newLine() {
            if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') text.append('\n');
        }

        private void space() {
            if (text.length() > 0 && !Character.isWhitespace(text.charAt(text.length() - 1))) text.append(' ');
        }

        private static boolean isDelimiter(int c) {
            return Character.isWhitespace(c) || c == '(' || c == ')' || c == '<' || c == '>' || c == '['
                    || c == ']' || c == '{' || c == '}' || c == '/' || c == '%';
        }

        private StringBuilder literal() {
            StringBuilder s = new StringBuilder();
            int depth = 0;
            pos++;
            while (pos < in.length) {
                int c = in[pos++] & 0xff;
                if (c == '\\' && pos < in.length) {
                    int e = in[pos++] & 0xff;
                    switch (e) {
                        case 'n': s.append('\n'); break;
                        case 'r': s.append('\r'); break;
                        case 't': s.append('\t'); break;
                        case 'b': s.append('\b'); break;
                        case 'f': s.append('\f'); break;
                        case '\r':
                        case '\n':
                            break;
                        default:
                            if (e >= '0' && e <= '7') {
                                int v = e - '0';
                                for (int i = 0; i < 2 && pos < in.length && in[pos] >= '0' && in[pos] <= '7'; i++) {
                                    v = v * 8 + (in[pos++] - '0');
                                }
                                s.append((char) (v & 0xff));
                            } else {
                                s.append((char) e);
                            }
                    }
                } else if (c == '(') {
                    depth++;
                    s.append('(');
                } else if (c == ')') {
                    if (depth == 0) break;
                    depth--;
                    s.append(')');
                } else {
                    s.append((char) c);
                }
            }
            return decodeText(s.toString());
        }

        private StringBuilder hex() {
            pos++;
            StringBuilder digits = new StringBuilder();
            while (pos < in.length && in[pos] != '>') {
                char c = (char) in[pos++];
                if (Character.digit(c, 16) >= 0) digits.append(c);
            }
            pos++;
            if (digits.length() % 2 == 1) digits.append('0');
            StringBuilder bytes = new StringBuilder();
            for (int i = 0; i < digits.length(); i += 2) {
                bytes.append((char) Integer.parseInt(digits.substring(i, i + 2), 16));
            }
            return decodeText(bytes.toString());
        }

        private void skipDictionary() {
            int depth = 0;
            while (pos + 1 < in.length) {
                if (in[pos] == '<' && in[pos + 1] == '<') {
                    depth++;
                    pos += 2;
                } else if (in[pos] == '>' && in[pos + 1] == '>') {
                    depth--;
                    pos += 2;
                    if (depth == 0) return;
                } else {
                    pos++;
                }
            }
            pos = in.length;
        }

        /** UTF-16BE when marked so, otherwise the bytes as Latin-1 characters. */
        private static StringBuilder decodeText(String bytes) {
            if (bytes.length() >= 2 && bytes.charAt(0) == 0xFE && bytes.charAt(1) == 0xFF) {
                byte[] raw = bytes.substring(2).getBytes(StandardCharsets.ISO_8859_1);
                return new StringBuilder(new String(raw, StandardCharsets.UTF_16BE));
            }
            StringBuilder s = new StringBuilder(bytes.length());
            for (int i = 0; i < bytes.length(); i++) {
                char c = bytes.charAt(i);
                if (c >= 0x20 || c == '\n' || c == '\t') s.append(c);
            }
            return s;
        }
    }
}
