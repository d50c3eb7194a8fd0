/*
 * Holds one ranking table, made of the slots of ranked users and a total user count. Gson reads
 * it, and it can be passed on as a Parcelable.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CenterRanking implements Parcelable {

    @Expose
    @SerializedName("clientCode")
    private String clientCode;

    @Expose
    @SerializedName("slots")
    private List<RankingUser> slots;

    @Expose
    @SerializedName("totalUsers")
    private int totalUsers;

    @Expose
    @SerializedName("center")
    private Object center;

    public List<RankingUser> getSlots() {
        return slots;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    protected CenterRanking(Parcel in) {
        clientCode = in.readString();
        // readList adds into an existing list, so a fresh ArrayList is created first.
        slots = new ArrayList<RankingUser>();
        in.readList(slots, RankingUser.class.getClassLoader());
        // A zero flag byte means totalUsers was 0 when written and no int follows; otherwise the
        // count follows the flag. For example, 0 is written as the single byte 0, and 25 as byte 1
        // followed by the int 25.
        if (in.readByte() == 0) {
            totalUsers = 0;
        } else {
            totalUsers = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientCode);
        dest.writeList(slots);
        if (totalUsers == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalUsers);
        }
    }

    public static final Creator<CenterRanking> CREATOR = new Creator<CenterRanking>() {
        @Override
        public CenterRanking createFromParcel(Parcel in) {
            return new CenterRanking(in);
        }

        @Override
        public CenterRanking[] newArray(int size) {
            return new CenterRanking[size];
        }
    };
}
