package velvitro.reader.utils;

/**
 * String similarity used to pick the chapter whose href is closest to a requested one.
 */
public final class StringMatcher {

    private StringMatcher() {
    }

    /**
     * Levenshtein edit distance between two strings.
     */
    public static int distance(String a, String b) {
        if (a == null) a = "";
        if (b == null) b = "";
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
