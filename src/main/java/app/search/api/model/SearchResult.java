/*
 * Parcelable search reply holding a total count, an array of RecordItem, an array of Facet and an
 * int array of record indexes. The SearchResults constructor converts the network reply: each
 * record is cast to RecordDetail and wrapped, each raw SearchFilter becomes a Facet, and each
 * record id is unboxed into indexes. The raw facet list is kept in rawFacets, but that field is
 * not parcelled. The getters turn null arrays into empty lists or arrays, so a default-built or
 * null-built result reads as empty with total 0. The setters store the given arrays by reference.
 */
package app.search.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.model.RecordItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.search.model.network.data.SearchFilter;
import velvitro.reader.search.model.network.data.SearchResults;

public class SearchResult implements Parcelable {
    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
    /**
     * Package-private and not parcelled, so it is null after a Parcel round trip.
     */
    List<SearchFilter> rawFacets;
    private int total = 0;
    private RecordItem[] records;
    private Facet[] facets;
    private int[] indexes;

    public SearchResult() {

    }

    protected SearchResult(Parcel in) {
        this.total = in.readInt();
        this.records = in.createTypedArray(RecordItem.CREATOR);
        this.facets = in.createTypedArray(Facet.CREATOR);
        this.indexes = in.createIntArray();
    }

    public SearchResult(SearchResults results) {
        // With null results every array stays null and total stays 0; the getters then return
        // empty values.
        total = 0;
        if (results != null) {
            total = results.getTotal();
            records = new RecordItem[results.getRecords().size()];
            for (int i = 0; i < records.length; i++) {
                // Every record must be a RecordDetail, or the cast throws ClassCastException.
                records[i] = new RecordItem((RecordDetail) results.getRecords().get(i));
            }
            rawFacets = results.getFacets();
            facets = new Facet[rawFacets.size()];
            for (int i = 0; i < facets.length; i++) {
                facets[i] = new Facet(rawFacets.get(i));
            }
            indexes = new int[results.getRecordIds().size()];
            for (int i = 0; i < indexes.length; i++) {
                // Each id is cast to Integer and unboxed, so a null or non-Integer id throws.
                indexes[i] = (Integer) results.getRecordIds().get(i);
            }
        }
    }


    public List<Facet> getFacets() {
        // Returns a fixed-size view of the array, or a new empty list when none is set.
        return facets != null ? Arrays.asList(facets) : new ArrayList<>();
    }

    public int[] getIndexes() {
        // Returns the stored array itself, so changes by the caller reach this result.
        return indexes == null ? new int[0] : indexes;
    }

    public List<RecordItem> getRecords() {
        return records != null ? Arrays.asList(records) : new ArrayList<>();
    }

    public int getTotal() {
        return total;
    }

    public void setFacets(Facet[] f) {
        facets = f;
    }

    public void setIndexes(int[] ids) {
        this.indexes = ids;
    }

    public void setRecords(RecordItem[] items) {
        this.records = items;
    }

    public void setTotal(int i) {
        this.total = i;
    }


    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel dest, int flags) {
        // Write order matches the Parcel constructor: total, records, facets, indexes.
        dest.writeInt(this.total);
        dest.writeTypedArray(this.records, flags);
        dest.writeTypedArray(this.facets, flags);
        dest.writeIntArray(this.indexes);
    }
}
