/*
 * Gson-mapped suggestion that is sent when adding a suggestion and read from server replies. When
 * the constructor runs, the client code and user id are read from preferences. The constructor
 * copies a search record and sets both timestamps to the current time.
 */
package velvitro.reader.cyraVel.model.network.suggestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.search.model.RecordItem;

import velvitro.reader.utils.AppPreferences;

public class CyraVelEntity {

    /**
     * The constructor never sets this, so it stays 0 until Gson fills it from a response.
     */
    @SerializedName("id")
    @Expose
    private int suggestionId;

    /**
     * Left null by the constructor; only setStatus or a parsed response sets it.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("clientCode")
    @Expose
    private String clientCode = AppPreferences.getInstance().getLibraryId();

    @SerializedName("userId")
    @Expose
    private String userId = AppPreferences.getInstance().getUserId();

    @SerializedName("nInf")
    @Expose
    private String info;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("author")
    @Expose
    private String author;

    @SerializedName("creationDate")
    @Expose
    private long creationDate;

    @SerializedName("modificationDate")
    @Expose
    private long modificationDate;

    public CyraVelEntity(RecordItem record) {
        // The record id is stored under the "nInf" key.
        this.info = record.getRecordId();
        this.title = record.getTitle();
        // The author field holds the record's ISBN.
        this.author = record.getIsbn();
        this.creationDate = System.currentTimeMillis();
        this.modificationDate = System.currentTimeMillis();
    }

    public String getAuthor() {
        return author;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public int getSuggestionId() {
        return suggestionId;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
