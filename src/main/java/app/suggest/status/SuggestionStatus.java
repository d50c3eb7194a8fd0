/*
 * Lists the suggestion states with the text each one is stored and sent as. It parses that text
 * back into a state and maps each state to a display string resource.
 */
package app.suggest.status;

import es.velvitro.vodafone.R;

public enum SuggestionStatus {
    WAITING("WAITING"),
    BOUGHT("BOUGHT"),
    ERASED("ERASED"),
    REFUSED("REFUSED");

    private final String status;

    SuggestionStatus(String _status) {
        this.status = _status;
    }

    /**
     * Matches ignoring case and falls back to WAITING for unknown or null text; for example,
     * "bought" gives BOUGHT and "x" gives WAITING.
     */
    public static SuggestionStatus fromString(String status) {
        for (SuggestionStatus s : values()) {
            if (s.toString().equalsIgnoreCase(status)) {
                return s;
            }
        }
        return WAITING;
    }

    public int getStatusResource() {
        switch (this) {
            case WAITING:
                return R.string.SUGGESTIONS_STATUS_WAITING;
            case BOUGHT:
                return R.string.SUGGESTIONS_STATUS_BOUGHT;
            // ERASED falls through to REFUSED, so both show the same label.
            case REFUSED:
            case ERASED:
                return R.string.SUGGESTIONS_STATUS_REFUSED;
            default:
                return R.string.SUGGESTIONS_STATUS_WAITING;
        }
    }

    @Override
    public String toString() {
        // Returns the text given to the constructor, which is what fromString compares against.
        return status;
    }
}
