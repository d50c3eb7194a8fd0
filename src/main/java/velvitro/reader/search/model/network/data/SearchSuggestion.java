/*
 * Holds one search suggestion parsed by Gson: a label, a filter and a record id.
 */
package velvitro.reader.search.model.network.data;

public class SearchSuggestion {

    @com.google.gson.annotations.SerializedName("label")
    String label;

    @com.google.gson.annotations.SerializedName("filter")
    String filter;

    @com.google.gson.annotations.SerializedName("recordId")
    String recordId;


    /**
     * Keys missing from the JSON leave these fields as "" instead of null, because Gson only
     * overwrites fields it finds.
     */
    public SearchSuggestion() {
        label = filter = recordId = "";
    }

    public String getFilter() {
        return filter;
    }

    public String getLabel() {
        return label;
    }

    public String getRecordId() {
        return recordId;
    }

}
