/*
 * Holds one loan entry as parsed by Gson, with getters for most fields. joinFormats turns the
 * formats array into a single underscore-joined string, because formats itself has no getter.
 */
package velvitro.reader.library.model.network.response;

import com.google.gson.annotations.SerializedName;

public class Loan {

    @SerializedName("recordId") private String recordId; public String getRecordId ()
    {
        return recordId;
    }

    /**
     * startTime and endTime arrive as raw numbers from the JSON; no unit conversion happens here.
     */
    @SerializedName("startTime") private long startTime; public long getStartTime ()
    {
        return startTime;
    }

    @SerializedName("endTime") private long endTime; public long getEndTime() {
        return endTime;
    }

    @SerializedName("title") private String title; public String getTitle (){ return title; }

    @SerializedName("author") private String author; public String getAuthor() { return author; }

    @SerializedName("cover") private String cover; public String getCover() { return cover; }

    @SerializedName("id") private String id; public String getId() { return id; }

    @SerializedName("returnable") private boolean returnable; public boolean isReturnable (){ return returnable; }

    @SerializedName("renewable") private boolean renewable; public boolean isRenewable (){ return renewable; }

    @SerializedName("issueDate") private String issueDate; public String getIssueDate (){ return issueDate; }

    @SerializedName("downloadUrl") private String downloadUrl; public String getDownloadUrl (){ return downloadUrl; }

    @SerializedName("renewed") private boolean renewed; public boolean isRenewed (){ return renewed; }

    @SerializedName("formats") private String[] formats;

    @SerializedName("resourceType") private String resourceType; public String getResourceType ()
    {
        return resourceType;
    }

    @SerializedName("specialFormat") private String specialFormat; public String getSpecialFormat() {
        return specialFormat;
    }

    /**
     * Joins the formats array with "_", so ["epub","pdf"] gives "epub_pdf". A null or empty array
     * returns "". A separator is added only once the result is non-empty, so ["", "pdf"] gives
     * "pdf" with no leading underscore. A null element makes concat throw NullPointerException.
     */
    public String joinFormats() {
        String result = "";

        // Recogemos el string final.
        if (formats == null) return result;
        for (String item : formats) {
            // The separator test looks at the text built so far, not at the loop index.
            result = result.concat(result.isEmpty() ? "" : "_").concat(item);
        }

        return result;
    }
}
