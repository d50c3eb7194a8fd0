/*
 * Parcelable search suggestion holding a value, the field it belongs to and a label, all copied
 * from a SearchSuggestion. The suggestion's label becomes value, its filter becomes field, and its
 * record id becomes label. getIconRes and getTitleRes choose a drawable and a string resource by
 * matching field, ignoring case, against three part names. Any other field maps to the subject
 * icon and title. The Parcel constructor is private, so unparceled instances come only through
 * CREATOR.
 */
package app.search.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import es.velvitro.vodafone.R;

import velvitro.reader.search.model.network.data.SearchSuggestion;

public class SearchFilterPart implements Parcelable {
    public static final Creator<SearchFilterPart> CREATOR = new Creator<SearchFilterPart>() {
        @Override
        public SearchFilterPart createFromParcel(Parcel in) {
            return new SearchFilterPart(in);
        }

        @Override
        public SearchFilterPart[] newArray(int size) {
            return new SearchFilterPart[size];
        }
    };
    /**
     * All three fields are package-private and are set only by the constructors.
     */
    String value;
    String field;
    String label;

    public int getIconRes() {
        // field must be non-null, since equalsIgnoreCase is called on it; fndPartAuthor_ss in any
        // case matches the user icon.
        if (field.equalsIgnoreCase("fndPartTitle_ss"))
            return R.drawable.i_title_24;
        if (field.equalsIgnoreCase("fndPartAuthor_ss"))
            return R.drawable.i_user_24;
        if (field.equalsIgnoreCase("fndPartPublisher_ss"))
            return R.drawable.i_publisher_24;
        return R.drawable.i_subject_24;
    }

    public String getField() {
        return field;
    }

    public int getTitleRes() {
        // Same matching as getIconRes, returning string resources instead of drawables.
        if (field.equalsIgnoreCase("fndPartTitle_ss"))
            return R.string.STRING_TITLE;
        if (field.equalsIgnoreCase("fndPartAuthor_ss"))
            return R.string.STRING_AUTHOR;
        if (field.equalsIgnoreCase("fndPartPublisher_ss"))
            return R.string.STRING_SEARCH_PUBLISHER;
        return R.string.STRING_SEARCH_SUBJECT;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public SearchFilterPart(SearchSuggestion search) {
        // The mapping crosses names: the suggestion's label fills value, and its record id fills
        // label.
        this.value = search.getLabel();
        this.field = search.getFilter();
        this.label = search.getRecordId();
    }

    private SearchFilterPart(Parcel in) {
        // Read order matches writeToParcel: value, field, label.
        this.value = in.readString();
        this.field = in.readString();
        this.label = in.readString();
    }


    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.field);
        dest.writeString(this.label);
    }

}
