/*
 * Gson model of a record's rating summary: per-star counts, mean, total, id and the list of user
 * votes. It is also Parcelable, so it can be carried in an Intent or Bundle. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them: id, mean,
 * total, one to five stars, then the vote list.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecordRating implements Parcelable {

    /**
     * Android uses this creator to rebuild instances through the protected parcel constructor and
     * to size arrays of them.
     */
    public static final Parcelable.Creator<RecordRating> CREATOR =
            new Parcelable.Creator<RecordRating>() {
                public RecordRating createFromParcel(Parcel in) {
                    return new RecordRating(in);
                }

                public RecordRating[] newArray(int size) {
                    return new RecordRating[size];
                }
            };
    @Expose
    @SerializedName("userIdAndVoteList")
    private List<VoteItem> userIdAndVoteList = null;

    //ratings in stars
    @Expose
    @SerializedName("oneStar")
    private int oneStar;

    @Expose
    @SerializedName("twoStars")
    private int twoStars;

    @Expose
    @SerializedName("threeStars")
    private int threeStars;

    @Expose
    @SerializedName("fourStars")
    private int fourStars;

    @Expose
    @SerializedName("fiveStars")
    private int fiveStars;

    //media
    @Expose
    @SerializedName("mean")
    private float mean;

    @Expose
    @SerializedName("totalRatings")
    private int totalRatings;

    @Expose
    @SerializedName("id")
    private String ratingId;

    /**
     * Reads the fields back in the order writeToParcel wrote them; any change on one side must be
     * mirrored on the other.
     */
    protected RecordRating(Parcel in) {
        this.ratingId = in.readString();
        this.mean = in.readFloat();
        this.totalRatings = in.readInt();
        this.oneStar = in.readInt();
        this.twoStars = in.readInt();
        this.threeStars = in.readInt();
        this.fourStars = in.readInt();
        this.fiveStars = in.readInt();
        // readList adds into an existing list, so an empty list is created first. VoteItem's class
        // loader lets the parcel rebuild its elements.
        this.userIdAndVoteList = new ArrayList<>();
        in.readList(userIdAndVoteList, VoteItem.class.getClassLoader());
    }

    public int getFiveStars() {
        return fiveStars;
    }

    public int getFourStars() {
        return fourStars;
    }

    /**
     * The mean comes from the server as is and is not recomputed from the star counts here.
     */
    public float getMean() {
        return mean;
    }

    public int getOneStar() {
        return oneStar;
    }

    public int getThreeStars() {
        return threeStars;
    }

    public int getTotalRatings() {
        return totalRatings;
    }

    public int getTwoStars() {
        return twoStars;
    }

    public List<VoteItem> getUserIdAndVoteList() {
        return userIdAndVoteList;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ratingId);
        parcel.writeFloat(mean);
        parcel.writeInt(totalRatings);
        parcel.writeInt(oneStar);
        parcel.writeInt(twoStars);
        parcel.writeInt(threeStars);
        parcel.writeInt(fourStars);
        parcel.writeInt(fiveStars);
        // A null vote list is written as a length of -1, which the constructor reads back as an
        // empty list rather than null.
        parcel.writeList(userIdAndVoteList);
    }
}
