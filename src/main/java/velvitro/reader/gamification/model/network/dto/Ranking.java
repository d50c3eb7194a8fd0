/*
 * Groups four CenterRanking tables, read from the JSON keys platformAlltime, platformMonth,
 * centerAlltime and centerMonth, together with a string-to-string users map, as returned by the
 * ranking endpoint. Each table is nested into the Parcel with writeParcelable. The map goes
 * through Java serialization.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Ranking implements Parcelable {

    @Expose
    @SerializedName("platformAlltime")
    private CenterRanking platformAlltime;

    @Expose
    @SerializedName("platformMonth")
    private CenterRanking platformMonth;

    @Expose
    @SerializedName("centerAlltime")
    private CenterRanking centerAlltime;

    @Expose
    @SerializedName("centerMonth")
    private CenterRanking centerMonth;

    @Expose
    @SerializedName("usersMap")
    private HashMap<String, String> usersMap;

    public CenterRanking getCenterAlltime() {
        return centerAlltime;
    }

    public CenterRanking getCenterMonth() {
        return centerMonth;
    }

    public CenterRanking getPlatformAlltime() {
        return platformAlltime;
    }

    public CenterRanking getPlatformMonth() {
        return platformMonth;
    }

    public HashMap<String, String> getUsersMap() {
        return usersMap;
    }

    /**
     * Reads the four tables back in the order writeToParcel wrote them. readParcelable uses
     * CenterRanking's class loader to find its CREATOR, and a table written as null comes back
     * null.
     */
    protected Ranking(Parcel in) {
        platformAlltime = in.readParcelable(CenterRanking.class.getClassLoader());
        platformMonth = in.readParcelable(CenterRanking.class.getClassLoader());
        centerAlltime = in.readParcelable(CenterRanking.class.getClassLoader());
        centerMonth = in.readParcelable(CenterRanking.class.getClassLoader());
        // readSerializable returns Object, so this cast is unchecked; it holds because
        // writeToParcel writes the HashMap itself.
        usersMap = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(platformAlltime, flags);
        dest.writeParcelable(platformMonth, flags);
        dest.writeParcelable(centerAlltime, flags);
        dest.writeParcelable(centerMonth, flags);
        // HashMap is Serializable, so the whole map, or a null, is written with Java
        // serialization.
        dest.writeSerializable(usersMap);
    }

    public static final Parcelable.Creator<Ranking> CREATOR = new Parcelable.Creator<Ranking>() {
        @Override
        public Ranking createFromParcel(Parcel source) {
            return new Ranking(source);
        }

        @Override
        public Ranking[] newArray(int size) {
            return new Ranking[size];
        }
    };
}
