/*
 * Lists the content kinds, and each constant carries a fixed number from 0 to 4 that getNumVal
 * returns.
 */
package app.model;

public enum ContentType {
    EBOOKS(0),
    SCORMS(1),
    VIDEO(2),
    AUDIO(3),
    ALL(4);

    private final int mNumVal;

    ContentType(int numVal) {
        this.mNumVal = numVal;
    }

    // Any value other than 0, 1 or 2 maps to AUDIO
    public static ContentType fromValue(int value) {
        if (value == 0) return ContentType.EBOOKS;
        if (value == 1) return ContentType.SCORMS;
        if (value == 2) return ContentType.VIDEO;
        return ContentType.AUDIO;
    }

    /**
     * The numbers 0 to 3 map back to the same constant through fromValue, but the 4 carried by ALL
     * comes back as AUDIO.
     */
    public int getNumVal() {
        return this.mNumVal;
    }
}
