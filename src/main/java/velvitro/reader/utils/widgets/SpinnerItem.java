package velvitro.reader.utils.widgets;

/**
 * Option of a spinner: the label shown and the value it stands for
 */
public class SpinnerItem {

    private final String label;
    private final String value;

    public SpinnerItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
