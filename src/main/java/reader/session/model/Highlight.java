package reader.session.model;

/**
 * A piece of the current page's text (sentence or clause) as read aloud by the TTS player and
 * listed for accessibility; the reader marks it while it is spoken.
 */
public class Highlight {

    private String text = "";
    private String location = "";
    private int startOffset = -1;
    private boolean continued;
    private boolean selectable = true;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** Where the text is in the page (CFI of its element for e-books). */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /** Character offset where speech resumes; negative for the beginning. */
    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setOffset(int offset) {
        setStartOffset(offset);
    }

    /** The text goes on in the next element (a sentence split over two). */
    public boolean isContinued() {
        return continued;
    }

    public void setContinued(boolean continued) {
        this.continued = continued;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Whether the text is read aloud / exposed to accessibility services. */
    public boolean isReadable() {
        return selectable;
    }
}
