/*
 * Holds one reading or playback session row of the StatisticsEventReader table: open and close
 * timestamps, progress as pages and percentage, a closed flag and audio/video kind flags.
 * StatisticsDaoImpl copies each field to and from a column, and StatisticsSender creates, updates
 * and sends these rows. Setting the checkout id also fills recordId from a book lookup, so the
 * order of setter calls matters.
 */
package app.statistics.store;

import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;

public class ReaderEvent {
    private String chapter;
    private String checkoutId;
    /**
     * Both timestamps stay 0 until set; StatisticsSender sends an event only when dateClose is
     * greater than dateOpen.
     */
    private long dateClose = 0;
    private long dateOpen = 0;
    private Long id;
    private boolean audio = false;
    private boolean closed = false;
    private boolean video = false;
    private double pages = 0;
    private double readingPercentage = 0;
    private String recordId;
    private String stId = "";

    public String getChapter() {
        return chapter;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public long getDateClose() {
        return dateClose;
    }

    public long getDateOpen() {
        return dateOpen;
    }

    public String getStId() {
        return stId;
    }

    public double getPages() {
        return pages;
    }

    public double getReadingPercentage() {
        return readingPercentage;
    }

    public String getRecordId() {
        return recordId;
    }

    public Long getId() {
        return id;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isVideo() {
        return video;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
        // Each call queries a new ReadingRepository, and when no book is found recordId becomes an
        // empty string rather than null. A later setRecordId overwrites this value, which is how
        // rows read back from the database keep their stored recordId.
        ReadingBook book = new ReadingRepository().getBookById(checkoutId);
        this.recordId = book != null ? book.getFileKey() : "";
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setDateClose(long dateClose) {
        this.dateClose = dateClose;
    }

    public void setDateOpen(long dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    public void setPages(double pages) {
        this.pages = pages;
    }

    public void setReadingPercentage(double readingPercentage) {
        this.readingPercentage = readingPercentage;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
