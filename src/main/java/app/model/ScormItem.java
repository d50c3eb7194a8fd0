/*
 * Extends BaseContent with a status code, a version and two byte counts.
 * ContentStoreImpl.saveScorm writes status to level, version to resourceCount, totalBytes to
 * elapsed and loadedBytes to bytes in a ReadingStats record, and getScorm reads them back through
 * the same pairs.
 */
package app.model;

public class ScormItem extends BaseContent {
    private int status;
    private int version;
    private long totalBytes;
    private long loadedBytes;

    public int getVersion() {
        return version;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getStatus() {
        return status;
    }

    public long getLoadedBytes() {
        return loadedBytes;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLoadedBytes(long loadedBytes) {
        this.loadedBytes = loadedBytes;
    }
}
