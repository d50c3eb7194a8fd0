/*
 * Carries the progress for one media item in the JSON shape that Gson maps by @SerializedName.
 * Unlike the bookmark type it has setters, so callers can fill it in before it is sent. The user
 * id is taken from preferences when an instance is built.
 */
package velvitro.reader.nubePlayer.model.network.dto;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.AppPreferences;

public class RemoteProgress {

    @SerializedName("id")
    private String id;
    @SerializedName("mediaId")
    private String mediaId;
    /**
     * Stored as a String here, while the bookmark type stores chapter as a long.
     */
    @SerializedName("chapter")
    private String chapter;
    @SerializedName("percentage")
    private double percentage;
    @SerializedName("position")
    private long position = 0;
    @SerializedName("lastView")
    private long lastView = 0;
    @SerializedName("userId")
    private String userId = AppPreferences.getInstance().getUserId();

    public RemoteProgress() {
    }

    public String getChapter() {
        return chapter;
    }

    public String getId() {
        return id;
    }

    // Falls back to the current time when no last view has been set
    public long getLastView() {
        // Zero counts as unset, so each call made while no value is stored returns a different
        // timestamp. An explicit setLastView(0) is replaced in the same way.
        return lastView == 0? System.currentTimeMillis():lastView;
    }

    public String getMediaId() {
        return mediaId;
    }

    public double getPercentage() {
        return percentage;
    }

    public long getPosition() {
        return position;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastView(long lastView) {
        this.lastView = lastView;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
