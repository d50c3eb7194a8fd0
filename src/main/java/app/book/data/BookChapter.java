package app.book.data;

import velvitro.reader.library.model.network.response.ResourceContent;

/**
 * Row of the `BookStream` table (BookStreamDataSource): one resource (chapter file) of a book, with
 * its size and its share of the whole book.
 */
public class BookChapter {

    private int rowId;
    private String bookId;
    private String streamId;
    private String href;
    private Double progressRatio;
    private long size;
    private String title;

    public BookChapter() {
    }

    /** A stream of the loan's resource as described by the server. */
    public BookChapter(ResourceContent.ResourceStream stream) {
        this.streamId = stream.getStreamId();
        this.href = stream.getHref();
        this.progressRatio = stream.getPctOverTotal();
        this.size = stream.getSize();
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    /** The stream id, or the file name when the resource has none. */
    public String getId() {
        return streamId != null ? streamId : getFileName();
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setFileKey(String fileKey) {
        this.bookId = fileKey;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    /** Last segment of the href. */
    public String getFileName() {
        if (href == null) return "";
        String path = href.split("#")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Double getProgressRatio() {
        return progressRatio;
    }

    public void setProgressRatio(double progressRatio) {
        this.progressRatio = progressRatio;
    }

    public void setProgressRatio(Double progressRatio) {
        this.progressRatio = progressRatio;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
