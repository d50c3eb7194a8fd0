/*
 * Plain mutable holder for the fields shared by content entries: a title, a url, start and end
 * times, a position, a size and a tag array. ContentItem and ScormItem extend it, and
 * ContentStoreImpl copies each field to and from stored records one at a time, with no checks on
 * any value.
 */
package app.model;

public class BaseContent {
    private String title;
    private String url;
    private long startTime;
    private long endTime;
    private int position;
    private long size;
    /**
     * The getter and setter pass this same array reference in and out, so changing its elements
     * from outside changes this object too.
     */
    private Integer[] tags;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Integer[] getTags() {
        return tags;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTags(Integer[] tags) {
        this.tags = tags;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
