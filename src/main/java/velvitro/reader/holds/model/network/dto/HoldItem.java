/*
 * Gson model of one hold returned by the holds service. Times arrive as strings, and the getters
 * parse them into longs, with empty text meaning 0. The format getters replace null with an empty
 * string so callers can join them safely. getFormatKey combines format and physical format into a
 * single key.
 */
package velvitro.reader.holds.model.network.dto;

import com.google.gson.annotations.SerializedName;

public class HoldItem {

    @SerializedName("id")
    private String id;
    @SerializedName("recordId")
    private String recordId;
    /**
     * Starts as an empty string, so JSON without this key leaves "" rather than null, because Gson
     * runs the implicit no-arg constructor. An explicit JSON null still overwrites it.
     */
    @SerializedName("parentRecordId")
    private String parentRecordId = "";
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("format")
    private String format;
    @SerializedName("specialFormat")
    public String specialFormat;
    /**
     * Defaults to an empty string for the same reason as parentRecordId, and getPhysicalFormat
     * also maps null to "".
     */
    @SerializedName("physicalFormat")
    private String physicalFormat = "";
    @SerializedName("available")
    private boolean available;
    @SerializedName("status")
    private String status;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("notifiedTime")
    private String notifiedTime;
    @SerializedName("availableUntilTime")
    private String availableUntilTime;
    @SerializedName("issueDate")
    private String issueDate;
    @SerializedName("coverURL")
    private String coverUrl;

    public String getAuthor() {
        return author;
    }

    /**
     * Null or empty text gives 0. Any other non-numeric text makes Long.parseLong throw
     * NumberFormatException.
     */
    public long getAvailableUntilTime() {
        if (availableUntilTime == null || availableUntilTime.isEmpty()) {
            return 0;
        }
        return Long.parseLong(availableUntilTime);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Example: format "ebook" with a null physicalFormat gives "ebook_". A null format gives ""
     * whatever the physical format is.
     */
    public String getFormatKey() {
        return format == null ? "" : format + "_" + getPhysicalFormat();
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    /**
     * Null or empty text gives 0, and other text is parsed with Long.parseLong.
     */
    public long getNotifiedTime() {
        if (notifiedTime == null || notifiedTime.isEmpty()) {
            return 0;
        }
        return Long.parseLong(notifiedTime);
    }

    public String getParentRecordId() {
        return parentRecordId;
    }

    public String getPhysicalFormat() {
        return physicalFormat == null ? "" : physicalFormat;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSpecialFormat() {
        return specialFormat == null ? "" : specialFormat;
    }

    /**
     * Only an empty string maps to 0 here, and digits are parsed as a long.
     */
    public long getStartTime() {
        if (startTime.isEmpty()) {
            return 0;
        }
        return Long.parseLong(startTime);
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAvailable() {
        return available;
    }
}
