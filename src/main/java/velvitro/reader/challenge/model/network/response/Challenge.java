/*
 * Holds one challenge as Gson reads it from the challenge endpoints, and lets it travel between
 * Android components as a Parcelable. Gson fills the private fields by their @SerializedName keys
 * through the empty constructor, and callers read them through getters. personal and isPublic have
 * no getters and are only carried in the parcel. writeToParcel and the Parcel constructor walk the
 * fields in one fixed order, and CREATOR is what Android uses to rebuild instances. Amount, target
 * and progress arrive as strings, which the list adapter parses into numbers.
 */
package velvitro.reader.challenge.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Challenge implements Parcelable {

    @SerializedName("amount")
    private String amount;

    @SerializedName("endDate")
    private long endDate;

    @SerializedName("personal")
    private boolean personal;

    @SerializedName("type")
    private String type;

    @SerializedName("target")
    private String target;

    /**
     * The Java field cannot be called public because that is a reserved word, so the JSON key is
     * mapped here.
     */
    @SerializedName("public")
    private boolean isPublic;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("success")
    private boolean success;

    @SerializedName("name")
    private String name;

    @SerializedName("progress")
    private String progress;

    @SerializedName("id")
    private String challengeId;

    @SerializedName("startDate")
    private long startDate;

    @SerializedName("timeUnit")
    private String timeUnit;

    @SerializedName("status")
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getName() {
        return name;
    }

    public String getProgress() {
        return progress;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public String getType() {
        return type;
    }

    /**
     * Case-sensitive comparison with "ADMIN". It needs a non-null createdBy, since equals is
     * called on it.
     */
    public boolean isCreatedByAdmin(){
        return getCreatedBy().equals("ADMIN");
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0 ints. The order here must match the reads in
        // Challenge(Parcel) exactly, or every later field is read from the wrong slot.
        dest.writeString(this.amount);
        dest.writeLong(this.endDate);
        dest.writeInt(this.personal ? 1 : 0);
        dest.writeString(this.type);
        dest.writeString(this.target);
        dest.writeInt(this.isPublic ? 1 : 0);
        dest.writeString(this.createdBy);
        dest.writeInt(this.success ? 1 : 0);
        dest.writeString(this.name);
        dest.writeString(this.progress);
        dest.writeString(this.challengeId);
        dest.writeLong(this.startDate);
        dest.writeString(this.timeUnit);
        dest.writeString(this.status);
    }

    public Challenge() {
    }

    protected Challenge(Parcel in) {
        this.amount = in.readString();
        this.endDate = in.readLong();
        // Any nonzero int reads back as true, mirroring the 1/0 encoding in writeToParcel.
        this.personal = in.readInt() != 0;
        this.type = in.readString();
        this.target = in.readString();
        this.isPublic = in.readInt() != 0;
        this.createdBy = in.readString();
        this.success = in.readInt() != 0;
        this.name = in.readString();
        this.progress = in.readString();
        this.challengeId = in.readString();
        this.startDate = in.readLong();
        this.timeUnit = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<Challenge> CREATOR = new Parcelable.Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel source) {
            return new Challenge(source);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
}
