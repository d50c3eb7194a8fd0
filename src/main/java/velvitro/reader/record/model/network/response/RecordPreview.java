/*
 * Gson model of a record preview response; previewUrl is the only field with a getter.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

public class RecordPreview {

    @SerializedName("recordId")
    private String recordId;
    @SerializedName("previewUrl")
    private String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }

}
