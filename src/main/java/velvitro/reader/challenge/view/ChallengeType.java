/*
 * Maps server text to a challenge kind, with READING_TIME_CHALLENGE as the fallback.
 */
package velvitro.reader.challenge.view;

/**
 * Kinds of challenge; the server value is the constant name.
 */
public enum ChallengeType {
    READING_TIME_CHALLENGE,
    TITLES_READ_CHALLENGE,
    CHECKOUT_TITLES_CHALLENGE;

    /**
     * Matches the constant name ignoring case. Null or unknown text, such as "badge", returns
     * READING_TIME_CHALLENGE instead of throwing.
     */
    public static ChallengeType fromString(String value) {
        for (ChallengeType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return READING_TIME_CHALLENGE;
    }

    /**
     * Same lookup as fromString.
     */
    public static ChallengeType fromValue(String value) {
        return fromString(value);
    }
}
