/*
 * Parcelable single facet option carrying the raw value, a label, a display string, a hit count, a
 * selection flag and an optional list of alternative values. buildQuery in SearchService uses
 * getValueList to OR several values together, or getValue when the list is empty. The constructors
 * differ in what they set: some leave valueList null and some leave label and display at "". The
 * getters for valueList and display replace null with an empty value. The selected flag lives only
 * in memory and is not written to a Parcel.
 */
package app.search.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.network.data.SearchFilter;

public class FacetValue implements Parcelable {
    public static final Creator<FacetValue> CREATOR = new Creator<FacetValue>() {
        @Override
        public FacetValue createFromParcel(Parcel in) {
            return new FacetValue(in);
        }

        @Override
        public FacetValue[] newArray(int size) {
            return new FacetValue[size];
        }
    };
    private String value;
    /**
     * label and display start as "" so constructors that skip them never leave them null.
     */
    private String label = "";
    private String display = "";
    private int count;
    /**
     * Not parcelled, so it reads false after unparceling.
     */
    private boolean selected;
    private List<String> valueList;

    protected FacetValue(Parcel in) {
        this.value = in.readString();
        this.label = in.readString();
        this.display = in.readString();
        this.count = in.readInt();
        // If a null list was written, createStringArrayList returns null here, which getValueList
        // covers.
        this.valueList = in.createStringArrayList();
    }

    FacetValue(SearchFilter.SearchFilterValue filter) {
        // The filter's name becomes value, its numeric getValue becomes count, and its icon id
        // becomes display; label stays "".
        this.value = filter.getName();
        this.count = filter.getValue();
        this.display = filter.getIconId();
    }

    public FacetValue(String value, String label, String display, int count, List<String> valueList) {
        this.value = value;
        this.label = label;
        this.count = count;
        this.display = display;
        // A null list is replaced with a new empty list.
        this.valueList = valueList == null ? new ArrayList<>() : valueList;
    }

    public FacetValue(String value, int count) {
        // valueList stays null on this path; getValueList then returns an empty list.
        this.value = value;
        this.count = count;
    }

    public FacetValue(String value, int count, List<String> valueList) {
        this.value = value;
        this.count = count;
        this.valueList = valueList == null ? new ArrayList<>() : valueList;
    }

    public List<String> getValueList() {
        // On null a new list is returned each time, so items added to it are not kept; otherwise
        // the stored list itself is returned.
        return valueList == null ? new ArrayList<>() : valueList;
    }

    public String getDisplay() {
        // Guards against a null display that may come from a filter or a Parcel.
        return display == null ? "" : display;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.label);
        dest.writeString(this.display);
        dest.writeInt(this.count);
        // Written in the same order the Parcel constructor reads; selected is left out.
        dest.writeStringList(this.valueList);
    }

}
