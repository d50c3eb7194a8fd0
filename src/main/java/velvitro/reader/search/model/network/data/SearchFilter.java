/*
 * Holds one search filter as parsed by Gson: a label, a name and an array of values, where each
 * value has a name, an icon id and an int.
 */
package velvitro.reader.search.model.network.data;

public class SearchFilter {

    /**
     * Each entry of the "values" JSON array becomes one of these, matched by its serialized names.
     */
    public class SearchFilterValue {
        @com.google.gson.annotations.SerializedName("name")
        String name;

        @com.google.gson.annotations.SerializedName("iconId")
        String iconId;

        @com.google.gson.annotations.SerializedName("value")
        int value;

        public String getIconId() {
            return iconId;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    @com.google.gson.annotations.SerializedName("label")
    String label;

    @com.google.gson.annotations.SerializedName("name")
    String name;

    @com.google.gson.annotations.SerializedName("values")
    SearchFilterValue[] values;

    /**
     * Gson calls this no-argument constructor and then only overwrites fields present in the JSON.
     * A response without "name" or "label" therefore leaves "" rather than null, while values
     * stays null if "values" is absent.
     */
    public SearchFilter() {
        name = label = "";
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public SearchFilterValue[] getValues() {
        return values;
    }

    public void setLabel(String label) {
        this.label = label;
    }



}
