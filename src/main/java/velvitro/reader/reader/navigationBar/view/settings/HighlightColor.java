package velvitro.reader.reader.navigationBar.view.settings;

/**
 * Highlight colours of the reader. The highlight type is the Readium highlight style class,
 * which is also what an annotation stores as its colour.
 */
public enum HighlightColor {

    HIGHLIGHT_YELLOW("yellow", "highlight-yellow"),
    HIGHLIGHT_BLUE("blue", "highlight-blue"),
    HIGHLIGHT_GREEN("green", "highlight-green");

    private final String code;
    private final String highlightType;

    HighlightColor(String code, String highlightType) {
        this.code = code;
        this.highlightType = highlightType;
    }

    public String getHighlightType() {
        return highlightType;
    }

    /**
     * @param code the colour name ("yellow") or the highlight type ("highlight-yellow"); yellow when unknown
     */
    public static HighlightColor fromCode(String code) {
        if (code != null) {
            for (HighlightColor color : values()) {
                if (color.code.equalsIgnoreCase(code) || color.highlightType.equalsIgnoreCase(code)
                        || color.name().equalsIgnoreCase(code)) {
                    return color;
                }
            }
        }
        return HIGHLIGHT_YELLOW;
    }

    /**
     * @param value the colour stored in an annotation (a highlight type or a colour name)
     */
    public static HighlightColor fromValue(String value) {
        return fromCode(value);
    }
}
