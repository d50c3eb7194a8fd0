/*
 * Parcelable model of a banner that Gson parses from JSON, holding its id, host, ordering, title,
 * content, link, image and alignment. writeToParcel and the protected Parcel constructor handle
 * the eight fields in the same order, and that order must match for unparcelling to work. CREATOR
 * exposes that constructor to Android.
 */
package velvitro.reader.main.model.network.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("hostId")
    private int hostId;
    @Expose
    @SerializedName("ordering")
    private int ordering;
    @Expose
    @SerializedName("title")
    private String title = "";
    @Expose
    @SerializedName("content")
    private String content = "";
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("align")
    private String align;

    public String getImage() {
        return image;
    }
    public String getTitle() {
        return title;
    }

    public Banner() {

    }

    public String getUrl() {
        // A missing url is returned as an empty string, so callers can test isEmpty without a null
        // check.
        return url == null ? "" : url;
    }

    @Override
    public String toString() {
        return "BannersResponse{" +
                "id='" + id + '\'' +
                ", hostId=" + hostId +
                ", ordering=" + ordering +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", align='" + align + '\'' +
                '}';
    }

    @Override
    public int describeContents() {

        // Zero, because the banner holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the reads below would put values into the wrong
        // fields.
        dest.writeString(this.id);
        dest.writeInt(this.hostId);
        dest.writeInt(this.ordering);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.image);
        dest.writeString(this.align);
    }

    protected Banner(Parcel in) {
        this.id = in.readString();
        this.hostId = in.readInt();
        this.ordering = in.readInt();
        // readString returns null for any string that was null when written, so title and content
        // can come back null.
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.image = in.readString();
        this.align = in.readString();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
