/*
 * Parses an NCX table of contents into a flat list of TocEntry objects in document order, each
 * holding a nesting level, play order, label and source href. android.sax Elements send SAX events
 * to listeners bound for each depth of nav points. A level counter, raised when a nav point starts
 * and lowered when it ends, gives each entry its depth. Label and content events write to the most
 * recently added entry. Any parse failure is swallowed, keeping the entries read so far.
 */
package app.reader.toc;

import android.sax.Element;
import android.sax.RootElement;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import velvitro.reader.utils.AppUtils;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NcxParser {

    /**
     * Elements match only in this namespace, so a file that does not use it yields no entries.
     */
    private static final String NCX_NS = "http://www.daisy.org/z3986/2005/ncx/";

    private int level = 0;
    /**
     * The next depth to bind; it starts at 1 because createHandler binds depth 0.
     */
    private int targetLevel = 1;

    private ArrayList<TocEntry> entries;

    public NcxParser(InputStream stream) {
        parse(stream);
    }

    /**
     * android.sax matches a child by its exact path, so each depth needs its own bound Element,
     * all of them feeding the same handlers.
     */
    private void bindNavPoint(Element navPoint) {
        Element navLabelText = navPoint.getChild(NCX_NS, "navLabel").
                getChild(NCX_NS, "text");
        Element content = navPoint.getChild(NCX_NS, "content");

        navPoint.setStartElementListener(attrs -> {
            onNavPointStart(navPoint, attrs);
        });

        navLabelText.setEndTextElementListener(body -> {
            onLabelText(body);
        });

        content.setStartElementListener(attrs -> {
            onContentStart(attrs);
        });

        navPoint.setEndElementListener(() -> {
            onNavPointEnd();
        });
    }

    private ContentHandler createHandler() {
        RootElement root = new RootElement(NCX_NS, "ncx");
        Element navMap = root.getChild(NCX_NS, "navMap");
        Element navPoint = navMap.getChild(NCX_NS, "navPoint");

        bindNavPoint(navPoint);

        return root.getContentHandler();
    }

    private TocEntry currentEntry() {
        // This is the element's own nav point as long as its label and content come before any
        // nested nav point.
        return entries.get(entries.size() - 1);
    }

    private void onNavPointStart(Element navPoint, Attributes attrs) {
        TocEntry entry = new TocEntry();

        // Example: the first top-level point gets level 0 and raises the counter to 1, which
        // equals targetLevel, so depth 1 is bound and targetLevel becomes 2. A later top-level
        // point raises the counter to 1 again and binds nothing.
        entry.setLevel(level);
        entry.setPlayOrder(attrs.getValue("playOrder"));

        entries.add(entry);

        level++;

        // listeners for the next nesting depth are bound the first time it is reached
        if (targetLevel == level) {
            bindNavPoint(navPoint.getChild(NCX_NS, "navPoint"));
            targetLevel++;
        }
    }

    private void onLabelText(String body) {
        currentEntry().setLabel(body);
    }

    private void onContentStart(Attributes attrs) {
        currentEntry().setSrc(attrs.getValue("src"));
    }

    private void onNavPointEnd() {
        level--;
    }

    private void parse(InputStream stream) {
        entries = new ArrayList<>();
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // as on Android, whose parser reports namespaces by default (the elements are matched by NCX_NS)
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // external entities are never resolved
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            xr.setContentHandler(createHandler());
            // The whole stream is read into a string before parsing.
            String tocContent = AppUtils.readStream(stream);
            InputSource inputSource =
                    new InputSource();
            inputSource.setCharacterStream(new StringReader(tocContent));
            xr.parse(inputSource);
        } catch (Exception ex) {
        }
    }

    public ArrayList<TocEntry> getEntries() {
        return entries;
    }
}
