/*
 * Minimal record reference, an id and a title, used for RecordDetail's associatedExperiences and
 * made Parcelable so it can be carried in an Intent or Bundle. The parcel constructor reads the id
 * and then the title, matching the order writeToParcel uses.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecordSummary implements Parcelable {

    public static final Parcelable.Creator<RecordSummary> CREATOR =
            new Parcelable.Creator<RecordSummary>() {
                public RecordSummary createFromParcel(Parcel in) {
                    return new RecordSummary(in);
                }

                public RecordSummary[] newArray(int size) {
                    return new RecordSummary[size];
                }
            };
    @SerializedName("title")
    private String title;
    @SerializedName("recordId")
    private String recordId;

    /**
     * The order must stay id then title; swapping one side alone would silently exchange the two
     * strings.
     */
    protected RecordSummary(Parcel in) {
        recordId = in.readString();
        title = in.readString();
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordId);
        dest.writeString(title);
    }
}
