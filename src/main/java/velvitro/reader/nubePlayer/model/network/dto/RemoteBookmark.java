/*
 * Holds one bookmark in the JSON shape that Gson maps through each field's @SerializedName key.
 * The class has only getters, so its values come from deserialization or from the field defaults.
 */
package velvitro.reader.nubePlayer.model.network.dto;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.AppPreferences;

public class RemoteBookmark {

    @SerializedName("id")
    private String id;
    @SerializedName("mediaId")
    private String mediaId;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("chapter")
    private long chapter = 0;
    @SerializedName("cueTime")
    private long cueTime = 0;
    @SerializedName("userId")
    private String userId = AppPreferences.getInstance().getUserId();

    public RemoteBookmark() {
    }

    public long getChapter() {
        return chapter;
    }

    public long getCueTime() {
        return cueTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }
}
