/*
 * Holds one saved reading position of a book: the book and row ids, the time it was last read, a
 * CFI location string, an href and a progress value, each read and set through plain accessors
 * with no checks.
 */
package app.book.data;

/**
 * Row of the `LastReading` table (LastReadingDaoImpl): the last reading position of a book
 * (synced with LastReadingService as ReadingProgress).
 */
public class BookDetails {

    private String bookId;
    private String id;
    private long dateLastRead;
    private String contentCfi;
    private String hRef;
    private double progress;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getDateLastRead() {
        return dateLastRead;
    }

    public void setDateLastRead(long dateLastRead) {
        this.dateLastRead = dateLastRead;
    }

    /**
     * Returns "" in place of null so callers can use the location without a null check, while the
     * field itself can still hold null.
     */
    public String getContentCfi() {
        return contentCfi == null ? "" : contentCfi;
    }

    public void setContentCfi(String contentCfi) {
        this.contentCfi = contentCfi;
    }

    /**
     * Same null-to-"" rule as the CFI getter, so an unset href reads as an empty string.
     */
    public String getHRef() {
        return hRef == null ? "" : hRef;
    }

    public void setHRef(String hRef) {
        this.hRef = hRef;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
