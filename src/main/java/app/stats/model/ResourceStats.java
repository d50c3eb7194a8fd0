/*
 * Holds the figures of one consumed resource as a mutable bean: name, rating, date and summary
 * texts, start, end, elapsed and last-access times, counts and a finished flag. Page numbers live
 * in one slash-joined string that setPageNumbers writes and getPageNumbers parses, and the rating
 * can be set directly or taken from a content type's numeric value.
 */
package app.stats.model;

import app.model.ContentType;

public class ResourceStats {
    private String name;
    private int rating;
    private String dateText = "";
    private String summary = "";
    private long startTime = 0L;
    private long endTime = 0L;
    private int resourceCount = 0;
    private long lastAccess = 0L;
    /**
     * Slash-separated page numbers such as 4/9; an empty string means none.
     */
    private String pages = "";
    private long elapsed = 0L;
    private int sessionCount = 0;
    private boolean finished = false;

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
     * Returns the stored pages as integers in order, so 4/9 gives {4, 9}.
     */
    public Integer[] getPageNumbers() {
        // An empty pages string maps to zero parts, since splitting it would give one empty part
        // that parseInt rejects; any other non-integer part throws NumberFormatException.
        String[] pgs = this.pages.isEmpty() ? new String[0] : this.pages.split("/");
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

    public String getDateText() {
        return this.dateText;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getSessionCount() {
        return this.sessionCount;
    }

    public long getElapsed() {
        return this.elapsed;
    }

    public long getLastAccess() {
        return this.lastAccess;
    }

    public int getRating() {
        return this.rating;
    }

    public String getName() {
        return this.name;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setFinished(final boolean finished) {
        this.finished = finished;
    }

    public void setName(final String name) {
        this.name = name;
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
     * Overwrites pages with the values joined by '/', with no leading slash, so {4, 9} becomes 4/9
     * and an empty array yields an empty string.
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

    public void setDateText(final String dateText) {
        this.dateText = dateText;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public void setSessionCount(final int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setElapsed(final long elapsed) {
        this.elapsed = elapsed;
    }

    public void setLastAccess(final long lastAccess) {
        this.lastAccess = lastAccess;
    }


    public void setRating(final int rating) {
        this.rating = rating;
    }

    /**
     * Stores the type's numeric value as the rating, replacing any value set through setRating.
     */
    public void setRatingFrom(final ContentType type) {
        this.rating = type.getNumVal();
    }
}
