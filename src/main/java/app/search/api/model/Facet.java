/*
 * Parcelable facet made of a key, a display name and an array of FacetValue entries. It can be
 * built directly, from a SearchFilter (label becomes key, each filter value becomes a FacetValue),
 * or from a Parcel. Callers read values by position through getCount and getValueName, which
 * return 0 or "" instead of failing past the end. addValue and setValues replace the backing array
 * rather than resizing it. Two facets are equal when their names match ignoring case.
 */
package app.search.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.search.model.network.data.SearchFilter;

public class Facet implements Parcelable {
    public static final Creator<Facet> CREATOR = new Creator<Facet>() {
        @Override
        public Facet createFromParcel(Parcel in) {
            return new Facet(in);
        }

        @Override
        public Facet[] newArray(int size) {
            return new Facet[size];
        }
    };
    private String key;
    private String name;
    /**
     * Left null by the no-arg constructor, so setValues must be called before any method that
     * reads the array.
     */
    private FacetValue[] values;

    public Facet() {

    }

    protected Facet(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: key, name, values.
        this.key = in.readString();
        this.name = in.readString();
        this.values = in.createTypedArray(FacetValue.CREATOR);
    }

    public Facet(String key, String name, FacetValue[] facetValues) {
        this.key = key;
        this.name = name;
        this.values = facetValues;

    }

    public Facet(SearchFilter filter) {
        this.key = filter.getLabel();
        this.name = filter.getName();
        // The array is sized from the filter's values and filled in the same order.
        this.values = new FacetValue[filter.getValues().length];
        for (int i = 0; i < values.length; i++)
            this.values[i] = new FacetValue(filter.getValues()[i]);
    }

    public void addValue(FacetValue facetValue) {
        // A copy of the array goes into a growable list, the new value is appended, and a fresh
        // array is rebuilt; each call copies all existing values.
        List<FacetValue> array = new ArrayList<>(Arrays.asList(values));
        array.add(facetValue);
        values = new FacetValue[array.size()];
        array.toArray(values);
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<FacetValue> getValues() {
        // Fixed-size list backed by the array: set writes through, add throws.
        return Arrays.asList(values);
    }

    public int getCount(int pos) {
        // Positions at or past the end give 0, so with 3 values pos 3 returns 0; a negative pos
        // still throws.
        return pos < values.length ? values[pos].getCount() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Facet) {
            Facet facet = (Facet) obj;
            // Only the name is compared, case-insensitively; key and values are ignored, and a
            // non-Facet falls back to identity.
            return facet.getName().equalsIgnoreCase(getName());
        }
        return super.equals(obj);
    }

    public String getValueName(int pos) {
        // Negative positions give "", as do positions past the end.
        if (pos < 0) {
            return "";
        }
        return pos < values.length ? values[pos].getValue() : "";
    }

    public int getValueCount() {
        return values.length;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValues(List<FacetValue> facetValues) {
        // Copies the list into a new array, so later changes to the list do not affect this facet.
        this.values = new FacetValue[facetValues.size()];
        for (int i = 0; i < facetValues.size(); i++) {
            this.values[i] = facetValues.get(i);
        }
    }


    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor.
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeTypedArray(this.values, flags);
    }
}
