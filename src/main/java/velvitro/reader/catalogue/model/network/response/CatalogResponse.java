/*
 * Gson-mapped body of a catalogue response. It carries a host id, a list id and name, the list's
 * records and the user's lists, plus several fields typed as Object that hold whatever JSON shape
 * arrives. Only some fields have getters; the rest are filled by Gson but not read in this class.
 */
package velvitro.reader.catalogue.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordDetail;

public class CatalogResponse {

    @SerializedName("hostId")
    private Integer hostId;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key id lands in listName, and getId returns it, so the field name does not match
     * the key.
     */
    @SerializedName("id")
    private Integer listName;
    @SerializedName("registros")
    private Object recordsSummary;
    /**
     * Starts as null and stays null when the JSON omits the key, so callers of getRecords must
     * handle null.
     */
    @SerializedName("records")
    private List<RecordDetail> records = null;
    @SerializedName("orden")
    private Object order;
    @SerializedName("query")
    private Object searchQuery;
    @SerializedName("topTenTitles")
    private Object topTenTitles;
    @SerializedName("topten")
    private String topTenLabel;
    /**
     * Null when userLists is absent, which getUserLists passes straight through.
     */
    @SerializedName("userLists")
    private List<UserList> lists = null;
    @SerializedName("dateEnd")
    private Object endDate;

    public Integer getHostId() {
        return hostId;
    }

    public Integer getId() {
        return listName;
    }

    public String getName() {
        return name;
    }

    public List<RecordDetail> getRecords() {
        return records;
    }

    public Object getTopTenTitles() {
        return topTenTitles;
    }

    public String getTopTenLabel() {
        return topTenLabel;
    }

    public List<UserList> getUserLists() {
        return lists;
    }
}
