/*
 * Lists the review categories with their string values and maps each one to a label string
 * resource.
 */
package velvitro.reader.gamification.model.network.dto;

import es.velvitro.vodafone.R;

public enum ReviewFilter {

    COMMENTS("comments"),
    CHECKOUTS("checkouts"),
    RATINGS("ratings"),
    CONSUMED("consumed");

    private final String value;

    ReviewFilter(String value) {
        this.value = value;
    }

    /**
     * Matches text against the constant name, not the stored value, ignoring case, so "ratings"
     * and "RATINGS" both give RATINGS; null or unknown text falls back to COMMENTS.
     */
    public static ReviewFilter fromValue(String text) {
        for (ReviewFilter reviewFilter : ReviewFilter.values()) {
            if (reviewFilter.toString().equalsIgnoreCase(text)) {
                return reviewFilter;
            }
        }
        return COMMENTS;
    }

    public int getLabelResId() {
        switch (this) {
            case CHECKOUTS:
                return R.string.REUSABLE_KEY_CHECKOUTS;
            case RATINGS:
                return R.string.REUSABLE_KEY_RATINGS;
            case CONSUMED:
                return R.string.REUSABLE_KEY_USE;
            case COMMENTS:
            default:
                return R.string.REUSABLE_KEY_REVIEWS;
        }
    }
}
