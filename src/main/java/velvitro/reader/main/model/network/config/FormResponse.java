/*
 * Gson model of one answer in a form section; an answer can nest further answers through
 * formResponseDTOList.
 */
package velvitro.reader.main.model.network.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormResponse {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("order")
    private int order;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("text")
    private String text;
    /**
     * With no SerializedName, Gson maps this field by its own name, required.
     */
    @Expose
    private boolean required;
    @SerializedName("formResponseDTOList")
    private List<FormResponse> formResponseDTOList;

    public List<FormResponse> getFormResponses() {
        return formResponseDTOList;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public boolean isRequired() {
        return required;
    }

    public String getText() {
        return text;
    }

    public String getUuid() {
        return uuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setFormResponses(List<FormResponse> formResponses) {
        this.formResponseDTOList = formResponses;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reports the required flag; the class has no separate selection field.
     */
    public boolean isSelected() {
        return required;
    }
}
