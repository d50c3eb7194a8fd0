/*
 * Parcelable pair of a user id and that user's vote, with both fields also mapped to the userId
 * and vote JSON keys for Gson.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoteItem implements Parcelable {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("vote")
    @Expose
    private int vote;

    protected VoteItem(Parcel in) {
        userId = in.readString();
        // A zero byte means no int follows; writeToParcel writes only that byte for a vote of 0,
        // so 0 is restored without reading further.
        if (in.readByte() == 0) {
            vote = 0;
        } else {
            vote = in.readInt();
        }
    }

    public static final Creator<VoteItem> CREATOR = new Creator<VoteItem>() {
        @Override
        public VoteItem createFromParcel(Parcel in) {
            return new VoteItem(in);
        }

        @Override
        public VoteItem[] newArray(int size) {
            return new VoteItem[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public int getVote() {
        return vote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // A vote of 0 costs one byte; any other value, such as -1, writes byte 1 and then the int,
        // and the reader must follow the same layout.
        if (vote == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vote);
        }
    }
}
