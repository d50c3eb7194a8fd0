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
                    .k0("nav")
                    .l();

            int index = 0;
            for (Element item : nav.k0("li")) {
                index++;

                TocEntry entry = new TocEntry();

                entry.setPlayOrder(String.valueOf(index));

                entry.setLabel(item.C0());

                entry.setSrc(item.k0("a").g("href").replace("../", "xhtml/"));

                entries.add(entry);

                item.C0();
            }
        } catch (Exception e) {
        }
    }

    public ArrayList<TocEntry> getEntries() {
        return entries;
    }
}
