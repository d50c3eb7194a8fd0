/*
 * A bookmark record that Gson reads and writes under keys equal to the Java field names, and that
 * BookmarkDao stores one row per id in the Bookmark table. It can be built empty and filled
 * through setters, as the DAO does when reading rows. It can also be copied from a server
 * RemoteBookmark. The pendingAdd and pendingDel flags have no counterpart in that copy.
 */
package bookmark.db;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;

public class Bookmark {
  @SerializedName("id")
  private String id;
  @SerializedName("mediaId")
  private String mediaId;
  @SerializedName("userId")
  private String userId;
  @SerializedName("title")
  private String title;
  /**
   * Primitive longs, so a bookmark never has a missing chapter or cue time; both start at 0 unless
   * set.
   */
  @SerializedName("chapter")
  private long chapter = 0;
  @SerializedName("cueTime")
  private long cueTime = 0;
  @SerializedName("image")
  private String image;
  /**
   * Kept only locally: BookmarkDao stores the two flags as 1 or 0 and reads any nonzero value back
   * as true.
   */
  @SerializedName("pendingAdd")
  private boolean pendingAdd;
  @SerializedName("pendingDel")
  private boolean pendingDel;

  public Bookmark() {}

  /**
   * Copies seven fields from the server object and leaves pendingAdd and pendingDel at false, so a
   * bookmark copied this way counts as neither pending add nor pending delete.
   */
  public Bookmark(RemoteBookmark remoteBookmark) {
    id = remoteBookmark.getId();
    mediaId = remoteBookmark.getMediaId();
    userId = remoteBookmark.getUserId();
    title = remoteBookmark.getTitle();
    chapter = remoteBookmark.getChapter();
    cueTime = remoteBookmark.getCueTime();
    image = remoteBookmark.getImage();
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

  public boolean isPendingAdd() {
    return pendingAdd;
  }

  public boolean isPendingDel() {
    return pendingDel;
  }

  public void setChapter(long chapter) {
    this.chapter = chapter;
  }

  public void setCueTime(long cueTime) {
    this.cueTime = cueTime;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  public void setPendingAdd(boolean pendingAdd) {
    this.pendingAdd = pendingAdd;
  }

  public void setPendingDel(boolean pendingDel) {
    this.pendingDel = pendingDel;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
