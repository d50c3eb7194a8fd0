/*
 * Carries a user's picture URL, color and content text from the picture endpoint, parsed by Gson
 * and parcelable for passing between components. The no-argument constructor starts every field as
 * an empty string.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PictureColor implements Parcelable {
    @Expose
    @SerializedName("pictureUrl")
    private String pictureUrl;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Gson uses this constructor when it exists, so a field missing from the JSON stays an empty
     * string; an explicit JSON null still replaces it.
     */
    public PictureColor() {
        pictureUrl = "";
        color = "";
        content = "";
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        // Guards against content being null, whether from a JSON null or a null written to the
        // Parcel, so callers always get a string.
        if (content == null) {
            return "";
        }
        return content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pictureUrl);
        dest.writeString(color);
        dest.writeString(content);
    }

    protected PictureColor(Parcel in) {
        this.pictureUrl = in.readString();
        this.color = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<PictureColor> CREATOR = new Parcelable.Creator<PictureColor>() {
        @Override
        public PictureColor createFromParcel(Parcel source) {
            return new PictureColor(source);
        }

        @Override
        public PictureColor[] newArray(int size) {
            return new PictureColor[size];
        }
    };
}
