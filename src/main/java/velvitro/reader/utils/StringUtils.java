package velvitro.reader.utils;

public class StringUtils {

    /**
     * Null-safe comparison of two strings.
     *
     * @return true when both are null or both have the same content
     */
    public static boolean areEqual(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Returns the text found between the first occurrence of open and the next occurrence of close.
     *
     * @return the text in between, or null when str is null or one of the delimiters is not found
     */
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        int start = str.indexOf(open);
        if (start == -1) {
            return null;
        }
        int end = str.indexOf(close, start + open.length());
        if (end == -1) {
            return null;
        }
        return str.substring(start + open.length(), end);
    }
}
