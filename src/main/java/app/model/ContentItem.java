/*
 * Extends BaseContent with a content type, a visibility flag, a progress count and a duration, all
 * plain fields with no checks. When a stored record is found, ContentStoreImpl sets each of them,
 * taking the type from ContentType.fromValue.
 */
package app.model;

public class ContentItem extends BaseContent {
    private ContentType type;
    private boolean visible;
    private int progress;
    private long duration;

    public int getProgress() {
        return progress;
    }

    public long getDuration() {
        return duration;
    }

    public ContentType getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setType(ContentType type) {
        this.type = type;
    }
}
