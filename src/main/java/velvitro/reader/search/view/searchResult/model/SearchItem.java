/*
 * Holds the parameters of one search (query, author, publisher, placeholder, sort option, filter
 * facet, result object and two flags) and carries them between components as a Parcelable. The
 * constructor sets every field and the getters only read them; there are no setters. writeToParcel
 * and the Parcel constructor must keep the same field order: four strings, then three parcelables,
 * then two flag bytes.
 */
package velvitro.reader.search.view.searchResult.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.api.model.SearchResult;

public class SearchItem implements Parcelable {
    /**
     * The SearchResult object; SearchResultFragment shows its not-found layout when this is null.
     */
    private SearchResult listener;
    private String query;
    private String author;
    private FacetValue sortOption;
    private String publisher;
    private Facet filter;
    private String placeholder;
    private boolean hasFilter;
    private boolean expanded;

    public SearchItem(String query, String author, FacetValue sortOption, String publisher, SearchResult listener, Facet filter, String placeholder, boolean hasFilter, boolean expanded) {
        this.query = query;
        this.author = author;
        this.sortOption = sortOption;
        this.publisher = publisher;
        this.listener = listener;
        this.filter = filter;
        this.placeholder = placeholder;
        this.hasFilter = hasFilter;
        this.expanded = expanded;
    }

    public SearchResult getListener() {
        return listener;
    }

    public String getPublisher() {
        return publisher;
    }

    public Facet getFilter() {
        return filter;
    }

    public FacetValue getSortOption() {
        return sortOption;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * A null query comes back as "", so callers such as the fragment title never receive null.
     */
    public String getQuery() {
        if (query == null) {
            return "";
        }
        return query;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public boolean isHasFilter() {
        return hasFilter;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.query);
        dest.writeString(this.author);
        dest.writeString(this.publisher);
        dest.writeString(this.placeholder);
        // After the strings come the sort option, the filter and the result object, in the same
        // order the Parcel constructor reads them.
        dest.writeParcelable(this.sortOption, flags);
        dest.writeParcelable(this.filter, flags);
        dest.writeParcelable(this.listener, flags);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.hasFilter ? 1 : 0));
        dest.writeByte((byte) (this.expanded ? 1 : 0));
    }

    protected SearchItem(Parcel in) {
        this.query = in.readString();
        this.author = in.readString();
        this.publisher = in.readString();
        this.placeholder = in.readString();
        this.sortOption = in.readParcelable(Facet.class.getClassLoader());
        this.filter = in.readParcelable(Facet.class.getClassLoader());
        this.listener = in.readParcelable(SearchResult.class.getClassLoader());
        this.hasFilter = in.readByte() != 0;
        this.expanded = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable mechanism to rebuild items from a parcel and to create typed
     * arrays of them.
     */
    public static final Parcelable.Creator<SearchItem> CREATOR = new Parcelable.Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel source) {
            return new SearchItem(source);
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
}
