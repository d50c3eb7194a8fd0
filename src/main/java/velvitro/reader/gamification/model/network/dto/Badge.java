/*
 * Holds one badge as Gson reads it from the badges endpoint, and can be passed between Android
 * components as a Parcelable. Every field carries @Expose, so all of them are read even when Gson
 * requires that annotation. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Badge implements Parcelable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("category")
    private int category;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("iconPng")
    private String iconPng;

    @Expose
    @SerializedName("iconSvg")
    private String iconSvg;

    /**
     * Boxed, so a timesWon missing from the JSON stays null rather than 0, and getTimesWon can
     * return null.
     */
    @Expose
    @SerializedName("timesWon")
    private Integer timesWon;

    @Expose
    @SerializedName("progress")
    private int progress;

    @Expose
    @SerializedName("goal")
    private int goal;

    public int getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public int getGoal() {
        return goal;
    }

    public String getIconPng() {
        return iconPng;
    }

    public int getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public Integer getTimesWon() {
        return timesWon;
    }

    public String getTitle() {
        return title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.category);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.iconPng);
        dest.writeString(this.iconSvg);
        // writeValue stores a type tag before the number, so a null timesWon survives the round
        // trip; the matching readValue in the Parcel constructor reads it back.
        dest.writeValue(this.timesWon);
        dest.writeInt(this.progress);
        dest.writeInt(this.goal);
    }

    public Badge() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field has to go at
     * the same position in both methods.
     */
    protected Badge(Parcel in) {
        this.id = in.readInt();
        this.category = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.iconPng = in.readString();
        this.iconSvg = in.readString();
        this.timesWon = (Integer) in.readValue(Integer.class.getClassLoader());
        this.progress = in.readInt();
        this.goal = in.readInt();
    }

    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel source) {
            return new Badge(source);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
}
