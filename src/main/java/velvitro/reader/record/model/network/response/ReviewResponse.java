/*
 * Mirrors one review object as Gson reads it from the server, each field taking the JSON key named
 * in its annotation. The getters return the raw values, so text fields and userVoted can be null
 * and the int and long fields are 0 when their key is missing. ReviewEntry's constructor copies
 * from these getters and formats creationDate into display strings.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewResponse {

    @SerializedName("id")
    private String reviewId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("resourceId")
    private String resourceId;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("resourceISBN")
    private String resourceIsbn;
    @SerializedName("creationDate")
    private long creationDate;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("rating")
    private int rating;
    @SerializedName("status")
    private String status;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("likes")
    private int likes;
    @SerializedName("dislikes")
    private int dislikes;
    @SerializedName("sortNum")
    private int sortNum;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("userVoted")
    private List<String> userVoted = null;

    public String getComment() {
        return this.comment;
    }

    public long getCreationDate() {
        return this.creationDate;
    }

    public int getDislikes() {
        return this.dislikes;
    }

    public String getReviewId() {
        return this.reviewId;
    }

    public int getLikes() {
        return this.likes;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public List<String> getUserVoted() {
        return this.userVoted;
    }
}
