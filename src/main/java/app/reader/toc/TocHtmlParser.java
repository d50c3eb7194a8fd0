/*
 * Builds a flat TocEntry list from the list items of the first nav element in an HTML contents
 * page, parsed with Jsoup as UTF-8. No entry is given a level. Any error, including a page without
 * a nav element, keeps the entries built so far.
 */
package app.reader.toc;

import java.io.InputStream;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class TocHtmlParser {

    private ArrayList<TocEntry> entries;

    public TocHtmlParser(InputStream stream) {
        parse(stream);
    }

    private void parse(InputStream stream) {
        entries = new ArrayList<>();
        try {
            Element nav = Jsoup.parse(stream, "UTF-8", "https://example.com")
                    .select("nav")
                    .first();

            int index = 0;
            // Nested items are found too, so every item at any depth becomes an entry, with play
            // order counted from 1.
            for (Element item : nav.select("li")) {
                index++;

                TocEntry entry = new TocEntry();

                entry.setPlayOrder(String.valueOf(index));

                Element label = item.select("> a, > span").first();
                entry.setLabel(label != null ? label.text() : item.ownText());

                // Example: "../text/ch1.xhtml" becomes "xhtml/text/ch1.xhtml".
                entry.setSrc(item.select("a").attr("href").replace("../", "xhtml/"));

                entries.add(entry);

                item.text();
            }
        } catch (Exception e) {
        }
    }

    public ArrayList<TocEntry> getEntries() {
        return entries;
    }
}
