/*
 * Turns text into a Code 128 set B barcode bitmap in two stages. encode maps each character to a
 * width pattern, adds the start, checksum and stop patterns, and expands the widths into a
 * bar/space module array. createBitmap then scales the modules to whole pixels, centres them, and
 * copies one painted row down the full height.
 */
package velvitro.reader.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Draws Code 128 (code set B) barcodes, used for the library card of the user
 */
public final class BarcodeUtils {

    /**
     * Width strings indexed by symbol value; each digit is the width of one run, in modules.
     */
    private static final String[] PATTERNS = (
            "212222 222122 222221 121223 121322 131222 122213 122312 132212 221213 "
                    + "221312 231212 112232 122132 122231 113222 123122 123221 223211 221132 "
                    + "221231 213212 223112 312131 311222 321122 321221 312212 322112 322211 "
                    + "212123 212321 232121 111323 131123 131321 112313 132113 132311 211313 "
                    + "231113 231311 112133 112331 132131 113123 113321 133121 313121 211331 "
                    + "231131 213113 213311 213131 311123 311321 331121 312113 312311 332111 "
                    + "314111 221411 431111 111224 111422 121124 121421 141122 141221 112214 "
                    + "112412 122114 122411 142112 142211 241211 221114 413111 241112 134111 "
                    + "111242 121142 121241 114212 124112 124211 411212 421112 421211 212141 "
                    + "214121 412121 111143 111341 131141 114113 114311 411113 411311 113141 "
                    + "114131 311141 411131 211412 211214 211232").split(" ");
    private static final int START_B = 104;
    private static final String STOP = "2331112";

    private BarcodeUtils() {
    }

    /**
     * @param contents   text to encode (printable ASCII; other characters are encoded as '?')
     * @param quietZone  blank modules on each side
     * @param width      bitmap width
     * @param height     bitmap height
     * @return the barcode drawn in black on white, or null when there is nothing to draw
     */
    public static Bitmap createBitmap(String contents, int quietZone, int width, int height) {
        if (contents == null || contents.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        boolean[] modules = encode(contents);
        int totalModules = modules.length + 2 * Math.max(0, quietZone);
        // The quiet zone only widens the divisor: width 300 over 100 total modules gives 3 pixels
        // per module, and 80 code modules start at (300 - 240) / 2 = 30.
        int moduleWidth = Math.max(1, width / totalModules);
        int left = Math.max(0, (width - modules.length * moduleWidth) / 2);

        int[] row = new int[width];
        for (int x = 0; x < width; x++) {
            // Pixels left of the code fail x >= left and pixels past its end fail the length
            // check, so both stay white.
            int module = (x - left) / moduleWidth;
            row[x] = (x >= left && module < modules.length && modules[module]) ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        return bitmap;
    }

    private static boolean[] encode(String contents) {
        StringBuilder widths = new StringBuilder(PATTERNS[START_B]);
        int checksum = START_B;
        for (int i = 0; i < contents.length(); i++) {
            char c = contents.charAt(i);
            // Characters outside 32..127 get the value of '?' (31); 'A' maps to 65 - 32 = 33.
            int value = (c >= 32 && c <= 127) ? c - 32 : '?' - 32;
            widths.append(PATTERNS[value]);
            // For "A" the checksum is 104 + 33 * 1 = 137, and 137 % 103 = 34 picks the check
            // pattern.
            checksum += value * (i + 1);
        }
        widths.append(PATTERNS[checksum % 103]).append(STOP);

        int length = 0;
        for (int i = 0; i < widths.length(); i++) {
            length += widths.charAt(i) - '0';
        }
        boolean[] modules = new boolean[length];
        int position = 0;
        for (int i = 0; i < widths.length(); i++) {
            int w = widths.charAt(i) - '0';
            // Even digits are bars; the six-digit patterns keep this parity aligned across joins.
            boolean bar = i % 2 == 0;
            for (int j = 0; j < w; j++) {
                modules[position++] = bar;
            }
        }
        return modules;
    }
}
