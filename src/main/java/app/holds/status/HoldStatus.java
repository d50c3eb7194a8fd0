/*
 * Maps hold status strings to enum values and to the drawable and label resources shown for them.
 * fromString compares the text, ignoring case, with the lowercase text each constant carries,
 * which toString returns.
 */
package app.holds.status;

import es.velvitro.vodafone.R;

public enum HoldStatus {
    WAITING("waiting"),
    INFORMED("informed"),
    DOWNLOADED("downloaded"),
    EXPIRED("expired"),
    CANCELED("canceled");

    private final String status;

    /**
     * Falls back to WAITING when no status matches.
     */
    public static HoldStatus fromString(String text) {
        for (HoldStatus holdStatus : HoldStatus.values()) {
            // For example, "Informed" matches INFORMED; null or unknown text matches nothing and
            // reaches the fallback.
            if (holdStatus.toString().equalsIgnoreCase(text)) {
                return holdStatus;
            }
        }
        return WAITING;
    }

    HoldStatus(String text) {
        this.status = text;
    }

    public int getDrawableRes() {
        // CANCELED and DOWNLOADED have no drawable and return -1.
        switch (this) {
            case INFORMED:
                return R.drawable.circle_color_green;
            case EXPIRED:
                return R.drawable.circle_color_grey;
            case WAITING:
                return R.drawable.circle_color_waiting;
            default:
                return -1;
        }
    }

    public int getLabelRes() {
        // WAITING is covered by the default label branch.
        switch (this) {
            case INFORMED:
                return R.string.STRING_HOLD_STATUS_INFORMED;
            case DOWNLOADED:
                return R.string.STRING_HOLD_STATUS_DOWNLOADED;
            case EXPIRED:
                return R.string.STRING_HOLD_STATUS_EXPIRED;
            case CANCELED:
                return R.string.STRING_HOLD_STATUS_CANCELED;
            default:
                return R.string.STRING_HOLD_STATUS_WAITING;
        }
    }

    @Override
    public String toString() {
        return this.status;
    }
}
