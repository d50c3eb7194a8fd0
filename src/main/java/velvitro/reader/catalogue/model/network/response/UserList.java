/*
 * Gson-mapped user list with its items as RecordSummary entries, a visit count, a creation time, a
 * privacy flag and an index choosing its cover. Fields are protected rather than private, so
 * subclasses and same-package classes can reach them directly. Getters expose the id, items, name
 * and cover index.
 */
package velvitro.reader.catalogue.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserList {

    @SerializedName("id")
    protected int id;
    @SerializedName("userId")
    protected String userId;
    @SerializedName("name")
    protected String name;
    @SerializedName("description")
    protected String description;
    /**
     * Null when the JSON has no items key.
     */
    @SerializedName("items")
    protected List<RecordSummary> items;
    @SerializedName("visits")
    protected int visits;
    @SerializedName("creationDate")
    protected long creationDate;
    /**
     * Not checked against the size of items here, and 0 when the key is absent.
     */
    @SerializedName("selectedCoverIdx")
    protected int selectedCoverIdx;
    @SerializedName("privateList")
    protected boolean privateList;

    public int getId() {
        return id;
    }

    public List<RecordSummary> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getSelectedCoverIdx() {
        return selectedCoverIdx;
    }
}
