/*
 * Holds a search response parsed by Gson: facets, record details, record ids and a total. Its
 * getters turn the arrays into lists and never return null.
 */
package velvitro.reader.search.model.network.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.record.model.network.response.RecordDetail;

public class SearchResults {

    @com.google.gson.annotations.SerializedName("facets")
    SearchFilter[] facets;

    @com.google.gson.annotations.SerializedName("records")
    RecordDetail[] records;

    @com.google.gson.annotations.SerializedName("total")
    int total;

    @com.google.gson.annotations.SerializedName("recordIds")
    Integer[] recordIds;

    /**
     * Zero stays the total when the JSON has no "total" field.
     */
    public SearchResults() {
        total = 0;
    }

    /**
     * Present arrays are wrapped with Arrays.asList, so callers get a fixed-size list and cannot
     * add to it. An absent array gives a new empty ArrayList. The same holds for the two getters
     * below.
     */
    public List<SearchFilter> getFacets() {
        if (facets == null) return new ArrayList<>();
        return Arrays.asList(facets);
    }

    public List<Integer> getRecordIds() {
        if (recordIds == null) return new ArrayList<>();
        return Arrays.asList(recordIds);
    }

    public List<RecordDetail> getRecords() {
        if (records == null) return new ArrayList<>();
        return Arrays.asList(records);
    }

    public int getTotal() {
        return total;
    }
}
