package app.reader.toc;

/**
 * One entry of an e-book table of contents, as read from the NCX navMap or the XHTML nav.
 */
public class TocEntry {

    private int level;
    private String playOrder;
    private String label = "";
    private String src = "";

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPlayOrder() {
        return playOrder;
    }

    public void setPlayOrder(String playOrder) {
        this.playOrder = playOrder;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src == null ? "" : src;
    }
}
