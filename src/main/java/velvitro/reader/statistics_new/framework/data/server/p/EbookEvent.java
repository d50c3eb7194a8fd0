/*
 * Holds one e-book reading session that Gson turns into JSON, with each field written under the
 * key in its SerializedName annotation. Callers fill it only through the setters, since there are
 * no getters, and Gson reads the private fields directly. Any field never set keeps its Java
 * default: null for strings and 0 for pages and readingPercentage. The dates and the time zone are
 * plain strings, so their format is whatever the caller passes. The keys match the multimedia
 * event's, plus chapter.
 */
package velvitro.reader.statistics_new.framework.data.server.p;

import com.google.gson.annotations.SerializedName;

public class EbookEvent {

    @SerializedName("id")
    private String id;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("checkoutId")
    private String checkoutId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("device")
    private String device;

    @SerializedName("pages")
    private int pages;

    @SerializedName("readingPercentage")
    private double readingPercentage;

    @SerializedName("source")
    private String source;

    @SerializedName("userAgent")
    private String userAgent;

    @SerializedName("dateOpen")
    private String dateOpen;

    @SerializedName("dateClose")
    private String dateClose;

    @SerializedName("chapter")
    private String chapter;

    /**
     * Fixed when the object is built and changed by no setter, so every serialized event reports
     * the same eventSource.
     */
    @SerializedName("eventSource")
    private final String eventSource = "Android_APP";

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setDateClose(String dateClose) {
        this.dateClose = dateClose;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReadingPercentage(double readingPercentage) {
        this.readingPercentage = readingPercentage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
