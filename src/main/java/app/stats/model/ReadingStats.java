/*
 * Holds the figures of one reading record as a mutable bean: title, formatted time and duration
 * texts, start, end, total and elapsed times, counts, bytes and a level, each read and written
 * through plain accessors. Page numbers are kept only as one slash-joined string that
 * setPageNumbers builds and getPageNumbers parses back, so setPages and the number accessors share
 * the same field.
 */
package app.stats.model;

public class ReadingStats {
    
    private String title;
    private String timeText = "";
    private String durationText = "";
    private long startTime = 0L;
    private long endTime = 0L;
    private int pageCount = 0;
    private long totalTime = 0L;
    /**
     * Slash-separated page numbers such as 3/7/12; an empty string means no pages.
     */
    private String pages = "";
    private long elapsed = 0L;
    private int resourceCount = 0;
    private long bytes = 0L;
    private int level = 0;
    
    public long getStartTime() {
        return this.startTime;
    }
    
    public long getEndTime() {
        return this.endTime;
    }
    
    public String getPages() {
        return this.pages;
    }
    
    /**
     * Splits pages on '/' and parses each part as an int, so 3/7/12 gives {3, 7, 12}; a part that
     * is not an integer makes parseInt throw NumberFormatException.
     */
    public Integer[] getPageNumbers() {
        // Needed because splitting an empty string yields one empty part, which parseInt would
        // reject.
        if (this.pages.isEmpty()) {
            return new Integer[0];
        }
        String[] pgs = this.pages.split("/");
        Integer[] princPgs = new Integer[pgs.length];
        int count = 0;
        for (String string : pgs) {
            princPgs[count] = Integer.parseInt(pgs[count]);
            ++count;
        }
        return princPgs;
    }
    
    public int getResourceCount() {
        return this.resourceCount;
    }
    
    public int getPageCount() {
        return this.pageCount;
    }
    
    public String getTimeText() {
        return this.timeText;
    }
    
    public long getElapsed() {
        return this.elapsed;
    }
    
    public String getDurationText() {
        return this.durationText;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public long getBytes() {
        return this.bytes;
    }
    
    public long getTotalTime() {
        return this.totalTime;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
    
    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }
    
    public void setPages(final String pages) {
        this.pages = pages;
    }
    
    /**
     * Rebuilds pages from scratch by joining the values with '/', so {3, 7, 12} becomes 3/7/12 and
     * an empty array leaves it empty; the first value is written without a leading slash.
     */
    public void setPageNumbers(final Integer[] princPages) {
        this.pages = "";
        for (final Integer i : princPages) {
            if (this.pages.isEmpty()) {
                this.pages = String.valueOf(i);
            }
            else {
                this.pages = this.pages + "/" + String.valueOf(i);
            }
        }
    }
    
    public void setResourceCount(final int resourceCount) {
        this.resourceCount = resourceCount;
    }
    
    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }
    
    public void setTimeText(final String timeText) {
        this.timeText = timeText;
    }
    
    public void setElapsed(final long elapsed) {
        this.elapsed = elapsed;
    }
    
    public void setDurationText(final String durationText) {
        this.durationText = durationText;
    }
    
    public void setLevel(final int level) {
        this.level = level;
    }
    
    public void setBytes(final long bytes) {
        this.bytes = bytes;
    }
    
    public void setTotalTime(final long totalTime) {
        this.totalTime = totalTime;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
}
