/*
 * One page of a patron's challenge history, as returned by
 * ChallengesApi.getChallengesHistoryByPatron. Gson fills the fields from their @SerializedName
 * keys, and the getters only read them.
 */
package velvitro.reader.challenge.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengesPage {

    @SerializedName("itemsPerPage")
    protected int itemsPerPage;

    @SerializedName("items")
    protected List<Challenge> items;

    @SerializedName("numPages")
    protected int numPages;

    @SerializedName("itemsTotal")
    protected int itemsTotal;

    @SerializedName("page")
    protected int page;

    /**
     * Null when the response has no items key, since Gson leaves absent fields at their Java
     * defaults.
     */
    public List<Challenge> getItems() {
        return items;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public int getItemsTotal() {
        return itemsTotal;
    }

    public int getNumPages() {
        return numPages;
    }

    public int getPage() {
        return page;
    }
}
