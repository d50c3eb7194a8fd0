/*
 * Gson request body describing one usage of a resource. The caller fills the fields through the
 * setters, and Gson writes them under the names given in the SerializedName annotations. The class
 * has no getters. A field left unset stays null, and Gson leaves null fields out of the JSON by
 * default.
 */
package velvitro.reader.record.model.network.request;

import com.google.gson.annotations.SerializedName;

public class UsageRequest {
    @SerializedName("resourceId")
    private String resourceId;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("userId")
    private String userId;
    @SerializedName("dateOpen")
    private String dateOpen;
    @SerializedName("dateClose")
    private String dateClose;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("source")
    private String source;
    @SerializedName("type")
    private String type;

    public void setDateClose(String dateClose) {
        this.dateClose = dateClose;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
