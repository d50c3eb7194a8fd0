/*
 * Gson-mapped entry of a user list's items, with ids, title, cover URL, creation time and resource
 * types; only the cover URL is exposed, through getCoverUrl.
 */
package velvitro.reader.catalogue.model.network.response;

import com.google.gson.annotations.SerializedName;

public class RecordSummary {
    @SerializedName("id")
    private int itemId;
    @SerializedName("listId")
    private int listId;
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("title")
    private String title;
    @SerializedName("coverUrl")
    private String coverUrl;
    /**
     * Primitive fields read as 0 when their key is missing, so an absent creationDate gives 0.
     */
    @SerializedName("creationDate")
    private long creationDate;
    @SerializedName("resourceTypes")
    private String[] resourceTypes;

    public String getCoverUrl() {
        return coverUrl;
    }
}
