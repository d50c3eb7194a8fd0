/*
 * Gson model of one recommended record. getCoverSource wraps a format string in a BookFormat.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.format.BookFormat;

public class RecordItem {

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("description")
    private String description;

    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    @SerializedName("resourceTypes")
    private List<String> resourceTypes;

    @SerializedName("specialFormat")
    private String specialFormat;

    public String getRecordId() {
        return recordId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    /**
     * Uses specialFormat when it is non-empty, and otherwise the toString form of the
     * resourceTypes list, brackets included: [EBOOK, AUDIOBOOK] becomes the string "[EBOOK,
     * AUDIOBOOK]". In that second case resourceTypes must be non-null, because toString is called
     * on it.
     */
    public BookFormat getCoverSource() {
        return new BookFormat(getSpecialFormat() != null && !getSpecialFormat().isEmpty()
                ? getSpecialFormat() : getResourceTypes().toString());
    }

    public List<String> getResourceTypes() {
        return resourceTypes;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public String getTitle() {
        return title;
    }
}
