/*
 * Holds one review in the form the screens read it and carries it between Android components
 * through a Parcel. An entry is built in one of two ways: from a server ReviewResponse plus the
 * reviewed resource's id, formatting creationDate once into date and time strings, or by copying
 * another entry with a new PictureColor attached. Getters turn null text into an empty string and
 * null objects into new empty ones. writeToParcel and the Parcel constructor must keep the same
 * field order, or every later field is read wrong.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.gamification.model.network.dto.PictureColor;
import velvitro.reader.utils.AppUtils;

public class ReviewEntry implements Parcelable {

    @SerializedName("id")
    private String reviewId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("username")
    private String username;
    @SerializedName("likes")
    private int likes;
    @SerializedName("dislikes")
    private int dislikes;
    private String formattedDate;
    private String formattedTime;
    private String resourceId;
    private String userId;
    private List<String> userVoted = new ArrayList<>();
    private long creationDate;
    private PictureColor gamification;

    /**
     * Gson uses this no-arg constructor when present, so initializers run and userVoted stays an
     * empty list if the JSON lacks it.
     */
    public ReviewEntry() {
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public ReviewEntry(ReviewResponse item, String resourceId) {
        this.resourceId = resourceId;
        this.reviewId = item.getReviewId();
        this.comment = item.getComment();
        this.username = item.getUserName();
        this.likes = item.getLikes();
        this.dislikes = item.getDislikes();
        this.formattedDate = AppUtils.formatDateGmt(item.getCreationDate());
        this.formattedTime = AppUtils.formatHourMinute(item.getCreationDate());
        this.userId = item.getUserId();
        // The response's list is stored as is, not copied, and may be null; the getter and the
        // parcel flag byte both cope with that null.
        this.userVoted = item.getUserVoted();
        this.creationDate = item.getCreationDate();
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getFormattedDate() {
        return formattedDate == null ? "" : formattedDate;
    }

    public int getDislikes() {
        return dislikes;
    }

    public String getFormattedTime() {
        return formattedTime == null ? "" : formattedTime;
    }

    public String getReviewId() {
        return reviewId == null ? "" : reviewId;
    }

    public int getLikes() {
        return likes;
    }

    public String getResourceId() {
        return resourceId == null ? "" : resourceId;
    }

    public PictureColor getGamification() {
        // When none is set, a new PictureColor is returned on each call and not kept, so changes
        // made to it are lost.
        return gamification == null ? new PictureColor() : gamification;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public List<String> getUserVoted() {
        // A non-null list is returned itself, not a copy, so callers that modify it change this
        // entry.
        return userVoted == null ? new ArrayList<>() : userVoted;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    protected ReviewEntry(Parcel in) {
        reviewId = in.readString();
        comment = in.readString();
        username = in.readString();
        likes = in.readInt();
        dislikes = in.readInt();
        formattedDate = in.readString();
        formattedTime = in.readString();
        resourceId = in.readString();
        userId = in.readString();
        gamification = (PictureColor) in.readValue(PictureColor.class.getClassLoader());
        // The flag byte tells a null list (0x00) from a present one (0x01), so null round-trips as
        // null and an empty list as empty.
        if (in.readByte() == 0x01) {
            userVoted = new ArrayList<String>();
            in.readList(userVoted, String.class.getClassLoader());
        } else {
            userVoted = null;
        }
        creationDate = in.readLong();
    }

    /**
     * Reads the source through its getters, so its null text fields arrive as empty strings and a
     * null vote list as a new empty one; gamification comes from the argument, and a non-null vote
     * list is shared, not copied.
     */
    public ReviewEntry(ReviewEntry review, PictureColor gamification) {
        this.resourceId = review.getResourceId();
        this.reviewId = review.getReviewId();
        this.comment = review.getComment();
        this.username = review.getUsername();
        this.likes = review.getLikes();
        this.dislikes = review.getDislikes();
        this.formattedDate = review.getFormattedDate();
        this.formattedTime = review.getFormattedTime();
        this.userId = review.getUserId();
        this.gamification = gamification;
        this.userVoted = review.getUserVoted();
        this.creationDate = review.getCreationDate();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reviewId);
        dest.writeString(comment);
        dest.writeString(username);
        dest.writeInt(likes);
        dest.writeInt(dislikes);
        dest.writeString(formattedDate);
        dest.writeString(formattedTime);
        dest.writeString(resourceId);
        dest.writeString(userId);
        dest.writeValue(gamification);
        if (userVoted == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(userVoted);
        }
        dest.writeLong(creationDate);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ReviewEntry> CREATOR = new Parcelable.Creator<ReviewEntry>() {
        @Override
        public ReviewEntry createFromParcel(Parcel in) {
            return new ReviewEntry(in);
        }

        @Override
        public ReviewEntry[] newArray(int size) {
            return new ReviewEntry[size];
        }
    };
}
