package app.reader.toc;

import java.util.ArrayList;
import java.util.List;

/**
 * A navigation (table of contents) entry of the book being read: an EPUB chapter from the NCX/nav
 * or from the spine scan of the reader, or a page range of a PDF. Shown in the contents list and
 * used to move the reader to it.
 */
public class ChapterInfo {

    private String id = "";
    private String title = "";
    private String description = "";
    private String href = "";
    private String source = "";
    private String fileName = "";
    private String page = "";
    private String startPage = "";
    private int index;
    private int level;
    private List<NavigationItemSection> sections = new ArrayList<>();

    /** A sub-section (anchor) of a chapter. */
    public static class NavigationItemSection {
        private String path = "";
        private String href = "";
        private String anchor = "";

        public String getPath() {
            return path;
        }

        public String getHref() {
            return href;
        }

        public String getAnchor() {
            return anchor;
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = orEmpty(title);
    }

    /** Label of the TOC entry: the title shown in the contents list. */
    public void setLabel(String label) {
        setTitle(label);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = orEmpty(description);
    }

    /** Href of the chapter; for a PDF entry (no href), its page. */
    public String getHref() {
        return href.isEmpty() ? page : href;
    }

    public void setHref(String href) {
        this.href = orEmpty(href);
    }

    /** Address the reader opens for this entry. */
    public String getContentUrl() {
        return href;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = orEmpty(source);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = orEmpty(fileName);
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = orEmpty(page);
    }

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = orEmpty(startPage);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<NavigationItemSection> getSections() {
        return sections;
    }
}
