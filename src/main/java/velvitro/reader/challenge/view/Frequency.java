package velvitro.reader.challenge.view;

/**
 * Time unit of a challenge goal; the server value is the constant name.
 */
public enum Frequency {
    DAY,
    WEEK,
    MONTH,
    NO_TIME_UNIT;

    public static Frequency fromString(String value) {
        for (Frequency frequency : values()) {
            if (frequency.name().equalsIgnoreCase(value)) {
                return frequency;
            }
        }
        return NO_TIME_UNIT;
    }
}
