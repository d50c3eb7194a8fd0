/*
 * Maps status text for a physical book to a fixed set of loan states, and each state to its
 * display string resource.
 */
package app.catalog.format;

import es.velvitro.vodafone.R;

public enum BookStatus {

    AVAILABLE("AVAILABLE"),
    EXCLUDED_FROM_LOAN("EXCLUDED_FROM_LOAN"),
    ALREADY_ON_LOAN("ALREADY_ON_LOAN"),
    UNDEFINED("UNDEFINED");

    private final String status;

    BookStatus(String status) {
        this.status = status;
    }

    /**
     * Compares the text case-insensitively with each constant's code, so "available" yields
     * AVAILABLE; null or unrecognised text yields UNDEFINED.
     */
    public static BookStatus fromText(String text) {
        for (BookStatus s : values()) {
            if (s.toString().equalsIgnoreCase(text)) {
                return s;
            }
        }
        return UNDEFINED;
    }

    public int getLabelRes() {
        switch (this) {
            case AVAILABLE:
                return R.string.PHYSICAL_BOOK_STATUS_AVAILABLE;
            case EXCLUDED_FROM_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_EXCLUDED_FROM_LOAN;
            case ALREADY_ON_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_ALREADY_ON_LOAN;
            // Only UNDEFINED reaches this branch.
            default:
                return R.string.PHYSICAL_BOOK_STATUS_UNDEFINED;
        }
    }

    @Override
    public String toString() {
        return status;
    }
}
