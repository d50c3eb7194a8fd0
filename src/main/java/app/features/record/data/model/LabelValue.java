/*
 * Pairs a label fixed at construction with a value that setValue can replace later.
 */
package app.features.record.data.model;

/** A label/value row (details of a physical copy, PhysicalInfoRecyclerAdapter). */
public class LabelValue {

    private final String label;
    private String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
