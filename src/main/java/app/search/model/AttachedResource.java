/*
 * Parcelable copy of a record's attached file. It is built from the network
 * RecordDetail.AttachedResource, holds the file name and mode, and writes and reads them as two
 * strings in a fixed order.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import velvitro.reader.record.model.network.response.RecordDetail;

/**
 * File attached to a record (file name and open mode), kept in a {@link RecordItem}.
 */
public class AttachedResource implements Parcelable {

    public static final Creator<AttachedResource> CREATOR = new Creator<AttachedResource>() {
        @Override
        public AttachedResource createFromParcel(Parcel in) {
            return new AttachedResource(in);
        }

        @Override
        public AttachedResource[] newArray(int size) {
            return new AttachedResource[size];
        }
    };

    private String fileName;
    private String mode;

    public AttachedResource(RecordDetail.AttachedResource resource) {
        // A null source leaves both fields null; they are then written to the parcel and read back
        // as null strings.
        if (resource != null) {
            fileName = resource.getFileName();
            mode = resource.getMode();
        }
    }

    /**
     * Reads fileName and then mode, the same order writeToParcel writes them, so the two must
     * change together.
     */
    protected AttachedResource(Parcel in) {
        fileName = in.readString();
        mode = in.readString();
    }

    public String getFileName() {
        return fileName;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(mode);
    }
}
