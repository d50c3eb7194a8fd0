/*
 * Gson model pairing a record id with its external link. The Expose annotations only matter if the
 * Gson instance is configured to require them.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExternalLink {

    @Expose
    @SerializedName("externalLink")
    private String externalLink;

    @Expose
    @SerializedName("recordId")
    private String recordId;

    public String getExternalLink() {
        return externalLink;
    }

    public String getRecordId() {
        return recordId;
    }
}
