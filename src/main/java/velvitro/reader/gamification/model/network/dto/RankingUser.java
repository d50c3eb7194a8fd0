/*
 * Holds one ranked entry, a user string with its position and score, read by Gson as a slot of
 * CenterRanking and parceled along with it.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingUser implements Parcelable {

    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("position")
    private int position;

    @Expose
    @SerializedName("score")
    private int score;

    /**
     * Leaves position and score at 0 for an entry built from only a user string.
     */
    public RankingUser(String user) {
        this.user = user;
    }

    /**
     * Must read the flags in the same order as writeToParcel writes them, position before score.
     */
    public RankingUser(Parcel in) {
        user = in.readString();
        if (in.readByte() == 0) {
            position = 0;
        } else {
            position = in.readInt();
        }
        if (in.readByte() == 0) {
            score = 0;
        } else {
            score = in.readInt();
        }
    }

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public String getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        // Each int is written as a flag byte, 0 for a zero value with nothing after it and
        // otherwise 1 followed by the value. Position 3 becomes byte 1 then 3, and score 0 becomes
        // a lone byte 0.
        if (position == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
        if (score == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(score);
        }
    }

    public static final Creator<RankingUser> CREATOR = new Creator<RankingUser>() {
        @Override
        public RankingUser createFromParcel(Parcel in) {
            return new RankingUser(in);
        }

        @Override
        public RankingUser[] newArray(int size) {
            return new RankingUser[size];
        }
    };
}
