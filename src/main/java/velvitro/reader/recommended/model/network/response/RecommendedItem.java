/*
 * Gson model of one recommendation entry. Each field maps to the JSON key of the same name and has
 * a getter, except resourceTypes, which has none.
 */
package velvitro.reader.recommended.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedItem {

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("resourceTypes")
    private List<String> resourceTypes = null;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("description")
    private String description;

    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    @SerializedName("publisher")
    public String publisher;

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTitle() {
        return title;
    }
}
