// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (see PdfiumCore): a document opened by the plain-Java
// PDF reader of org.benjinus.pdfium.PdfiumSDK (its page tree), with its pages' boxes, links and information dictionary.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.benjinus.pdfium.PdfiumSDK;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfDocument extends PdfiumSDK {

    private static final String STRING = "(\\((?:\\\\.|[^\\\\()]|\\([^()]*\\))*\\)|<[0-9A-Fa-f\\s]*>)";
    private static final Pattern ROTATE = Pattern.compile("/Rotate\\s+(-?\\d+)");
    private static final Pattern RECT = Pattern.compile("/Rect\\s*\\[([^\\]]*)\\]");
    private static final Pattern URI = Pattern.compile("/URI\\s*" + STRING);
    private static final Pattern DEST = Pattern.compile("/(?:Dest|D)\\s*\\[\\s*(\\d+)\\s+\\d+\\s+R");

    /** object numbers of the pages, in document order */
    private final List<Integer> pages = new ArrayList<>();

    PdfDocument(ParcelFileDescriptor fd, String password) throws IOException {
        newDocument(fd, password);
        readPages();
    }

    PdfDocument(byte[] bytes) throws IOException {
        data = bytes;
        parse();
        readPages();
    }

    private void readPages() throws IOException {
        if (!new String(data, 0, Math.min(data.length, 1024), StandardCharsets.ISO_8859_1).contains("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted");
        }
        pages.addAll(pages());
    }

    int pageCount() {
        return pages.size();
    }

    int page(int index) {
        if (index < 0 || index >= pages.size()) throw new IllegalArgumentException("no page " + index);
        return pages.get(index);
    }

    void close() {
        pages.clear();
        objects.clear();
    }

    /** Left, bottom, right, top in points: the page's /CropBox, else its /MediaBox (both inherited), else US Letter. */
    float[] box(int index) {
        for (String key : new String[]{"/CropBox", "/MediaBox"}) {
            Matcher m = inherited(index, Pattern.compile(key + "\\s*\\[([^\\]]*)\\]"));
            float[] box = m != null ? numbers(m.group(1)) : new float[0];
            if (box.length == 4) {
                return new float[]{Math.min(box[0], box[2]), Math.min(box[1], box[3]), Math.max(box[0], box[2]), Math.max(box[1], box[3])};
            }
        }
        return new float[]{0, 0, 612, 792};
    }

    /** The page's /Rotate (inherited), in quarter turns clockwise. */
    int quarterTurns(int index) {
        Matcher m = inherited(index, ROTATE);
        return m == null ? 0 : Math.floorMod(Integer.parseInt(m.group(1)) / 90, 4);
    }

    /** An entry of the page or of its parents in the page tree. */
    private Matcher inherited(int index, Pattern entry) {
        Set<Integer> seen = new HashSet<>();
        for (Integer num = page(index); num != null && seen.add(num) && objects.containsKey(num); num = ref(objects.get(num), "/Parent")) {
            Matcher m = entry.matcher(objects.get(num));
            if (m.find()) return m;
        }
        return null;
    }

    /** The page's link annotations: their rectangles, web addresses and pages pointed to. */
    List<Link> links(int index) {
        List<Link> links = new ArrayList<>();
        String pageDict = objects.get(page(index));
        List<Integer> annots = refArray(pageDict, "/Annots");
        if (annots.size() == 1 && objects.getOrDefault(annots.get(0), "").trim().startsWith("[")) {
            annots = refArray("/A " + objects.get(annots.get(0)), "/A"); // an array object holding the annotations
        }
        for (Integer annot : annots) {
            String dict = objects.getOrDefault(annot, "");
            Matcher rect = RECT.matcher(dict);
            float[] r = rect.find() ? numbers(rect.group(1)) : new float[0];
            if (!dict.matches("(?s).*/Subtype\\s*/Link\\b.*") || r.length != 4) continue;
            Matcher uri = URI.matcher(dict);
            Matcher dest = DEST.matcher(dict);
            // Only explicit page references in a /Dest or /D array are matched, so a named
            // destination, which native Pdfium resolves, gives a link with no target page here.
            int target = dest.find() ? pages.indexOf(Integer.parseInt(dest.group(1))) : -1;
            links.add(new Link(new RectF(Math.min(r[0], r[2]), Math.max(r[1], r[3]), Math.max(r[0], r[2]), Math.min(r[1], r[3])),
                    target >= 0 ? target : null, uri.find() ? text(uri.group(1)) : null));
        }
        return links;
    }

    /** A text entry (/Title, /Author ...) of the document information dictionary; "" when missing or encrypted. */
    String info(String key) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Matcher ref = Pattern.compile("/Info\\s+(\\d+)\\s+\\d+\\s+R").matcher(text);
        String dict = ref.find() && !text.contains("/Encrypt") ? objects.get(Integer.parseInt(ref.group(1))) : null;
        Matcher value = dict == null ? null : Pattern.compile(Pattern.quote(key) + "\\s*" + STRING).matcher(dict);
        return value != null && value.find() ? text(value.group(1)) : "";
    }

    private static float[] numbers(String list) {
        String[] parts = list.trim().split("\\s+");
        float[] values = new float[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) values[i] = Float.parseFloat(parts[i]);
        } catch (NumberFormatException e) {
            return new float[0];
        }
        return values;
    }

    /**
     * Holds only the title, author and producer, while pdfium-android's Meta also carries subject,
     * keywords, creator and creation and modification dates.
     */
    public static class Meta {
        String title;
        String author;
        String producer;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getProducer() {
            return producer;
        }
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
