/*
 * Parcelable value holding a download's percent, bytes read and total bytes, so progress can be
 * passed between Android components; bindBody accepts a media type but stores nothing.
 */
package velvitro.reader.utils.network.download;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.MediaType;

public class DownloadProgress implements Parcelable {

    private int percent;
    private long bytesRead;
    /**
     * Has a setter but no getter, so it leaves this object only through the Parcel.
     */
    private long totalBytes;

    public DownloadProgress() {}

    public long getBytesRead() {
        return bytesRead;
    }

    public int getPercent() {
        return percent;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void bindBody(MediaType responseBody) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor below (int percent, then the two
        // longs), or values would be read into the wrong fields.
        dest.writeInt(this.percent);
        dest.writeLong(this.bytesRead);
        dest.writeLong(this.totalBytes);
    }

    protected DownloadProgress(Parcel in) {
        this.percent = in.readInt();
        this.bytesRead = in.readLong();
        this.totalBytes = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Parcelable.Creator<DownloadProgress> CREATOR = new Parcelable.Creator<DownloadProgress>() {
        @Override
        public DownloadProgress createFromParcel(Parcel source) {
            return new DownloadProgress(source);
        }

        @Override
        public DownloadProgress[] newArray(int size) {
            return new DownloadProgress[size];
        }
    };
}
