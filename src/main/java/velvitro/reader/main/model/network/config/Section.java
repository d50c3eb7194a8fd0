/*
 * Read-only Gson model of a form section: its id, type, title, description, display order, whether
 * several answers may be chosen, and its list of FormResponse answers.
 */
package velvitro.reader.main.model.network.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("formResponseDTOList")
    private List<FormResponse> formResponseDTOList;
    @Expose
    @SerializedName("multiple")
    private boolean multiple;
    @Expose
    @SerializedName("order")
    private int order;

    public String getDescription() {
        return description;
    }

    public List<FormResponse> getFormResponses() {
        // Returns the parsed list itself, or null when the JSON has no formResponseDTOList key.
        return formResponseDTOList;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isMultiple() {
        return multiple;
    }
}
